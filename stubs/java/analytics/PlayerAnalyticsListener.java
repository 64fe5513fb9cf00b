// Stand-in for the video player library's analytics listener, named by the help screen.
package analytics;

public interface PlayerAnalyticsListener {
    void onVolumeChanged(EventTime eventTime, float volume);

    void onPlayerReleased(EventTime eventTime);

    /** When an event happened. */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
