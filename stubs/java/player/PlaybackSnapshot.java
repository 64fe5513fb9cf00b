// Stand-in for the video player library's playback info, named by the help screen.
package player;

/**
 * An immutable-by-convention record of the playback; the copy methods give changed copies.
 * State 1 is idle, 2 buffering.
 */
public class PlaybackSnapshot implements Cloneable {
    public int playbackState = 1;
    public Object periodId;
    public Object loadingPeriodId;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackSnapshot copyWithState(int playbackState) {
        PlaybackSnapshot copy = copy();
        copy.playbackState = playbackState;
        return copy;
    }

    public PlaybackSnapshot copyWithLoadingPeriod(Object loadingPeriodId) {
        PlaybackSnapshot copy = copy();
        copy.loadingPeriodId = loadingPeriodId;
        return copy;
    }

    private PlaybackSnapshot copy() {
        try {
            return (PlaybackSnapshot) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
