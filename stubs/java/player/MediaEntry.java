// Stand-in for the video player library's media item, named by the help screen.
package player;

import android.net.Uri;

public class MediaEntry {
    public final Uri uri;

    public MediaEntry(Uri uri) {
        this.uri = uri;
    }

    public static class Builder {
        public Uri uri;

        public MediaEntry build() {
            return new MediaEntry(uri);
        }
    }
}
