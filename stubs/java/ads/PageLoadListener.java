// Stand-in for an ads SDK page load listener, named by MultiTask.
package ads;

public interface PageLoadListener {
    void onLoaded(boolean loaded);
}
