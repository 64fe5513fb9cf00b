// Stand-in for the separator of the ads SDK's string splitter, named by MultiTask.
package ads;

public interface Separator {
    boolean matches(char c);
}
