// Stand-in for a media track format, named by CctRequestAdapter.
package media;

public class TrackFormat {
}
