/*
 * A Runnable that holds one target object and a kind code fixed by its constructor; run() casts
 * the target and performs that kind's single action. The actions include clearing change-tracking
 * flags, releasing a DRM session reference once, starting a codec, continuing preparation of a
 * period, and releasing a surface after notifying its listeners. Each constructor sets the kind
 * from its argument type, so for those constructors the cast in run() matches.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import analytics.PlayerAnalytics;
import app.home.feed.HomeViewModel;

import com.velrevio.businessforwa.MainActivity;

import drm.SessionHandle;
import drm.SessionManager;
import media.PlaybackController;
import source.ProgressivePeriod;
import sync.SyncJob;
import video.SurfaceHost;

import java.util.Arrays;

public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object task;

    @Override
    public final void run() {

        switch (kind) {
            // Takes the tracker lock and then the table-state lock inside it. It clears every
            // triggered flag and marks the tables dirty, and clearing refreshPending lets a later
            // refresh be scheduled.
            case 0: {
                ChangeTracker tracker = (ChangeTracker) task;
                synchronized (tracker) {
                    tracker.refreshPending = false;
                    ChangeTracker.TableStates tables = tracker.tables;
                    synchronized (tables) {
                        Arrays.fill(tables.triggered, false);
                        tables.dirty = true;
                    }
                    return;
                }
            }

            case 1: {
                DeferredCall call = (DeferredCall) task;
                call.target.invoke(call.arg, call.extra);
                return;
            }
            case 2: {
                PlaybackController controller = (PlaybackController) task;
                controller.listener.onUpdate();
                return;
            }
            // The released flag makes this run at most once per reference. A null session is
            // skipped, but the reference is still removed from the manager and marked released.
            case 3: {
                SessionManager.SessionReference reference = (SessionManager.SessionReference) task;
                if (!reference.released) {
                    SessionHandle session = reference.session;
                    if (session != null) {
                        session.release(reference.dispatcher);
                    }
                    reference.manager.references.remove(reference);
                    reference.released = true;
                }
                return;
            }
            case 4: {
                MediaCodec mediaCodec = (MediaCodec) task;
                mediaCodec.start();
                return;
            }
            case 5: {
                ProgressivePeriod period = (ProgressivePeriod) task;
                period.continuePreparing();
                return;
            }
            case 6: {
                com.google.android.exoplayer2.ui.d_2 view = (com.google.android.exoplayer2.ui.d_2) task;
                view.q();
                return;
            }
            // Listeners get the current surface before it is released. The texture and surface are
            // then released and both fields set to null, so later reads find no surface.
            case 7: {

                SurfaceHost host = (SurfaceHost) task;

                Surface surface = host.surface;
                if (surface != null) {
                    for (SurfaceHost.SurfaceListener listener : host.listeners) {
                        listener.onSurfaceChanged(surface);
                    }
                }

                SurfaceTexture surfaceTexture = host.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }

                host.surfaceTexture = null;
                host.surface = null;
                return;
            }
            case 8: {
                SyncJob job = (SyncJob) task;
                job.finish(false);
                return;
            }
            // Kind 10 ends the analytics release on its handler thread, after the queued events.
            case 10: {
                PlayerAnalytics analytics = (PlayerAnalytics) task;
                analytics.listeners.release();
                return;
            }
            // Kind 9 sets roomsLoaded only after loadRooms has run. With a null view model nothing
            // changes, so a later run can try again.
            default: {

                MainActivity.RoomsCallback callback = (MainActivity.RoomsCallback) task;
                MainActivity activity = callback.owner;
                if (!(activity.roomsLoaded)) {
                    HomeViewModel homeViewModel = activity.homeViewModel;
                    if (homeViewModel != null) {
                        homeViewModel.loadRooms(0);
                        callback.owner.roomsLoaded = true;
                    }
                }
                return;
            }
        }
    }

    public RunnableTask(PlaybackController task) {
        this.kind = 2;
        this.task = task;
    }

    public RunnableTask(MediaCodec task) {
        this.kind = 4;
        this.task = task;
    }

    public RunnableTask(SyncJob task) {
        this.kind = 8;
        this.task = task;
    }

    public RunnableTask(com.google.android.exoplayer2.ui.d_2 task) {
        this.kind = 6;
        this.task = task;
    }

    public RunnableTask(MainActivity.RoomsCallback task) {
        this.kind = 9;
        this.task = task;
    }

    public RunnableTask(SessionManager.SessionReference task) {
        this.kind = 3;
        this.task = task;
    }

    public RunnableTask(SurfaceHost task) {
        this.kind = 7;
        this.task = task;
    }

    public RunnableTask(ProgressivePeriod task) {
        this.kind = 5;
        this.task = task;
    }

    public RunnableTask(PlayerAnalytics task) {
        this.kind = 10;
        this.task = task;
    }
}
