// Stand-in for a progressive media source, named by TypedAdapter.
package source;

public class ProgressiveSource {
    public interface ExtractorFactory {
    }
}
