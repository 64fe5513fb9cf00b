/*
 * Plays one muted video from a fixed remote address in a StyledPlayerView with the screen kept on;
 * the done button finishes the activity and onStop pauses playback. onDestroy tears the
 * SimplePlayer down step by step through its internal fields. It unbinds the view and drops the
 * volume receiver, locks and audio focus, then asks the playback thread to release and waits up to
 * its timeout, reporting a failed release. It then clears the listeners, analytics, playback
 * snapshot and owned surface.
 */
package com.velrevio.businessforwa.notifications;

import analytics.AnalyticsEvent;
import analytics.PlayerAnalytics;
import analytics.PlayerAnalyticsListener;

import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import audio.VolumeListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.velrevio.businessforwa.R;

import core.ReleaseFailedEvent;
import app.core.RunnableTask;

import java.util.Collections;
import java.util.Objects;

import player.AudioFocusHandler;
import player.LibraryInfo;
import player.MediaEntry;
import player.PlaybackSnapshot;
import player.PlayerImpl;
import player.PlayerInternal;
import player.SimplePlayer;
import player.VolumeStreamManager;
import player.WakeLockHolder;
import player.WifiLockHolder;

import util.Checks;
import util.ListenerRegistry;
import util.Logger;
import util.PlatformUtil;
import util.ThreadHandler;

public class help extends AppCompatActivity {

    public SimplePlayer player;

