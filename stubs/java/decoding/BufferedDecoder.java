// Stand-in for a decoder that hands out decoded buffers, named by TypedAdapter.
package decoding;

import decoder.SimpleDecoder;

public class BufferedDecoder extends SimpleDecoder {
}
