/*
 * Shared, stateless button listener that cancels its dialog and ignores which button was pressed;
 * INSTANCE is the only instance created here.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

  public static final DismissDialogListener INSTANCE;
  static {
    INSTANCE = new DismissDialogListener();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.cancel();
  }
}
