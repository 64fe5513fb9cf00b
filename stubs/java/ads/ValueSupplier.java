// Stand-in for an ads SDK value supplier, named by MultiTask.
package ads;

public interface ValueSupplier {
    Object readValue();
}
