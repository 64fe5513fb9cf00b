package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.HomeFragment;
import app.main.SharedPost;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void feedShowsNewestGroupsFirstOnceThePolicyIsAccepted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String older = Backend.unique("older");
        String newer = Backend.unique("newer");
        Backend.saveGroup(older, Collections.singletonList("feed"), null);
        Backend.saveGroup(newer, Collections.singletonList("feed"), null);
        context.getSharedPreferences(context.getString(R.string.saveprefer), 0).edit()
                .putBoolean("acceptpolicy", true).putInt("onetimeask", 2).apply();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        Backend.await(() -> home.adapter.getData().size() > 2);

        List<?> rows = home.adapter.getData();
        assertEquals(newer, ((SharedPost) rows.get(0)).title);
        assertTrue(rows.stream().anyMatch(row -> older.equals(((SharedPost) row).title)));
    }
}
