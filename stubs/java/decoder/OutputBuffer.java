// Stand-in for a media decoder's output buffer, named by TypedAdapter and CctRequestAdapter.
package decoder;

public abstract class OutputBuffer {
    public int flags;

    /** Takes buffers back once their user is done with them. */
    public interface Owner {
        void releaseOutputBuffer(OutputBuffer outputBuffer);
    }
}
