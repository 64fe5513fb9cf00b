// Stand-in for the ads SDK's listenable future, named by MultiTask.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface AsyncResult extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
