// Stand-in for the trimming of the ads SDK's string splitter, named by MultiTask.
package ads;

public interface Trimmer {
    /** Leaves each piece as it is. */
    Trimmer DEFAULT = piece -> piece;

    String trim(String piece);
}
