// Stand-in for a media decoder with a pool of output buffers, named by TypedAdapter.
package decoder;

public class SimpleDecoder {
    public final Object lock = new Object();
    public OutputBuffer[] freeOutputBuffers = new OutputBuffer[0];
    public int freeOutputBufferCount;

    /** Wakes the decode loop waiting on the lock; the caller holds the lock. */
    public void onBuffersChanged() {
        lock.notifyAll();
    }
}
