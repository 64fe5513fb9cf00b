package main;

import android.content.DialogInterface;
import android.location.Location;

import com.velrevio.businessforwa.notifications.addgroup;

/**
 * Yes on "allow to share" for a fresh fix: sharing is remembered under "allowshareloc", the fix
 * goes onto the group as "lat>>lng" and the switch is checked.
 */
public final class AllowShareListener implements DialogInterface.OnClickListener {
    public final addgroup activity;
    public final Location location;

    public AllowShareListener(final addgroup activity, final Location location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.prefs.edit().putBoolean("allowshareloc", true).apply();
        this.activity.group.ownerId = this.location.getLatitude() + ">>" + this.location.getLongitude();
        this.activity.locationSwitch.setChecked(true);
    }
}
