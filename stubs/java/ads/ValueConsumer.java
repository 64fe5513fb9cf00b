// Stand-in for an ads SDK value consumer, named by MultiTask.
package ads;

public interface ValueConsumer {
    void accept(Object obj);
}
