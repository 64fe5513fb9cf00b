// Stand-in for a database table change tracker, named by RunnableTask.
package app.core;

public class ChangeTracker {
    public boolean refreshPending;
    public final TableStates tables = new TableStates();

    /** Which tables had changes since the last refresh. */
    public static class TableStates {
        public boolean[] triggered = new boolean[0];
        public boolean dirty;
    }
}
