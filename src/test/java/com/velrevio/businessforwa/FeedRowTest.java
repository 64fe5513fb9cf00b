/*
 * Drives one group row of the home feed through share, open, report and details. Each test seeds
 * its own group under a unique name, starts MainActivity through HomeFeedTest.start and takes the
 * bound row view. Clicks therefore reach the real adapter, and results are read back from
 * Robolectric's shadows or from the Parse server through Backend.await.
 */
package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.home.feed.HomeFragment;
import app.ui.InfoFragment;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.velrevio.businessforwa.home.SearchActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Actions on a feed row, started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeedRowTest {
    private ParseObject group;
    private String name;
    private HomeFragment home;
    private View row;

    @Before
    public void startOnOwnRow() throws Exception {
        name = Backend.unique("row");
        group = Backend.saveGroup(name, Arrays.asList("lead", "tagA", "tagB"), "uploader");
        // The uploader value is set after the first save, so the group is saved twice; the details
        // screen later shows the part before >>.
        group.put("uplimage", "Ann>>");
        group.save();
        home = HomeFeedTest.start(name, "shownativeadmob", "hide");
        // indexOf finds the row wherever groups left by other runs place it.
        row = HomeFeedTest.row(home, HomeFeedTest.indexOf(home, name)).itemView;
    }

    @Test
    public void shareStartsAChooserWithTheGroupText() {
        row.findViewById(R.id.sendmassege).performClick();
        Intent chooser = shadowOf(home.requireActivity()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must start with the name, a newline and the link that Backend.saveGroup
        // stored.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(name + "\nhttps://chat.example/" + name));
    }

    @Test
    public void openingTheLinkStartsAViewerOrToastsWhenNoneHandlesIt() {
        row.findViewById(R.id.whatsbuisness).performClick();
        assertEquals("https://chat.example/" + name, shadowOf(home.requireActivity()).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // second click takes the path that shows the canthandle toast.
        shadowOf(home.requireActivity().getApplication()).checkActivities(true);
        row.findViewById(R.id.openchat).performClick();
        assertEquals(home.requireActivity().getString(R.string.canthandle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportMenuSavesAReportitRow() {
        row.findViewById(R.id.menubtn).performClick();
        MainActivityTest.tapPopupItem(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list item at position 1 before confirming; the server row must then have
        // notgood equal to 1.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Reportit").whereEqualTo("uploadid", group.getObjectId());
        // getFirst throws until the row exists, so a failure counts as not yet and await keeps
        // retrying up to its 20 s limit.
        Backend.await(() -> {
            try {
                return query.getFirst().getInt("notgood") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void openCountsOneClickPerDevice() throws Exception {
        row.findViewById(R.id.whatsbuisness).performClick();
        Backend.await(() -> clicks() == 1);
        row.findViewById(R.id.openchat).performClick();
        // The pause gives a second increment time to reach the server, so an unchanged count shows
        // that the second open was not counted.
        Thread.sleep(1000);
        assertEquals(1, clicks());
    }

    private int clicks() {
        try {
            // fetch reloads the object from the server, so each read sees the current clickit
            // value.
            return group.fetch().getInt("clickit");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void tappingARowShowsItsDetailsAndATagSearchesIt() {
        row.findViewById(R.id.linearLayout2).performClick();
        HomeFeedTest.idle();
        InfoFragment info = (InfoFragment) home.getParentFragmentManager().findFragmentById(R.id.maincontent);
        View details = info.requireView();
        assertEquals("uploaded by: Ann", ((TextView) details.findViewById(R.id.uploadbyname)).getText().toString());
        // The first tag is not shown as a chip (the profile's rows skip it too).
        ViewGroup chips = details.findViewById(R.id.chipsss);
        // Three tags were saved, so two chips remain.
        assertEquals(2, chips.getChildCount());
        assertEquals("# tagA", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        Intent search = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("tagA", search.getStringExtra("tagss"));
        // Leaving the details removes InfoFragment, so maincontent is empty afterwards.
        details.findViewById(R.id.frameforshare).performClick();
        HomeFeedTest.idle();
        assertNull(home.getParentFragmentManager().findFragmentById(R.id.maincontent));
    }
}
