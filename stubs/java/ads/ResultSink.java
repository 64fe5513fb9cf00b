// Stand-in for an ads SDK result sink, named by MultiTask.
package ads;

public interface ResultSink {
    void deliver(int code, Object status);
}
