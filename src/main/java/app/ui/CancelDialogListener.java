/*
 * Shared, stateless dialog button listener that cancels its dialog whichever button was pressed;
 * INSTANCE is the only copy created here.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

  public static final CancelDialogListener INSTANCE;
  static {
    INSTANCE = new CancelDialogListener();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.cancel();
  }
}
