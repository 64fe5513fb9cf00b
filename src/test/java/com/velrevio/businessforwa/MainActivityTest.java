/*
 * Drives MainActivity under Robolectric through its first-start dialogs, its home feed and its
 * menu buttons. The first two tests check that the feed waits until both the policy and the
 * location question are answered. They also check that a refusal sorts the feed newest first and a
 * grant sorts it nearest first, and that a later start keeps the granted order without asking
 * again. firstStart replays a whole first start from cleared preferences with a chosen permission
 * answer, and titles reads back the feed order of a test's own groups. tapPopupItem taps a popup
 * menu, found as the newest window.
 */
package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.home.feed.HomeFragment;
import app.main.SharedPost;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.velrevio.businessforwa.home.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstRunAsksPolicyThenLocationAndLoadsTheFeedOnceAnswered() throws Exception {
        // Saves one group so the feed has something to show once loading is allowed.
        Backend.saveGroup(Backend.unique("start"), Collections.singletonList("start"), null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewPager2's FragmentStateAdapter tags page fragments "f" plus the item id, so "f0" is
        // the home page.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        View shimmer = home.requireView().findViewById(R.id.shimmer_view_container);

        ShadowDialog.getLatestDialog().findViewById(R.id.acceptpolicy).performClick();
        assertTrue(activity.prefs.getBoolean("acceptpolicy", false));
        // Accepting the policy brings up the location question as the newest dialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Gives any feed load time to run; an empty feed with the shimmer still shown proves that
        // loading waits for the location answer.
        Thread.sleep(300);
        HomeFeedTest.idle();
        assertTrue(home.adapter.getData().isEmpty());
        assertTrue(shimmer.isShown());

        // Declining still counts as an answer: the feed then loads, the shimmer hides and
        // onetimeask becomes 1.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> !home.adapter.getData().isEmpty());
        assertEquals(1, activity.prefs.getInt("onetimeask", 0));
        assertFalse(shimmer.isShown());
    }

    /** A first start: accepts the policy, says yes to the location ask and grant, then gives the system's answer. */
    private static HomeFragment firstStart(int answer) {
        Context context = RuntimeEnvironment.getApplication();
        // The location test calls this twice within one test, so wiping the preferences is what
        // makes the second run a first start again.
        context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit().clear().commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptpolicy).performClick();
        // Taps the positive button of the newest dialog twice, idling after each tap so the next
        // dialog is up before the next tap.
        for (int dialog = 0; dialog < 2; dialog++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            HomeFeedTest.idle();
        }
        // Reads back what the activity requested; the result below answers two entries, one per
        // requested permission.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // On a grant the shadow application also grants the permissions, so later checks by the
        // app see them held; a refusal leaves them ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CODE, asked, new int[] {answer, answer});
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /**
     * Waits until the third of the given titles appears, then returns those titles in feed order,
     * skipping rows that other tests saved.
     */
    private static List<String> titles(HomeFragment home, List<String> own) {
        Backend.await(() -> HomeFeedTest.indexOf(home, own.get(2)) >= 0);
        List<String> shown = new ArrayList<>();
        for (Object row : home.adapter.getData()) if (own.contains(((SharedPost) row).title)) shown.add(((SharedPost) row).title);
        return shown;
    }

    @Test
    public void grantedLocationSortsTheFeedNearestFirstFromThenOnAndRefusalNewestFirst() throws Exception {
        // Latitude stays within -50 to 50, so adding up to 40 km (about 0.36 degrees) never leaves
        // the valid range.
        double lat = Math.random() * 100 - 50, lng = Math.random() * 300 - 150;
        List<String> nearestFirst = new ArrayList<>();
        // Groups are saved at 2, 15 and 40 km in that order, so the nearest is also the oldest and
        // newest first is the exact reverse.
        for (int km : new int[] {2, 15, 40}) {
            ParseObject group = Backend.saveGroup(Backend.unique("km" + km), Collections.singletonList("geo"), null);
            // A degree of latitude spans about 111.195 km, so 15 km north becomes lat + 0.1349.
            group.put("glocation", new ParseGeoPoint(lat + km / 111.195, lng));
            group.save();
            nearestFirst.add(group.getString("gname"));
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // With GPS on and this fix simulated, the app's location lookup answers the point the
        // groups were measured from.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);

        List<String> newestFirst = new ArrayList<>(nearestFirst);
        Collections.reverse(newestFirst);
        // Denied first, then granted: each call clears the preferences, so the second call does
        // not inherit the refusal.
        assertEquals(newestFirst, titles(firstStart(PackageManager.PERMISSION_DENIED), nearestFirst));
        HomeFragment home = firstStart(PackageManager.PERMISSION_GRANTED);
        assertEquals(nearestFirst, titles(home, nearestFirst));
        // Each row's location text is the distance in whole kilometres, matching the offsets saved
        // above.
        for (int i = 0; i < 3; i++) {
            View row = HomeFeedTest.row(home, HomeFeedTest.indexOf(home, nearestFirst.get(i))).itemView;
            assertEquals(new String[] {"2", "15", "40"}[i], ((TextView) row.findViewById(R.id.location)).getText().toString());
        }

        // A third start after the grant must neither ask again nor lose the nearest-first order.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(nearestFirst, titles((HomeFragment) later.getSupportFragmentManager().findFragmentByTag("f0"), nearestFirst));
        // With a location known, the search screen shows two tabs; SearchActivityTest sees one
        // when no location is saved.
        TabLayout tabs = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.searchtabs);
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void mainMenuButtonsAct() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.searchView).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Menu item 0 opens the rating dialog, and each of its two buttons must close it.
        for (int button : new int[]{R.id.for_dilog, R.id.cancelrate}) {
            activity.findViewById(R.id.menubtn).performClick();
            tapPopupItem(0);
            Dialog rate = ShadowDialog.getLatestDialog();
            rate.findViewById(button).performClick();
            assertFalse(rate.isShowing());
        }
        // getNextStartedActivity returns the oldest intent not yet read, so this is the store page
        // that one of the rating buttons started.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.menubtn).performClick();
        // Menu item 1 opens this app's page in the system settings.
        tapPopupItem(1);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.exitapp).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Taps an item of the popup menu shown last. */
    static void tapPopupItem(int position) {
        // Idles first so the popup's window is attached and its list is filled.
        HomeFeedTest.idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window view is the one added most recently, which is the popup.
        ListView list = findList(windows.get(windows.size() - 1));
        // Passes the row view, position and id as a real tap would, so the popup's item listener
        // gets a usable position.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // Idles again so whatever the item posts runs before the caller checks.
        HomeFeedTest.idle();
    }

    /**
     * Depth-first search for the first ListView at or below view; returns null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The instanceof test in the condition makes leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
