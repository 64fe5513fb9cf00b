// Stand-in for the ads SDK's notice that a fetch had nothing to run, named by MultiTask.
package messaging;

import java.util.NoSuchElementException;

import ads.FailureCallback;

public class FailureNotifier implements Runnable {
    public final FailureCallback callback;

    public FailureNotifier(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError(new NoSuchElementException("No items to fetch"));
    }
}
