// Stand-in for the ads SDK's next link of a fetch chain, named by MultiTask.
package steps;

import ads.AsyncResult;
import ads.FailureCallback;
import ads.FetchCoordinator;
import ads.Transformer;

/**
 * Applied to the previous link's result: gives the item to run next.
 */
public class NextStep implements Transformer {
    public final AsyncResult item;

    public NextStep(FetchCoordinator coordinator, FailureCallback callback, AsyncResult item) {
        this.item = item;
    }

    @Override
    public Object apply(Object previous) {
        return item;
    }
}
