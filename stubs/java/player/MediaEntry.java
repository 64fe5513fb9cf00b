// Stand-in for the video player library's media item, named by the help screen.
package player;

import android.net.Uri;

public class MediaEntry {
    public static class Builder {
        public Uri uri;

        public MediaEntry build() {
            return new MediaEntry();
        }
    }
}
