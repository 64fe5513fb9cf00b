// Stand-in for the video player library's listener set, named by the help screen.
package util;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();

    /** Queues the event for each current listener; flushEvents sends the queue in order. */
    public void queueEvent(int eventFlag, ListenerSet.Event event) {
        for (Object listener : listeners) {
            queuedEvents.add(() -> event.invoke(listener));
        }
    }

    public void flushEvents() {
        while (!queuedEvents.isEmpty()) {
            queuedEvents.remove().run();
        }
    }

    public void release() {
        listeners.clear();
        queuedEvents.clear();
    }
}
