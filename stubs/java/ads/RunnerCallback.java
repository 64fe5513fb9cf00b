// Stand-in for the ads SDK's task handed to a runner, named by MultiTask.
package ads;

import app.core.MultiTask;

public class RunnerCallback {
    public RunnerCallback(MultiTask task) {
    }
}
