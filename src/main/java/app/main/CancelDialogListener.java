/*
 * Dialog button listener that cancels its own dialog; one shared instance is reused because it
 * holds no state.
 */
package app.main;

import android.content.DialogInterface;

public final class CancelDialogListener
        implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
