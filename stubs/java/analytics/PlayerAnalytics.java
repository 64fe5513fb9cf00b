// Stand-in for the video player library's analytics collector, named by the help screen.
package analytics;

import android.os.Looper;
import android.util.SparseArray;

import util.ListenerRegistry;
import util.ThreadHandler;

public class PlayerAnalytics {
    public static final int VOLUME_CHANGED = 1019;

    public final SparseArray<PlayerAnalyticsListener.EventTime> eventTimes = new SparseArray<>();
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final ThreadHandler handler;

    public PlayerAnalytics(Looper looper) {
        handler = new ThreadHandler(looper);
    }

    /**
     * Gives a blank EventTime; the library's collector fills one from the player's current
     * timeline and position.
     */
    public PlayerAnalyticsListener.EventTime currentEventTime() {
        return new PlayerAnalyticsListener.EventTime();
    }

    public void onVolumeChanged(float volume) {
        PlayerAnalyticsListener.EventTime eventTime = currentEventTime();
        eventTimes.put(VOLUME_CHANGED, eventTime);
        listeners.queueEvent(VOLUME_CHANGED, listener -> ((PlayerAnalyticsListener) listener).onVolumeChanged(eventTime, volume));
        listeners.flushEvents();
    }
}
