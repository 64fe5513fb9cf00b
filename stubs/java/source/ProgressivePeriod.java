// Stand-in for a period of a progressive media source, named by RunnableTask.
package source;

public interface ProgressivePeriod {
    void continuePreparing();
}
