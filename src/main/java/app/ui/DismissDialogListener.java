package app.ui;

import android.content.DialogInterface;

import com.velrevio.businessforwa.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

  /**
   * Holds no state and is shared. It calls cancel, not dismiss, so any cancel listener on the
   * dialog also runs.
   */
  public static final DismissDialogListener INSTANCE;
  static {
    INSTANCE = new DismissDialogListener();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = MainActivity.REQUEST_CODE;
    dialogInterface.cancel();
  }
}
