/*
 * Profile header listener that turns on name editing by passing the header's name field, cancel
 * button and edit button to enableEditing. Both switch branches make the same call, so mode does
 * not change the behaviour.
 */
package app.main;

import android.view.View;

import com.velrevio.businessforwa.R;

public final class ResetClickListener
    implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            switch(this.mode) {
                default:
                    // The views are looked up from headerView on each click, so the header must be
                    // inflated before the listener fires.
                    this.fragment.enableEditing(this.fragment.headerView.findViewById(R.id.textView), this.fragment.headerView.findViewById(R.id.cancelit), this.fragment.headerView.findViewById(R.id.editnow));
                    break;
                case 0:
                    this.fragment.enableEditing(this.fragment.headerView.findViewById(R.id.textView), this.fragment.headerView.findViewById(R.id.cancelit), this.fragment.headerView.findViewById(R.id.editnow));
                    break;
            }
        }

        public ResetClickListener(final NotificationsFragment notificationsFragment, final int mode) {
            this.mode = mode;
            this.fragment = notificationsFragment;
        }

        public final int mode;
        public final NotificationsFragment fragment;
    }
