// Stand-in for a media transport stream extractor, named by BinaryImageAdapter.
package stream;

import extractor.Extractor;

public class StreamExtractor implements Extractor {
    public StreamExtractor(int mode, int flags, int timestampSearchBytes) {
    }
}
