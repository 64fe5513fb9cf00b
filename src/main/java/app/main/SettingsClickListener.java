/*
 * Turns a dialog button press into a jump to this app's page in the system settings.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "GOTO SETTINGS" on a permission dialog: closes it and opens this app's system settings page.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public SettingsClickListener(final Activity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Cancelled first so the dialog is already gone when the user returns from settings.
        dialog.cancel();
        // The package URI, built from this app's own package name, picks which app's details page
        // opens.
        this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.activity.getPackageName(), null)));
    }
}
