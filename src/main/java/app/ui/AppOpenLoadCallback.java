package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.velrevio.businessforwa.AppOpenManager;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
  public final AppOpenManager appOpenManager;
  @Override
  public void onAdLoaded(AppOpenAd ad) {
    // Called when an app open ad has loaded.
    appOpenManager.appOpenAd = ad;
    // The loaded object is stored even when no activity is current; isShowingAd is set only when
    // ad.show receives an activity.
    Activity activity = appOpenManager.currentActivity;
    if (activity != null) {
      ad.show(activity);
      AppOpenManager.isShowingAd = true;
    }
  }

  public AppOpenLoadCallback(AppOpenManager manager){
    appOpenManager=manager;
  }

}
