/*
 * Tests the home feed against the live backend and provides helpers that FeedRowTest reuses. start
 * seeds the app's preferences, launches MainActivity and blocks on Backend.await until the test's
 * own group is in the adapter. row scrolls and idles the looper so that a holder is bound, and
 * indexOf finds a row by title. The server keeps rows from other runs, so tests compare the
 * positions of their own uniquely named groups, except where a random location makes their rows
 * the nearest.
 */
package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.HomeFragment;
import app.main.SharedPost;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Starts MainActivity with the first-run dialogs answered and the given "key", "value" prefs;
     * waits until the feed shows the test's own group titled own.
     */
    static HomeFragment start(String own, String... prefs) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit()
                .putBoolean("acceptpolicy", true).putInt("onetimeask", 2);
        // prefs come in key, value pairs, all stored as strings; an odd count throws on the
        // missing value.
        for (int i = 0; i < prefs.length; i += 2) editor.putString(prefs[i], prefs[i + 1]);
        editor.apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        // This waits on the adapter's data, not on the views, so rows may still be unbound when it
        // returns.
        Backend.await(() -> indexOf(home, own) >= 0);
        return home;
    }

    /** Scrolls the feed to a row, as the user does, and returns its bound holder. */
    static RecyclerView.ViewHolder row(HomeFragment home, int position) {
        RecyclerView list = home.requireView().findViewById(R.id.homerecycelrview);
        list.scrollToPosition(position);
        // Without idling, the scroll is not laid out and findViewHolderForAdapterPosition returns
        // null.
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 100 ms, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int indexOf(HomeFragment home, String title) {
        List<?> rows = home.adapter.getData();
        for (int i = 0; i < rows.size(); i++) if (title.equals(((SharedPost) rows.get(i)).title)) return i;
        return -1;
    }

    @Test
    public void feedShowsNewestGroupsFirstOnceThePolicyIsAccepted() throws Exception {
        String older = Backend.unique("older");
        String newer = Backend.unique("newer");
        Backend.saveGroup(older, Collections.singletonList("feed"), null);
        Backend.saveGroup(newer, Collections.singletonList("feed"), null);
        HomeFragment home = start(older, "shownativeadmob", "hide");
        // newer is saved later, so a newest-first feed puts it at the lower index.
        assertTrue(indexOf(home, older) > indexOf(home, newer));
    }

    @Test
    public void savedLocationSortsNearestFirst() throws Exception {
        // Random coordinates, latitude in [-50, 50) and longitude in [-150, 150), keep other runs'
        // groups away, so these two are the nearest.
        double lat = Math.random() * 100 - 50, lng = Math.random() * 300 - 150;
        String near = Backend.unique("near"), far = Backend.unique("far");
        for (String name : new String[]{near, far}) {
            ParseObject group = Backend.saveGroup(name, Collections.singletonList("geo"), null);
            // == compares the loop variable with the same String object, so near sits 0.01 degrees
            // east of the saved location and far sits 0.5 degrees east.
            group.put("glocation", new ParseGeoPoint(lat, lng + (name == near ? 0.01 : 0.5)));
            group.save();
        }
        HomeFragment home = start(far, "shownativeadmob", "hide", "lastlcoation", lat + ">>" + lng);
        assertEquals(0, indexOf(home, near));
        assertEquals(1, indexOf(home, far));
        // Across the drawn latitudes, 0.01 degrees of longitude is about 0.7 to 1.1 km; the near
        // row's label must read 1.
        assertEquals("1", ((TextView) row(home, 0).itemView.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void bindingRow19LoadsTheNext20() throws Exception {
        List<ParseObject> groups = new ArrayList<>();
        // 24 extra groups plus the newest one make more than one page, so the first load stops at
        // 20 rows.
        for (int i = 0; i < 24; i++) {
            ParseObject group = new ParseObject("Accpet");
            group.put("gname", Backend.unique("page"));
            groups.add(group);
        }
        ParseObject.saveAll(groups);
        String newest = Backend.unique("page");
        Backend.saveGroup(newest, Collections.singletonList("page"), null);
        HomeFragment home = start(newest, "shownativeadmob", "hide");
        assertEquals(20, home.adapter.getData().size());
        // Binding position 19, the last row of the first page, is what triggers the next load.
        row(home, 19);
        Backend.await(() -> home.adapter.getData().size() > 20);
    }

    @Test
    public void admobSettingShowsAnAdRow() throws Exception {
        String own = Backend.unique("ad");
        Backend.saveGroup(own, Collections.singletonList("ad"), null);
        HomeFragment home = start(own, "adver", "admob>>>t>>>x>>>i>>>l");
        // The ad row is expected at position 1, right after the test's own newest group.
        Backend.await(() -> ((SharedPost) home.adapter.getData().get(1)).isHeader());
        TextView headline = row(home, 1).itemView.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
    }
}
