package com.velrevio.businessforwa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * Robolectric starts this in place of MyApplication. A device grants the network permissions at
 * install; here they are granted before Parse starts, whose offline queue (saveEventually) only
 * runs when ACCESS_NETWORK_STATE is held at its start.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
