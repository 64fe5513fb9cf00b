/*
 * One listener class serves two addgroup buttons, told apart only by the index fixed at
 * construction.
 */
package main;

import android.content.Intent;
import android.view.View;

import com.velrevio.businessforwa.notifications.addgroup;
import com.velrevio.businessforwa.notifications.help;

/**
 * Buttons of addgroup: index 0 (helpme) opens help; any other (cancelit) asks before leaving.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final addgroup activity;
    public final int index;

    public IndexedClickListener(final addgroup activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        if (this.index == 0) {
            this.activity.startActivity(new Intent(this.activity, help.class));
        } else {
            // Every index other than 0 hands leaving over to the activity's confirmExit.
            this.activity.confirmExit();
        }
    }
}
