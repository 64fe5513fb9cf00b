/*
 * Puts a yes/no confirmation in front of logging out: only yes hands the fragment and context on
 * to app.main.LogoutClickListener, while no closes the dialog through the shared
 * CancelDialogListener.
 */
package app.auth;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velrevio.businessforwa.R;

import app.main.CancelDialogListener;
import app.main.NotificationsFragment;

/**
 * The log-out button of the profile header. It asks first; yes runs app.main.LogoutClickListener.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final NotificationsFragment profileFragment;
    public final Context context;

    public LogoutClickListener(final NotificationsFragment profileFragment, final Context context) {
        this.profileFragment = profileFragment;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        // A fresh dialog, and a fresh yes listener, are built from the stored context on every
        // tap, so nothing carries over between taps.
        new AlertDialog.Builder(this.context)
                .setTitle(R.string.logout)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(android.R.string.yes, new app.main.LogoutClickListener(this.profileFragment, this.context))
                .setNegativeButton(android.R.string.no, CancelDialogListener.instance)
                .show();
    }
}
