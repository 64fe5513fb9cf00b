// Stand-in for the video player library's player, named by the help screen. It keeps its state
// but decodes nothing.
package player;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import analytics.PlayerAnalytics;
import audio.VolumeListener;
import media.Player;

public class SimplePlayer implements Player {
    public final Looper applicationLooper = Looper.getMainLooper();
    public final PlayerAnalytics analytics = new PlayerAnalytics(applicationLooper);
    public final PlayerImpl playerImpl = new PlayerImpl(applicationLooper, analytics);
    public final AudioFocusHandler audioFocusHandler = new AudioFocusHandler(this);
    public final NoisyAudioManager noisyAudioManager = new NoisyAudioManager();
    public final VolumeStreamManager volumeStreamManager;
    public final WakeLockHolder wakeLockHolder = new WakeLockHolder();
    public final WifiLockHolder wifiLockHolder = new WifiLockHolder();
    public final CopyOnWriteArraySet<VolumeListener> volumeListeners = new CopyOnWriteArraySet<>();
    public float volume = 1.0F;
    public AudioTrack audioTrack;
    public Surface ownedSurface;
    public boolean priorityTaskRegistered;
    public List<Object> currentCues = Collections.emptyList();
    public List<MediaEntry> mediaEntries = Collections.emptyList();
    public boolean playWhenReady;

    public SimplePlayer(Builder builder) {
        volumeStreamManager = new VolumeStreamManager(builder.context);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Goes to the renderers of the track type; this player has no renderers. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    public void setMediaEntries(List<MediaEntry> entries, boolean resetPosition) {
        verifyApplicationThread();
        mediaEntries = new ArrayList<>(entries);
        if (resetPosition) {
            playerImpl.playbackInfo.positionUs = 0;
        }
    }

    /** Nothing is loaded here, so a prepared player stays buffering. */
    public void prepare() {
        verifyApplicationThread();
        playerImpl.playbackInfo = playerImpl.playbackInfo.copyWithState(2);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        this.playWhenReady = playWhenReady;
    }

    /** No surface holder is attached to this player. */
    public void removeSurfaceCallbacks() {
    }

    public static class Builder {
        public final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** Whether the player pauses when audio becomes noisy. */
    public static class NoisyAudioManager {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
