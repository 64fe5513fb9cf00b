// Stand-in for a media player, named by TypedAdapter, StyledPlayerView and the help screen's player.
package media;

import util.FlagSet;

public interface Player {

    interface Listener {
        void onDetailsChanged(MediaDetails details);

        void onCurrentStateChanged(int state);

        void onEvents(Player player, Events events);

        void onPlayerError(Exception error);
    }

    /** The events of one change, as flags. */
    class Events {
        public Events(FlagSet flags) {
        }
    }
}
