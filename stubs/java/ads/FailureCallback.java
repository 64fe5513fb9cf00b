// Stand-in for an ads SDK failure callback, named by MultiTask.
package ads;

public interface FailureCallback {
    void onError(Throwable th);
}
