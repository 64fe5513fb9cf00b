package main;

import android.content.DialogInterface;

import com.velrevio.businessforwa.notifications.addgroup;

/**
 * Yes on "allow to share" for the cached fix (lat and lng split from "lastlcoation"): sharing is
 * remembered under "allowshareloc", the fix goes onto the group as "lat>>lng" and the switch is
 * checked.
 */
public final class AllowSharedLocationListener implements DialogInterface.OnClickListener {
    public final addgroup activity;
    public final String[] latLng;

    public AllowSharedLocationListener(final addgroup activity, final String[] latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.prefs.edit().putBoolean("allowshareloc", true).apply();
        this.activity.group.ownerId = this.latLng[0] + ">>" + this.latLng[1];
        this.activity.locationSwitch.setChecked(true);
    }
}
