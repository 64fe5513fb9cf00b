// Stand-in for an ads SDK trigger, named by MultiTask.
package ads;

public interface Trigger {
    void trigger();
}
