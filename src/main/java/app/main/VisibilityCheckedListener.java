/*
 * Switch listener on the profile screen that stores the checked state under the "visibleimage"
 * preference and sets the label to dispplayornot when checked or dispplaynot when not.
 */
package app.main;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velrevio.businessforwa.R;

public final class VisibilityCheckedListener
    implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
            final var profileFragment = this.profileFragment;
            final var visibilityLabel = this.visibilityLabel;
            // apply() saves asynchronously, so the label changes without waiting for the write.
            profileFragment.prefs.edit().putBoolean("visibleimage", checked).apply();
            visibilityLabel.setText(checked ? R.string.dispplayornot : R.string.dispplaynot);
        }

        public VisibilityCheckedListener(final NotificationsFragment profileFragment, final TextView visibilityLabel) {
            this.profileFragment = profileFragment;
            this.visibilityLabel = visibilityLabel;
        }

        public final TextView visibilityLabel;
        public final NotificationsFragment profileFragment;
    }
