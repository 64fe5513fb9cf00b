// Stand-in for the video player library's wake lock manager, named by the help screen.
package player;

public class WakeLockHolder {
    public boolean stayAwake;
    public boolean held;

    /** Holds the lock exactly while the player should stay awake. */
    public void update() {
        held = stayAwake;
    }
}
