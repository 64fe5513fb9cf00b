package main;

import android.content.DialogInterface;

import com.velrevio.businessforwa.notifications.addgroup;

/**
 * Yes on a location dialog of addgroup. Index 0 (allow to share, asked at start without a
 * location permission) allows sharing and turns the switch on, whose listener asks the permission.
 * Index 1 (location settings were refused) checks the settings again.
 */
public final class AllowLocationListener implements DialogInterface.OnClickListener {
    public final addgroup activity;
    public final int index;

    public AllowLocationListener(final addgroup activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (this.index == 0) {
            this.activity.prefs.edit().putBoolean("allowshareloc", true).apply();
            this.activity.locationSwitch.setChecked(true);
        } else {
            this.activity.checkLocationSettings();
        }
    }
}
