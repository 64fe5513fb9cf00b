// Stand-in for the video player library's audio focus manager, named by the help screen.
package player;

public class AudioFocusHandler {
    public SimplePlayer playerControl;
    public float volumeMultiplier = 1.0F;

    public AudioFocusHandler(SimplePlayer playerControl) {
        this.playerControl = playerControl;
    }

    /** This player never requests audio focus, so there is none to give up. */
    public void abandonFocus() {
    }
}
