/*
 * Dialog button listener that cancels its dialog, the same as CancelDialogListener, through one
 * shared instance that holds no state.
 */
package app.main;

import android.content.DialogInterface;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
