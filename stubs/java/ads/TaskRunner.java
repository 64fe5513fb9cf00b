// Stand-in for the ads SDK's task runner, named by MultiTask.
package ads;

public interface TaskRunner {
    void submit(RunnerCallback callback);
}
