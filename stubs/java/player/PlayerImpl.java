// Stand-in for the video player library's player core, named by the help screen.
package player;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import analytics.PlayerAnalytics;
import util.ListenerRegistry;

public class PlayerImpl {
    public final PlayerInternal playbackInternal = new PlayerInternal();
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final Handler playbackHandler;
    public final PlayerAnalytics analytics;
    public final BandwidthMeter bandwidthMeter = new BandwidthMeter();
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot();

    public PlayerImpl(Looper looper, PlayerAnalytics analytics) {
        playbackHandler = new Handler(looper);
        this.analytics = analytics;
        bandwidthMeter.listeners.add(analytics);
    }

    public static class BandwidthMeter {
        public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

        public void removeEventListener(Object listener) {
            listeners.remove(listener);
        }
    }
}
