// Stand-in for a media playback controller, named by TypedAdapter and RunnableTask.
package media;

public class PlaybackController {
    public int currentState;
    public Listener listener;

    public interface Listener {
        void onUpdate();
    }
}
