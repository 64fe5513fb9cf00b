// Stand-in for the ads SDK's fetch coordinator, named by MultiTask.
package ads;

import java.util.concurrent.Executor;

public class FetchCoordinator {
    public Executor executor;

    /** Nothing here waits for a fetch to end, so there is nothing to mark. */
    public static void finish(FetchCoordinator coordinator) {
    }
}
