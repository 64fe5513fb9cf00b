package app.click;

import android.app.Dialog;
import android.view.View;

import app.ui.InfoFragment;

/**
 * Closes what it was made for: kind 0 takes InfoFragment off the screen when its backdrop
 * (frameforshare) is tapped, kind 1 cancels the rate-me dialog.
 */
public final class ShareOrCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareOrCancelClickListener(InfoFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ShareOrCancelClickListener(Dialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((Dialog) target).cancel();
        } else {
            // The fragment was added on the back stack, so popping it shows the list again.
            ((InfoFragment) target).getParentFragmentManager().popBackStack();
        }
    }
}
