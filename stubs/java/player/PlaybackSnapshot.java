// Stand-in for the video player library's playback info, named by the help screen.
package player;

/**
 * An immutable-by-convention record of the playback; the copy methods give copies. Nothing here
 * reads the state or the loading period, so the copies do not keep them.
 */
public class PlaybackSnapshot implements Cloneable {
    public Object periodId;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackSnapshot copyWithState(int playbackState) {
        return copy();
    }

    public PlaybackSnapshot copyWithLoadingPeriod(Object loadingPeriodId) {
        return copy();
    }

    private PlaybackSnapshot copy() {
        try {
            return (PlaybackSnapshot) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
