// Stand-in for the video player library's playback thread, named by the help screen.
package player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

/**
 * Runs a playback thread; the release message marks it released, wakes the waiting caller and
 * ends the thread.
 */
public class PlayerInternal implements Handler.Callback {
    public static final int MSG_RELEASE = 7;

    public final HandlerThread playbackThread;
    public final Handler handler;
    public final Clock clock = new Clock();
    public long releaseTimeoutMs = 500;
    public boolean released;

    public PlayerInternal() {
        playbackThread = new HandlerThread("Player:Playback", Process.THREAD_PRIORITY_AUDIO);
        playbackThread.start();
        handler = new Handler(playbackThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_RELEASE) {
            return false;
        }
        synchronized (this) {
            released = true;
            notifyAll();
        }
        playbackThread.quit();
        return true;
    }

    public static class Clock {
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        /** Called before the calling thread waits; the system clock needs nothing here. */
        public void onThreadBlocked() {
        }
    }
}
