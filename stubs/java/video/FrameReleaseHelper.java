// Stand-in for the video frame release timing helper, named by TypedAdapter.
package video;

import android.view.Display;

public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface DisplayHelper {
        interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
