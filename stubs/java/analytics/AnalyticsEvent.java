// Stand-in for an event of the video player library's analytics, named by the help screen.
package analytics;

import util.ListenerSet;

/**
 * Kind 0 tells each listener that the player was released.
 */
public class AnalyticsEvent implements ListenerSet.Event {
    public final PlayerAnalyticsListener.EventTime eventTime;
    public final int kind;

    public AnalyticsEvent(PlayerAnalyticsListener.EventTime eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerAnalyticsListener) listener).onPlayerReleased(eventTime);
    }
}
