// Stand-in for the ads SDK's end of a fetch chain, named by MultiTask.
package ads;

public class ChainCompletion implements ResultCallback {
    public final FetchCoordinator coordinator;
    public final FailureCallback callback;

    public ChainCompletion(FetchCoordinator coordinator, FailureCallback callback) {
        this.coordinator = coordinator;
        this.callback = callback;
    }

    @Override
    public void onResult(Object value) {
        FetchCoordinator.finish(coordinator);
    }

    @Override
    public void onError(Throwable th) {
        callback.onError(th);
        FetchCoordinator.finish(coordinator);
    }
}
