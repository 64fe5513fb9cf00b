// Stand-in for a media container extractor, named by BinaryImageAdapter.
package extractor;

public interface Extractor {
}
