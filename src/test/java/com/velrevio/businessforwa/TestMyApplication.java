package com.velrevio.businessforwa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.lifecycle.ViewModelProvider;

import com.velrevio.businessforwa.notifications.MyDatabase;

import java.lang.reflect.Field;

/**
 * Robolectric starts this in place of MyApplication for each test. A device grants the manifest's
 * network permissions at install, before the app starts; Parse's offline queue checks them while
 * MyApplication sets Parse up, so they are granted first. Statics that would keep an earlier
 * test's Application (the database, the view models' factory) start afresh, as in a new process.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        MyDatabase.INSTANCE = null;
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
