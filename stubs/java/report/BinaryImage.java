// Stand-in for a crash report's binary image entry, named by BinaryImageAdapter.
package report;

public class BinaryImage {
    /** Nothing here reads an entry's values, so none are kept. */
    public BinaryImage(long baseAddress, long size, String name, String uuid, Object unused) {
    }
}
