package app.ui;

import android.app.Activity;

import com.velrevio.businessforwa.AppOpenManager;

public class AppOpenLoadCallback extends t5.a_2.a_3 {
  public final AppOpenManager appOpenManager;
  @Override
  public void b(Object o) {
    // Called when an app open ad has loaded.
    t5.a_2 ad = (t5.a_2) o;
    appOpenManager.appOpenAd = ad;
    // The loaded object is stored even when no activity is current; isShowingAd is set only when
    // ad.a receives an activity.
    Activity a = appOpenManager.currentActivity;
    if (a != null) {
      ad.a(a);
      AppOpenManager.isShowingAd = true;
    }
  }

  public AppOpenLoadCallback(AppOpenManager manager){
    appOpenManager=manager;
  }

}
