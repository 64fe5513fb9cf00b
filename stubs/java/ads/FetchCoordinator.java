// Stand-in for the ads SDK's fetch coordinator, named by MultiTask.
package ads;

import java.util.concurrent.Executor;

public class FetchCoordinator {
    public Executor executor;
    public boolean finished;

    public static void finish(FetchCoordinator coordinator) {
        coordinator.finished = true;
    }
}
