// Stand-in for a media transport stream extractor, named by BinaryImageAdapter.
package stream;

import extractor.Extractor;

public class StreamExtractor implements Extractor {
    public final int mode;
    public final int flags;
    public final int timestampSearchBytes;

    public StreamExtractor(int mode, int flags, int timestampSearchBytes) {
        this.mode = mode;
        this.flags = flags;
        this.timestampSearchBytes = timestampSearchBytes;
    }
}
