// Stand-in for the ads SDK's runner of a future's callback, named by MultiTask.
package futures;

import java.util.concurrent.ExecutionException;

import ads.AsyncResult;
import ads.ResultCallback;

/**
 * Runs once the future is done and hands its value or failure to the callback.
 */
public class CompletionRunner implements Runnable {
    public final AsyncResult future;
    public final ResultCallback callback;

    public CompletionRunner(AsyncResult future, ResultCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            callback.onError(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onResult(value);
    }
}
