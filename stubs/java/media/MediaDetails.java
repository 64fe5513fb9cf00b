// Stand-in for a media item's details, named by TypedAdapter.
package media;

public class MediaDetails {
}
