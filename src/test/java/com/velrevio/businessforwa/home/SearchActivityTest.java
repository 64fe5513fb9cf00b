/*
 * Drives SearchActivity under Robolectric: the history of submitted searches shown while typing,
 * the result tabs, searches started from intent extras, paging, the report dialog and the back
 * button. SearchActivity keeps its two result fragments in static fields, and the tests reach the
 * adapters through them. forgetEarlierTests clears both fields before each test, so no test reads
 * fragments left over from an earlier one. tag() makes unique tags that survive the search's
 * letter collapsing, and Backend.await waits for results that arrive asynchronously. The tab
 * titles show which tabs exist: All groups alone without a saved location, with Nearby groups
 * placed before it when a location is saved.
 */
package com.velrevio.businessforwa.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.velrevio.businessforwa.Backend;
import com.velrevio.businessforwa.R;

import app.home.feed.NearbyRoomsFragment;
import app.home.feed.RoomsAdapter;
import app.home.feed.SearchHistoryEntry;
import app.home.feed.SearchResultsFragment;
import app.main.SharedPost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The Robolectric application, used for intents and preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierTests() {
        forgetOtherActivitiesTabs();
    }

    private static void forgetOtherActivitiesTabs() {
        // Both static fields would otherwise still point at fragments from an earlier activity.
        SearchActivity.tagsFragment = null;
        SearchActivity.uploadedByFragment = null;
    }

    /** A unique tag; the search collapses runs of one letter, so it has none. */
    private static String tag() {
        // Each run of one repeated character shrinks to a single character, so abb11c would become
        // ab1c.
        return Backend.unique("tag").replaceAll("(.)\\1+", "$1");
    }

    /** Starts the screen as the app does, with extras given as name, value pairs. */
    private SearchActivity start(String... extras) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Extras come in name, value pairs; an odd count would index past the end.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The titles shown by the all-rooms tab once it has some. */
    private static List<String> shownRows() {
        // Waits for the All groups fragment to exist and hold rows.
        Backend.await(() -> SearchActivity.uploadedByFragment != null
                && ((SearchResultsFragment) SearchActivity.uploadedByFragment).adapter.getData().size() > 0);
        return titles(((SearchResultsFragment) SearchActivity.uploadedByFragment).adapter);
    }

    private static List<String> titles(RoomsAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (SharedPost row : adapter.getData()) titles.add(row.title);
        return titles;
    }

    /** Types text until the list shows expected: the history lookups race the inserts in the pool. */
    private static RecyclerView typeUntilHistoryIs(SearchActivity activity, String text, List<String> expected) {
        RecyclerView intro = activity.findViewById(R.id.seachintro);
        Backend.await(() -> {
            // Clearing first turns the second call into a real change of text, so each retry runs
            // the history lookup again.
            activity.searchView.setQuery("", false);
            activity.searchView.setQuery(text, false);
            List<String> shown = new ArrayList<>();
            for (Object entry : ((SearchActivity.HistoryAdapter) intro.getAdapter()).getData()) {
                shown.add(((SearchHistoryEntry) entry).query);
            }
            // The comparison is in display order, so the newest-first order is checked too.
            return shown.equals(expected);
        });
        // Rows appear only after the list lays out its adapter data.
        Backend.await(() -> intro.getChildCount() > 0);
        assertEquals(View.VISIBLE, intro.getVisibility());
        return intro;
    }

    @Test
    public void typingShowsTheSevenNewestSubmittedSearchesContainingTheText() {
        String word = Backend.unique("w");
        SearchActivity activity = start();
        // Nine submitted searches, one simulated second apart; the fifth does not contain the
        // word.
        for (int i = 1; i <= 9; i++) {
            activity.searchView.setQuery(i == 5 ? "other" + i : "a" + word + i, true);
            // Advancing the clock gives each search a distinct time, so newest first is well
            // defined.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        List<String> newest = new ArrayList<>();
        // Eight searches contain the word; the seven newest are 9, 8, 7, 6, 4, 3 and 2, and the
        // oldest, 1, falls off.
        for (int i : new int[] {9, 8, 7, 6, 4, 3, 2}) newest.add("a" + word + i);
        typeUntilHistoryIs(activity, word, newest);
    }

    @Test
    public void submitShowsTheRowsTaggedSoInOneTab() throws Exception {
        String tag = tag();
        String name = Backend.unique("g");
        // This group matches by its second tag; the other group carries a different unique tag and
        // must not appear.
        Backend.saveGroup(name, Arrays.asList("x", tag), null);
        Backend.saveGroup(Backend.unique("other"), Collections.singletonList(tag()), null);
        SearchActivity activity = start();
        activity.searchView.setQuery(tag, true);
        assertEquals(Collections.singletonList(name), shownRows());
        TabLayout tabs = activity.findViewById(R.id.searchtabs);
        // Without a saved location only the All groups tab exists, its title padded with two
        // spaces on each side.
        assertEquals(1, tabs.getTabCount());
        assertEquals("  All groups  ", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void withASavedLocationAllGroupsListsEveryMatchNewestFirstAndNearbyTheLocatedNearestFirst() throws Exception {
        String tag = tag();
        String near = Backend.unique("near"), far = Backend.unique("far"), nowhere = Backend.unique("nowhere");
        // Saved in the order far, near, nowhere, so newest first is nowhere, near, far.
        for (String name : new String[] {far, near, nowhere}) {
            ParseObject group = Backend.saveGroup(name, Collections.singletonList(tag), null);
            // near is 0.01 degrees of longitude from the saved point and far a whole degree;
            // nowhere has no location.
            if (name != nowhere) group.put("glocation", new ParseGeoPoint(10, name == near ? 20.01 : 21));
            group.save();
        }
        // The saved location is latitude 10, longitude 20, joined by >>, and the Nearby tab
        // measures from it.
        context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit()
                .putString("lastlcoation", "10.0>>20.0").apply();
        SearchActivity activity = start();
        activity.searchView.setQuery(tag, true);
        NearbyRoomsFragment nearby = (NearbyRoomsFragment) SearchActivity.tagsFragment;
        Backend.await(() -> nearby.adapter.getData().size() > 0);
        // Nearby holds only located groups, nearest first, so nowhere is left out.
        assertEquals(Arrays.asList(near, far), titles(nearby.adapter));
        // 0.01 degrees of longitude at latitude 10 spans about 1.1 km, which rounds to 1.
        assertEquals(1, Math.round(nearby.adapter.getData().get(0).getDistance()));
        TabLayout tabs = activity.findViewById(R.id.searchtabs);
        // With a location, Nearby groups is tab 0 and All groups is tab 1.
        assertEquals("  Nearby groups  ", tabs.getTabAt(0).getText().toString());
        assertEquals("  All groups  ", tabs.getTabAt(1).getText().toString());
        ((ViewPager2) activity.findViewById(R.id.view_pager2)).setCurrentItem(1, false);
        // All groups lists every match, including nowhere, newest first.
        assertEquals(Arrays.asList(nowhere, near, far), shownRows());
    }

    @Test
    public void extrasSearchATagOrAnUploaderEachInItsOwnScreen() throws Exception {
        String tag = tag(), otherTag = tag();
        String uploader = Backend.unique("u");
        String byTag = Backend.unique("g");
        String byUploader = Backend.unique("g");
        // One group matches the tag; the other matches only by its uploader, under a different
        // tag.
        Backend.saveGroup(byTag, Collections.singletonList(tag), null);
        Backend.saveGroup(byUploader, Collections.singletonList(otherTag), uploader);

        // The tagss extra searches that tag at start and shows it in the box, and the search also
        // enters the history.
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context, SearchActivity.class).putExtra("tagss", tag)).setup();
        SearchActivity activity = first.get();
        assertEquals(Collections.singletonList(byTag), shownRows());
        assertEquals(tag, activity.searchView.getQuery().toString());
        typeUntilHistoryIs(activity, tag, Collections.singletonList(tag));
        // Keeps the first screen's adapter so the test can check later that the second screen
        // leaves it alone.
        RoomsAdapter firstRows = ((SearchResultsFragment) SearchActivity.uploadedByFragment).adapter;

        // Paused and stopped, as when another screen opens above it.
        first.pause().stop();
        // uploadby carries the uploader after a fixed prefix, and nameis is the name shown after
        // "uploaded by:" in the box.
        ActivityController<SearchActivity> second = Robolectric.buildActivity(SearchActivity.class, new Intent(context, SearchActivity.class)
                .putExtra("uploadby", "uploadedidis: " + uploader).putExtra("nameis", "Ann")).setup();
        assertEquals(Collections.singletonList(byUploader), shownRows());
        assertEquals("uploaded by: Ann", second.get().searchView.getQuery().toString());
        // The second screen's search did not touch the first screen's rows.
        assertEquals(Collections.singletonList(byTag), titles(firstRows));

        // Back from the second screen: the first one's searches reach its own tab again.
        second.pause();
        // Resumes the first screen before the second is stopped and destroyed, the order of going
        // back.
        first.restart().resume();
        second.stop().destroy();
        // A search on the first screen fills its own adapter again; the uploader's group carries
        // otherTag, so it is the one that appears.
        activity.searchView.setQuery(otherTag, true);
        Backend.await(() -> titles(firstRows).equals(Collections.singletonList(byUploader)));
    }

    @Test
    public void aHistoryRowFillsTheBoxOrSubmitsIt() throws Exception {
        String tag = tag();
        String name = Backend.unique("g");
        Backend.saveGroup(name, Collections.singletonList(tag), null);
        SearchActivity activity = start();
        activity.searchView.setQuery(tag, true);
        // A second submit whose text does not contain the tag, so it stays out of the filtered
        // history.
        activity.searchView.setQuery("nothing", true);
        // Typing part of the tag filters the history down to the tag alone.
        View row = typeUntilHistoryIs(activity, tag.substring(2), Collections.singletonList(tag)).getChildAt(0);

        // view4 fills the box with the entry without searching, so the submitted query stays
        // "nothing".
        row.findViewById(R.id.view4).performClick();
        assertEquals(tag, activity.searchView.getQuery().toString());
        assertEquals("nothing", activity.query);
        // textView8 submits the entry, which runs the search and shows its group.
        row.findViewById(R.id.textView8).performClick();
        assertEquals(tag, activity.query);
        assertEquals(Collections.singletonList(name), shownRows());
    }

    @Test
    public void scrollingToRow19AsksForTheNextPageOfEachSearch() throws Exception {
        SearchActivity activity = start();
        // Runs twice in one activity, with 21 and then 23 matches, so the second search must
        // replace the first's rows.
        for (int matches : new int[] {21, 23}) {
            String tag = tag();
            // Names end n0 upward in save order, so newest first starts with the highest number.
            for (int i = 0; i < matches; i++) Backend.saveGroup(tag + "n" + i, Collections.singletonList(tag), null);
            activity.searchView.setQuery(tag, true);
            SearchResultsFragment all = (SearchResultsFragment) SearchActivity.uploadedByFragment;
            // A page holds 20 rows; the title check stops rows from the previous search from
            // satisfying the wait.
            Backend.await(() -> all.adapter.getData().size() == 20 && all.adapter.getData().get(0).title.startsWith(tag));
            assertEquals(tag + "n" + (matches - 1), all.adapter.getData().get(0).title);

            // Row 19 is the last of the first page; reaching it loads the rest, 1 or 3 rows,
            // ending with n0.
            all.recyclerView.scrollToPosition(19);
            Backend.await(() -> all.adapter.getData().size() == matches);
            assertEquals(tag + "n0", all.adapter.getData().get(matches - 1).title);
        }
    }

    @Test
    public void reportFromARowMenuSavesAReportitRow() throws Exception {
        String tag = tag();
        ParseObject group = Backend.saveGroup(Backend.unique("g"), Collections.singletonList(tag), null);
        start().searchView.setQuery(tag, true);
        RecyclerView list = ((SearchResultsFragment) SearchActivity.uploadedByFragment).recyclerView;
        Backend.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.menubtn).performClick();

        ListView menu = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Of the window roots, the PopupWindow one holds the row menu's list; the last such root
        // found is used.
        for (String name : windows.getViewRootNames()) {
            if (name.startsWith("PopupWindow")) menu = find((ViewGroup) windows.getRootView(name));
        }
        // Item 0 opens the report dialog; list item 1 picks a reason and the positive button sends
        // it.
        menu.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A report points back at the group both by uploadid and through pointo.
        ParseQuery<ParseObject> reports = ParseQuery.getQuery("Reportit").whereEqualTo("uploadid", group.getObjectId());
        Backend.await(() -> {
            try {
                // Query errors count as not yet saved, so the wait keeps polling.
                return reports.count() > 0;
            } catch (Exception e) {
                return false;
            }
        });
        ParseObject report = reports.getFirst();
        assertEquals(1, report.getInt("notgood"));
        assertEquals(group.getObjectId(), report.getParseObject("pointo").getObjectId());
    }

    @Test
    public void backButtonLeaves() {
        SearchActivity activity = start();
        // imageButton2 finishes the screen.
        activity.findViewById(R.id.imageButton2).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for the first ListView among the group's descendants; returns null if
     * there is none.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }
}
