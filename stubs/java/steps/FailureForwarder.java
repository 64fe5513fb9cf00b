// Stand-in for the ads SDK's step that forwards a failure, named by MultiTask.
package steps;

import ads.FailureCallback;
import ads.Transformer;

/**
 * Applied to the failure of a link: hands it to the callback and lets the chain go on.
 */
public class FailureForwarder implements Transformer {
    public final FailureCallback callback;

    public FailureForwarder(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object throwable) {
        callback.onError((Throwable) throwable);
        return null;
    }
}
