/*
 * Receives Firebase Cloud Messaging data messages and copies the values under
 * "defaultfordownload", "version" and "adver" into the app's private shared preferences, keyed by
 * the same names. Messages with no data payload change nothing.
 */
package com.velrevio.businessforwa.noify;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrevio.businessforwa.R;

import java.util.Map;

public class Reciver extends FirebaseMessagingService {

    public Reciver() {
    }

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Notification-only messages carry an empty data map, so they end here.
        if (remoteMessage.getData().size() == 0) return;
        SharedPreferences prefs = getSharedPreferences(getString(R.string.saveprefer), MODE_PRIVATE);
        Map<String, String> data = remoteMessage.getData();
        // A key that is present but mapped to null is skipped, which keeps the stored value; each
        // key is saved with its own asynchronous apply.
        if (data.containsKey("defaultfordownload"))
            if (data.get("defaultfordownload") != null) {
                prefs.edit().putString("defaultfordownload", data.get("defaultfordownload")).apply();
            }
        if (data.containsKey("version"))
            if (data.get("version") != null){
                prefs.edit().putString("version", data.get("version")).apply();
            }
        if (data.containsKey("adver"))
            if (data.get("adver") != null)
                prefs.edit().putString("adver", data.get("adver")).apply();

    }

}
