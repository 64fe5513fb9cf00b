// Stand-in for an event of the video player library's analytics, named by the help screen.
package analytics;

import util.ListenerSet;

/**
 * Tells each listener that the player was released; the help screen passes kind 0, the only one.
 */
public class AnalyticsEvent implements ListenerSet.Event {
    public final PlayerAnalyticsListener.EventTime eventTime;

    public AnalyticsEvent(PlayerAnalyticsListener.EventTime eventTime, int kind) {
        this.eventTime = eventTime;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerAnalyticsListener) listener).onPlayerReleased(eventTime);
    }
}
