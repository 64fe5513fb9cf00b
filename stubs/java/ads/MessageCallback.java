// Stand-in for an ads SDK message callback, named by MultiTask.
package ads;

public interface MessageCallback {
}
