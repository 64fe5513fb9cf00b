// Stand-in for the event types of a listener set, named by TypedAdapter.
package util;

public final class ListenerSet {

    /** An event given to each listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Called on each listener once the events of one iteration were sent. */
    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
