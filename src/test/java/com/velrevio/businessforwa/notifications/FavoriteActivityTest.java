/*
 * Saves a group on the server, opens MainActivity and waits for the group to appear in the home
 * feed. Tapping its star must add its id to favoriteIds and list it in an open FavoriteActivity.
 * Tapping again must remove it from both without reopening the list, and the exit button must
 * finish the list screen.
 */
package com.velrevio.businessforwa.notifications;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.HomeFragment;
import app.main.SharedPost;

import com.velrevio.businessforwa.Backend;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /** Whether the list shows a row with this title. */
    private static boolean shows(RecyclerView list, String title) {
        // Only rows now laid out are checked, so a row scrolled out of view counts as not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.namefor);
            if (name != null && title.contentEquals(name.getText())) return true;
        }
        return false;
    }

    @Test
    public void starredFeedRowIsListedAndUnstarringRemovesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String title = Backend.unique("star");
        String id = Backend.saveGroup(title, Collections.singletonList("fav"), null).getObjectId();
        context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit()
                .putBoolean("acceptpolicy", true).putInt("onetimeask", 2).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        Backend.await(() -> home.adapter.getData().stream().anyMatch(row -> title.equals(((SharedPost) row).title)));
        List<?> rows = home.adapter.getData();
        // The row's place in the adapter data, used to scroll to it and find its view holder.
        int position = rows.indexOf(rows.stream().filter(row -> title.equals(((SharedPost) row).title)).findFirst().get());
        RecyclerView feed = home.getView().findViewById(R.id.homerecycelrview);
        feed.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null until the row is laid out after the scroll.
        Backend.await(() -> feed.findViewHolderForAdapterPosition(position) != null);
        View star = feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favoritnumber);

        star.performClick();
        Backend.await(() -> main.favoriteIds.contains(id));
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.favoriterecyceler);
        // The list opened after the first tap must show the starred group once loaded.
        Backend.await(() -> shows(list, title));

        star.performClick();
        // The same star toggles back, and the open list must drop the row without being rebuilt.
        Backend.await(() -> !shows(list, title) && !main.favoriteIds.contains(id));
        favorites.findViewById(R.id.exitfaavorte).performClick();
        assertTrue(favorites.isFinishing());
    }
}
