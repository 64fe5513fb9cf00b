// Stand-in for the messaging client's set of pending requests, named by MultiTask.
package ipc;

import java.util.HashSet;
import java.util.Set;

public class PendingRequests {
    public final Set<Object> sources = new HashSet<>();
}
