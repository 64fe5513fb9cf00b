package com.velrevio.businessforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.home.feed.HomeFragment;

import com.velrevio.businessforwa.home.SearchActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstRunAsksPolicyThenLocationAndLoadsTheFeedOnceAnswered() throws Exception {
        Backend.saveGroup(Backend.unique("start"), Collections.singletonList("start"), null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        View shimmer = home.requireView().findViewById(R.id.shimmer_view_container);

        ShadowDialog.getLatestDialog().findViewById(R.id.acceptpolicy).performClick();
        assertTrue(activity.prefs.getBoolean("acceptpolicy", false));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Thread.sleep(300);
        HomeFeedTest.idle();
        assertTrue(home.adapter.getData().isEmpty());
        assertTrue(shimmer.isShown());

        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> !home.adapter.getData().isEmpty());
        assertEquals(1, activity.prefs.getInt("onetimeask", 0));
        assertFalse(shimmer.isShown());
    }

    @Test
    public void mainMenuButtonsAct() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.searchView).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        for (int button : new int[]{R.id.for_dilog, R.id.cancelrate}) {
            activity.findViewById(R.id.menubtn).performClick();
            tapPopupItem(0);
            Dialog rate = ShadowDialog.getLatestDialog();
            rate.findViewById(button).performClick();
            assertFalse(rate.isShowing());
        }
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.menubtn).performClick();
        tapPopupItem(1);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.exitapp).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Taps an item of the popup menu shown last. */
    static void tapPopupItem(int position) {
        HomeFeedTest.idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = findList(windows.get(windows.size() - 1));
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        HomeFeedTest.idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
