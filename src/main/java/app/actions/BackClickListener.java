/*
 * Finishes the activity given at construction whenever the bound view is clicked; the clicked view
 * itself is ignored.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen: leaves it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
