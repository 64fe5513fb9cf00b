// Stand-in for the ads SDK's holder of an event listener, named by MultiTask.
package ads;

public class ListenerHolder {
    public Object listener;
}
