package app.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.velrevio.businessforwa.R;

/**
 * Every mode unlocks the header name field with its cancel and edit buttons.
 */
public final class ResetClickListener
    implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            int mode = this.mode;
            switch(mode) {
                default:
                    final var notificationsFragment2 = this.fragment;
                    notificationsFragment2.enableEditing((EditText)notificationsFragment2.headerView.findViewById(R.id.textView), (ImageButton)notificationsFragment2.headerView.findViewById(R.id.cancelit), (ImageButton)notificationsFragment2.headerView.findViewById(R.id.editnow));
                    break;
                case 0:
                    final var notificationsFragment = this.fragment;
                    notificationsFragment.enableEditing((EditText)notificationsFragment.headerView.findViewById(R.id.textView), (ImageButton)notificationsFragment.headerView.findViewById(R.id.cancelit), (ImageButton)notificationsFragment.headerView.findViewById(R.id.editnow));
                    break;
            }
        }

        public ResetClickListener(final NotificationsFragment notificationsFragment, final int n) {
            this.mode = n;
            this.fragment = notificationsFragment;
        }

        public final int mode;
        public final NotificationsFragment fragment;
    }
