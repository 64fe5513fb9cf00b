package com.velrevio.businessforwa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * Robolectric starts this in place of MyApplication. A device grants the manifest's network
 * permissions at install, before the app starts; Parse's offline queue (saveEventually,
 * deleteEventually) checks them while MyApplication sets Parse up, so they are granted first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
