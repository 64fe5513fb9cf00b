// Stand-in for a string helper, named by BinaryImageAdapter.
package text;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
