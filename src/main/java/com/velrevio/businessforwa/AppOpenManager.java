/*
 * Registers for every activity's lifecycle and starts a single app open ad load at construction,
 * handing this manager to the load callback. onActivityStarted then shows a loaded ad over the
 * starting activity if none has been shown yet.
 */
package com.velrevio.businessforwa;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.AppOpenLoadCallback;

/**
 * Loads the app open ad when the application starts and shows it once over the activity in
 * front: when it loads (AppOpenLoadCallback), or else when the next activity starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by all manager instances; this class sets it once the ad is shown
     * and never clears it.
     */
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;

    public AppOpenManager(MyApplication application) {
        application.registerActivityLifecycleCallbacks(this);
        AppOpenAd.load(application, "ca-app-pub-3940256099942544/3419835294", new AdRequest.Builder().build(),
                new AppOpenLoadCallback(this));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updated before the ad check, so it always names the most recently started activity.
        currentActivity = activity;
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.show(activity);
            isShowingAd = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held, so a newer activity's
        // reference is not dropped.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
