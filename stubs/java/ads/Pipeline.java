// Stand-in for the ads SDK's step pipeline, named by MultiTask.
package ads;

public class Pipeline {
    public Tracker tracker;

    public interface Tracker {
        void onStepDone(Step step);

        void onStepFailed(Step step, Throwable th);
    }
}
