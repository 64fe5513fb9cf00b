// Stand-in for the video player library's wake lock manager, named by the help screen.
package player;

public class WakeLockHolder {
    public boolean stayAwake;

    /** The stand-in takes no real lock, so there is nothing to hold or let go. */
    public void update() {
    }
}
