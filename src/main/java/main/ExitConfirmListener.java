package main;

import android.content.DialogInterface;

import com.velrevio.businessforwa.notifications.addgroup;

/**
 * Yes on the leave dialog of addgroup: the screen is closed without saving.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final addgroup activity;
    public final int kind;

    public ExitConfirmListener(final addgroup activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
