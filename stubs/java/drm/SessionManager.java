// Stand-in for the DRM session manager, named by RunnableTask.
package drm;

import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public final Set<SessionReference> references = new HashSet<>();

    /** One use of a session, released once. */
    public static class SessionReference {
        public boolean released;
        public SessionHandle session;
        public Object dispatcher;
        public SessionManager manager;
    }
}
