/*
 * Feeds the push receiver service two remote messages under Robolectric and reads back the
 * preferences file named by the saveprefer string. An empty message must write nothing, and a data
 * message must keep three known keys and drop any other.
 */
package com.velrevio.businessforwa.noify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.velrevio.businessforwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReciverTest {

    @Test
    public void dataMessageIsStoredAndOneWithoutDataIgnored() {
        Reciver service = Robolectric.setupService(Reciver.class);
        SharedPreferences prefs = service.getSharedPreferences(service.getString(R.string.saveprefer), 0);
        // A message with no data must leave the preferences untouched, and this is checked before
        // any real message arrives.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertTrue(prefs.getAll().isEmpty());

        Bundle data = new Bundle();
        data.putString("defaultfordownload", "https://store.example/app");
        data.putString("version", "7");
        data.putString("adver", "native>>>t>>>x>>>l>>>i");
        // An unknown key: the size check of three below proves it is not stored.
        data.putString("other", "dropped");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals("https://store.example/app", prefs.getString("defaultfordownload", null));
        assertEquals("7", prefs.getString("version", null));
        assertEquals("native>>>t>>>x>>>l>>>i", prefs.getString("adver", null));
        assertEquals(3, prefs.getAll().size());
    }
}
