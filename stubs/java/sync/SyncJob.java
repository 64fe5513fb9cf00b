// Stand-in for a scheduled sync job, named by RunnableTask.
package sync;

public interface SyncJob {
    void finish(boolean reschedule);
}
