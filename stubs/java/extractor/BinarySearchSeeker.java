// Stand-in for a media seeker by binary search, named by TypedAdapter.
package extractor;

public class BinarySearchSeeker {
    public interface TimestampConverter {
        long toTargetTime(long timeUs);
    }
}
