// Stand-in for an ads SDK future callback, named by MultiTask.
package ads;

public interface ResultCallback extends FailureCallback {
    void onResult(Object value);
}
