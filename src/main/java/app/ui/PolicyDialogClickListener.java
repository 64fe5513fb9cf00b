package app.ui;

import android.content.DialogInterface;

import com.velrevio.businessforwa.MainActivity;

import app.home.feed.HomeViewModel;

/**
 * Kind 0 and any unlisted kind confirm the ask. Kinds 1 and 2 store "onetimeask" as 1 or 2 and
 * then load rooms the same way.
 */
public final class PolicyDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public PolicyDialogClickListener(MainActivity mainActivity, int i) {
    this.kind = i;
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.kind) {
      default: {
        MainActivity mainActivity = this.activity;
        int i2 = MainActivity.REQUEST_CODE;
        mainActivity.onAskConfirmed();
      }
        return;
      case 1: {
        MainActivity mainActivity = this.activity;
        mainActivity.prefs.edit().putInt("onetimeask", 1).apply();
        HomeViewModel homeViewModel = mainActivity.homeViewModel;
        // Without a view model, only the preference is written and policyAccepted stays unchanged.
        if(homeViewModel != null) {
          mainActivity.policyAccepted = true;
          homeViewModel.loadRooms(0);
         }
      }
        return;
      case 2: {
        MainActivity mainActivity = this.activity;
        mainActivity.prefs.edit().putInt("onetimeask", 2).apply();
        HomeViewModel homeViewModel = mainActivity.homeViewModel;
        if(homeViewModel != null) {
            mainActivity.policyAccepted = true;

            homeViewModel.loadRooms(0);
        }
      }
    }
  }
}