    public StyledPlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_help);


        playerView = findViewById(R.id.player_view);

        SimplePlayer.Builder builder = new SimplePlayer.Builder(this);
        // A builder may build only once; the check throws if it already has, and the flag is set
        // by hand before the player is constructed.
        Checks.checkState(!builder.buildCalled);
        builder.buildCalled = true;

        player = new SimplePlayer(builder);
        playerView.setPlayer(player);

        player.verifyApplicationThread();
        // Mute playback
        float volume = PlatformUtil.constrainValue(0.0F, 0.0F, 1.0F);
        // Only a change is pushed: the renderer gets the volume times the audio-focus multiplier,
        // and then analytics and each volume listener are told.
        if (player.volume != volume) {
            player.volume = volume;
            player.sendRendererMessage(1, 2, player.audioFocusHandler.volumeMultiplier * volume);
            player.analytics.onVolumeChanged(volume);
            for (VolumeListener listener : player.volumeListeners) {
                listener.onVolumeChanged(volume);
            }
        }

        String url = "https://videos.example/video/1how.mkv";

        MediaEntry.Builder mediaBuilder = new MediaEntry.Builder();
        mediaBuilder.uri = Uri.parse(url);
        MediaEntry mediaItem = mediaBuilder.build();
        player.setMediaEntries(Collections.singletonList(mediaItem), true);
        // Preparing and then setting play-when-ready makes playback start as soon as the media is
        // ready.
        player.prepare();
        player.setPlayWhenReady(true);

        findViewById(R.id.itsdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is unbound first so it stops drawing from the player while the player is taken
        // apart.
        playerView.setPlayer(null);

        SimplePlayer exoPlayer = player;
        exoPlayer.verifyApplicationThread();
        // Below SDK 21 the player holds its own AudioTrack, which is released and cleared here.
        if (PlatformUtil.SDK_INT < 21 && exoPlayer.audioTrack != null) {
            AudioTrack audioTrack = exoPlayer.audioTrack;
            audioTrack.release();
            exoPlayer.audioTrack = null;
        }
        exoPlayer.noisyAudioManager.setEnabled(false);

        VolumeStreamManager volumeManager = exoPlayer.volumeStreamManager;
        VolumeStreamManager.VolumeChangeReceiver receiver = volumeManager.receiver;
        if (receiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered, so that failure is
                // logged instead of ending the teardown; the field is cleared either way.
                volumeManager.applicationContext.unregisterReceiver(receiver);
            } catch (RuntimeException e) {
                Logger.warn("StreamVolumeManager", "Error unregistering stream volume receiver", e);
            }
            volumeManager.receiver = null;
        }

        WakeLockHolder wakeLock = exoPlayer.wakeLockHolder;
        // Each holder recomputes its lock from stayAwake in update, so clearing the flag before
        // the call lets both locks drop.
        wakeLock.stayAwake = false;
        wakeLock.update();
        WifiLockHolder wifiLock = exoPlayer.wifiLockHolder;
        wifiLock.stayAwake = false;
        wifiLock.update();
        AudioFocusHandler audioFocus = exoPlayer.audioFocusHandler;
        audioFocus.playerControl = null;
        audioFocus.abandonFocus();


        PlayerImpl internalPlayer = exoPlayer.playerImpl;

        String hashCode = Integer.toHexString(System.identityHashCode(internalPlayer));

        String registeredModules;
        synchronized (LibraryInfo.class) {
            registeredModules = LibraryInfo.registeredModules;
        }

        StringBuilder message = new StringBuilder();
        message.append("Release ");
        message.append(hashCode);
        message.append(" [");
        message.append("ExoPlayerLib/2.15.1");
        message.append("] [");
        message.append(PlatformUtil.DEVICE_DEBUG_INFO);
        message.append("] [");
        message.append(registeredModules);
        message.append("]");
        Log.i("ExoPlayerImpl", message.toString());

        PlayerInternal playbackInternal = internalPlayer.playbackInternal;
        boolean released = true;
        synchronized (playbackInternal) {
            // A release is requested only if none has happened and the playback thread is still
            // alive; otherwise released stays true and there is no wait.
            if (!playbackInternal.released && playbackInternal.playbackThread.isAlive()) {
                playbackInternal.handler.sendEmptyMessage(PlayerInternal.MSG_RELEASE);
                long remaining = playbackInternal.releaseTimeoutMs;
                // Wait for the playback thread to release, up to the timeout
                synchronized (playbackInternal) {
                    long deadline = playbackInternal.clock.elapsedRealtime() + remaining;
                    boolean isReleased = playbackInternal.released;
                    boolean interrupted = false;
                    // The loop re-reads released and recomputes remaining from a fixed deadline,
                    // so an early wake-up waits only for what is left: with a 500 ms timeout and a
                    // wake-up after 200 ms, the next wait is 300 ms. An interrupt does not cut the
                    // wait short; it is remembered and restored after the loop.
                    while (!isReleased && remaining > 0) {

                        try {
                            playbackInternal.clock.onThreadBlocked();
                            playbackInternal.wait(remaining);
                        } catch (InterruptedException ignored) {
                            interrupted = true;
                        }
                        remaining = deadline - playbackInternal.clock.elapsedRealtime();
                        isReleased = playbackInternal.released;
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                released = playbackInternal.released;
            }
        }
        // If the thread did not release in time, a release-failed event is queued and flushed
        // before the listener set is released below.
        if (!released) {
            ListenerRegistry listeners = internalPlayer.listeners;

            listeners.queueEvent(11, ReleaseFailedEvent.INSTANCE);
            listeners.flushEvents();
        }

        internalPlayer.listeners.release();

        internalPlayer.playbackHandler.removeCallbacksAndMessages(null);

        PlayerAnalytics collector = internalPlayer.analytics;
        if (collector != null) {
            internalPlayer.bandwidthMeter.removeEventListener(collector);
        }

        // The snapshot gets a new state and its loading period is set to the current period;
        // buffered position is then reset to the current position and total buffered duration to
        // zero.
        PlaybackSnapshot idle = internalPlayer.playbackInfo.copyWithState(1);
        internalPlayer.playbackInfo = idle;
        PlaybackSnapshot loading = idle.copyWithLoadingPeriod(idle.periodId);
        internalPlayer.playbackInfo = loading;
        loading.bufferedPositionUs = loading.positionUs;
        internalPlayer.playbackInfo.totalBufferedDurationUs = 0;

        PlayerAnalytics analytics = exoPlayer.analytics;

        PlayerAnalyticsListener.EventTime eventTime = analytics.currentEventTime();
        analytics.eventTimes.put(1036, eventTime);
        AnalyticsEvent releaseEvent = new AnalyticsEvent(eventTime, 0);
        analytics.eventTimes.put(1036, eventTime);
        ListenerRegistry analyticsListeners = analytics.listeners;
        // The release event is queued and flushed at once; the analytics handler must exist, or
        // checkNotNull throws before the RunnableTask is posted.
        analyticsListeners.queueEvent(1036, releaseEvent);
        analyticsListeners.flushEvents();
        ThreadHandler analyticsHandler = analytics.handler;
        Checks.checkNotNull(analyticsHandler);
        analyticsHandler.post(new RunnableTask(analytics));
        exoPlayer.removeSurfaceCallbacks();
        // Only a surface the player created itself is released, and the field is cleared
        // afterwards so it is not released twice.
        Surface surface = exoPlayer.ownedSurface;
        if (surface != null) {
            surface.release();
            exoPlayer.ownedSurface = null;
        }
        if (exoPlayer.priorityTaskRegistered) {
            Objects.requireNonNull(null);
            throw null;
        }
        exoPlayer.currentCues = Collections.emptyList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback pauses once the activity is no longer visible, and nothing in this activity
        // resumes it later.
        player.setPlayWhenReady(false);
    }
}
