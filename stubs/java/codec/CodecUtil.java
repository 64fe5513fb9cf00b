// Stand-in for the media codec query helpers, named by CctRequestAdapter.
package codec;

import java.util.regex.Pattern;

public final class CodecUtil {
    /** The number in a codec profile string. */
    public static final Pattern PATTERN = Pattern.compile("(\\d+)");

    public interface ScoreProvider {
        int getScore(Object obj);
    }

    public static class QueryException extends Exception {
    }
}
