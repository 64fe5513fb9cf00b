// Stand-in for the video player library's Wi-Fi lock manager, named by the help screen.
package player;

public class WifiLockHolder extends WakeLockHolder {
}
