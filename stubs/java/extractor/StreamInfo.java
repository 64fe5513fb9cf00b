// Stand-in for a media stream's timing info, named by TypedAdapter.
package extractor;

public interface StreamInfo {
    long convertTime(long timeUs);
}
