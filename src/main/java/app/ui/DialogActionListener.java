/*
 * Dialog button listener whose constructor sets kind, and kind picks the action. Kind 0, and any
 * unmatched value, moves a ViewPager2 to page 1. Kind 1 either asks MainActivity for permissions
 * or, once a rationale is due, opens a second dialog that leads to the app settings. Kind 2
 * records the click in an AtomicInteger.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import java.util.concurrent.atomic.AtomicInteger;

// Dialog button listeners: page switch, permission prompt, choice capture
public final class DialogActionListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final Object target;

  public DialogActionListener(ViewPager2 viewPager2) {
    this.kind = 0;
    this.target = viewPager2;
  }

  public DialogActionListener(MainActivity.PermissionsCallback callback) {
    this.kind = 1;
    this.target = callback;
  }

  public DialogActionListener(AtomicInteger atomicInteger) {
    this.kind = 2;
    this.target = atomicInteger;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch(kind) {
      default:
        ViewPager2 viewPager2 = (ViewPager2) target;
        viewPager2.setCurrentItem(1);
        return;
      case 1:
        MainActivity.PermissionsCallback callback = (MainActivity.PermissionsCallback) target;
        MainActivity mainActivity = callback.activity;
        // The first click calls askPermissions and sets showRationale, so a later click through
        // this listener shows the settings dialog instead of asking again.
        if (mainActivity.showRationale) {
          AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
          builder.setTitle(R.string.grand_pemisson);
          builder.setMessage(R.string.needpermission);

          builder.setPositiveButton(R.string.goto_setting, new MainDialogClickListener(mainActivity, 3));
          builder.setNegativeButton(mainActivity.getString(android.R.string.cancel), DismissDialogListener.INSTANCE);
          builder.show();
        } else {
          mainActivity.askPermissions();
          mainActivity.showRationale = true;
          dialog.cancel();
        }
        return;
      // Stores which unchanged, for example the index of the picked item when this listener serves
      // a list of choices, so that the dialog's creator can read it afterwards.
      case 2:
        ((AtomicInteger) target).set(which);
    }
  }
}
