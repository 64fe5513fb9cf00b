package com.velrevio.businessforwa;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.parse.Parse;

/**
 * Sets up the Parse client from the server settings and starts the ads.
 */
public class MyApplication extends Application {
    /**
     * SearchActivity loads an interstitial while this is set and clears it once one is shown.
     */
    public static boolean showAds = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server))
                .build());
        MobileAds.initialize(this);
        new AppOpenManager(this);
    }
}
