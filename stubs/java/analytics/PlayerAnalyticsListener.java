// Stand-in for the video player library's analytics listener, named by the help screen.
package analytics;

public interface PlayerAnalyticsListener {
    void onVolumeChanged(EventTime eventTime, float volume);

    void onPlayerReleased(EventTime eventTime);

    /** When an event happened; nothing here reads the time, so none is kept. */
    final class EventTime {
    }
}
