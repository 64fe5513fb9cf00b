// Stand-in for an ads SDK function, named by MultiTask.
package ads;

public interface Transformer {
    Object apply(Object obj);
}
