// Stand-in for the media codec query helpers, named by CctRequestAdapter.
package codec;

public final class CodecUtil {
    public interface ScoreProvider {
        int getScore(Object obj);
    }

    public static class QueryException extends Exception {
    }
}
