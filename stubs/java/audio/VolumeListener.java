// Stand-in for the video player library's volume listener, named by the help screen.
package audio;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
