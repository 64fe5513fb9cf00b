// Stand-in for a decoder with a queue of output buffers, named by CctRequestAdapter.
package queue;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import decoder.OutputBuffer;

public class QueuedDecoder {
    public final ArrayDeque<ReleasableBuffer> availableOutputBuffers = new ArrayDeque<>();

    public static class ReleasableBuffer extends OutputBuffer {
        public ByteBuffer data;
    }
}
