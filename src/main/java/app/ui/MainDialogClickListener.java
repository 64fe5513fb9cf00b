package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import app.click.ShareOrCancelClickListener;
import app.home.feed.HomeViewModel;

import java.util.Objects;

// Main-specific click listeners for dialogs/actions
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final MainActivity activity;

  public MainDialogClickListener(MainActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch(kind){
      // Kind 0 and any unlisted kind. If the view model is absent, only the dialog closes and
      // policyAccepted stays unchanged.
      default:
        {
          MainActivity mainActivity = this.activity;
          int i2 = MainActivity.REQUEST_CODE;
          Objects.requireNonNull(mainActivity);
            dialogInterface.cancel();

            HomeViewModel homeViewModel = mainActivity.homeViewModel;
            if(homeViewModel != null) {
              mainActivity.policyAccepted = true;
              homeViewModel.loadRooms(0);
            }

        }
        return;
      case 1:
        {
          MainActivity mainActivity = this.activity;
          // apply updates the in-memory value at once, so a read inside onAcceptanceReset already
          // sees false.
          mainActivity.prefs.edit().putBoolean("itsaccept", false).apply();
          mainActivity.onAcceptanceReset();
        }
        return;
      case 2:
        {
          MainActivity mainActivity = this.activity;
          int i2 = MainActivity.REQUEST_CODE;
          Objects.requireNonNull(mainActivity);
          final Dialog dialog = new Dialog(mainActivity);
          Objects.requireNonNull(dialog.getWindow());
          // A transparent window background lets the rateme layout draw its own shape.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          dialog.setContentView(R.layout.rateme);
          // Full width (-1, MATCH_PARENT) and wrapped height (-2, WRAP_CONTENT).
          dialog.getWindow().setLayout(-1, -2);
          dialog.findViewById(R.id.for_dilog).setOnClickListener(new MultiActionClickListener(mainActivity, dialog));


          dialog.findViewById(R.id.cancelrate).setOnClickListener(new ShareOrCancelClickListener(dialog));
          dialog.show();
        }
        return;
      case 3:
        {
          MainActivity mainActivity = this.activity;
          int i3 = MainActivity.REQUEST_CODE;
          Objects.requireNonNull(mainActivity);
            dialogInterface.cancel();
          try {
            // Opens this app's system settings page. A failure to start is ignored because the
            // dialog is already cancelled.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
            mainActivity.startActivity(intent);
          }catch (Exception ignored){}
        }
    }
  }
}
