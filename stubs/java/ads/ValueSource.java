// Stand-in for an ads SDK value source, named by MultiTask.
package ads;

public interface ValueSource {
}
