/*
 * Opens the help screen, checks that its player starts muted and is attached to the view, closes
 * it with the done button and checks that destroying it releases the player and detaches it from
 * the view and from volume events.
 */
package com.velrevio.businessforwa.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrevio.businessforwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import player.SimplePlayer;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void playsMutedClosesOnDoneAndReleasesWithoutWaitingOutTheTimeout() {
        ActivityController<help> controller = Robolectric.buildActivity(help.class).setup();
        help activity = controller.get();
        SimplePlayer player = activity.player;
        // The volume must be exactly 0, with no tolerance.
        assertEquals(0f, player.volume, 0f);
        assertTrue(player.playWhenReady);
        assertEquals(player, activity.playerView.player);

        activity.findViewById(R.id.itsdone).performClick();
        assertTrue(activity.isFinishing());
        // Robolectric's clock stands still, so onDestroy returns only if the playback thread answers.
        controller.pause().stop().destroy();
        // Each of these is set by release, so all three hold only if onDestroy released the
        // player.
        assertTrue(player.playerImpl.playbackInternal.released);
        assertNull(activity.playerView.player);
        assertNull(player.volumeStreamManager.receiver);
    }
}
