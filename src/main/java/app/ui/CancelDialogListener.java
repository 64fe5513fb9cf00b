package app.ui;

import android.content.DialogInterface;

import com.velrevio.businessforwa.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

  /**
   * Holds no state, so one shared instance serves every dialog.
   */
  public static final CancelDialogListener INSTANCE;
  static {
    INSTANCE = new CancelDialogListener();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = MainActivity.REQUEST_CODE;
    dialogInterface.cancel();
  }
}
