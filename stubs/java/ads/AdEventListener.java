// Stand-in for an ads SDK event listener, named by MultiTask.
package ads;

public interface AdEventListener {
    void onEvent(Object event);
}
