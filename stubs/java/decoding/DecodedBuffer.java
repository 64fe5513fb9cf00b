// Stand-in for a buffer of decoded media, named by TypedAdapter.
package decoding;

import decoder.OutputBuffer;

public class DecodedBuffer extends OutputBuffer {
    public void reset() {
        flags = 0;
    }
}
