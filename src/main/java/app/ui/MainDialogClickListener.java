/*
 * Dialog button listener bound to MainActivity, where kind chooses one of four actions: resuming
 * room loading, resetting the itsaccept preference, opening a rate dialog, or opening this app's
 * settings page. Kind 0 and any unlisted value take the default branch.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import app.click.ShareOrCancelClickListener;
import app.home.feed.HomeViewModel;

import java.util.Objects;

// Main-specific click listeners for dialogs/actions
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainDialogClickListener(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch(kind){
      default:
        {
            dialogInterface.cancel();

            // Loading proceeds only when homeViewModel exists; policyAccepted is set before
            // loadRooms(0) is called.
            HomeViewModel homeViewModel = activity.homeViewModel;
            if(homeViewModel != null) {
              activity.policyAccepted = true;
              homeViewModel.loadRooms(0);
            }

        }
        return;
      case 1:
        {
          // apply updates the in-memory preferences at once, so the false flag is already visible
          // when onAcceptanceReset runs.
          activity.prefs.edit().putBoolean("itsaccept", false).apply();
          activity.onAcceptanceReset();
        }
        return;
      case 2:
        {
          // Builds a rate dialog with a transparent window background, full width and content
          // height. for_dilog opens the store listing through MultiActionClickListener kind 1, and
          // cancelrate closes the dialog.
          final Dialog dialog = new Dialog(activity);
          Objects.requireNonNull(dialog.getWindow());
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          dialog.setContentView(R.layout.rateme);
          dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          dialog.findViewById(R.id.for_dilog).setOnClickListener(new MultiActionClickListener(activity, dialog));


          dialog.findViewById(R.id.cancelrate).setOnClickListener(new ShareOrCancelClickListener(dialog));
          dialog.show();
        }
        return;
      case 3:
        {
            dialogInterface.cancel();
          try {
            // Opens the system details page for this package; any failure to start it is ignored,
            // and by then the prompt dialog has already been cancelled.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
          }catch (Exception ignored){}
        }
    }
  }
}
