// Stand-in for the video player library's event of a timed out release, named by the help screen.
package core;

import java.util.concurrent.TimeoutException;

import media.Player;
import util.ListenerSet;

public enum ReleaseFailedEvent implements ListenerSet.Event {
    INSTANCE;

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onPlayerError(new TimeoutException("Player release timed out."));
    }
}
