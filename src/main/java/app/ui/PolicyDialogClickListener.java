/*
 * Dialog button listener for MainActivity. Kinds 1 and 2 store onetimeask as 1 or 2; then, if
 * homeViewModel exists, they mark the policy accepted and load rooms from 0. Kind 0 and any other
 * value call onAskConfirmed.
 */
package app.ui;

import android.content.DialogInterface;

import com.velrevio.businessforwa.MainActivity;

import app.home.feed.HomeViewModel;

public final class PolicyDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public PolicyDialogClickListener(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.kind) {
      default: {
        activity.onAskConfirmed();
      }
        return;
      case 1: {
        // Both choices resume loading in the same way; only the stored onetimeask value differs.
        activity.prefs.edit().putInt("onetimeask", 1).apply();
        HomeViewModel homeViewModel = activity.homeViewModel;
        if(homeViewModel != null) {
          activity.policyAccepted = true;
          homeViewModel.loadRooms(0);
         }
      }
        return;
      case 2: {
        activity.prefs.edit().putInt("onetimeask", 2).apply();
        HomeViewModel homeViewModel = activity.homeViewModel;
        if(homeViewModel != null) {
            activity.policyAccepted = true;

            homeViewModel.loadRooms(0);
        }
      }
    }
  }
}
