// Stand-in for the crash reporter's executors, named by TypedAdapter.
package crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
