/*
 * Profile-screen button listener that opens one of two activities: destination 0 starts
 * FavoriteActivity, and any other value starts the add-group screen.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.velrevio.businessforwa.notifications.FavoriteActivity;
import com.velrevio.businessforwa.notifications.addgroup;

public final class NavigationClickListener
    implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            switch(this.destination) {
                default:
                    // This branch builds the Intent from the fragment's context and case 0 from
                    // its activity; either works only while the fragment is attached.
                    this.fragment.startActivity(new Intent(this.fragment.getContext(), addgroup.class));
                    break;
                case 0:
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), FavoriteActivity.class));
                    break;
            }
        }

        public NavigationClickListener(final NotificationsFragment profileFragment, final int destination) {
            this.fragment = profileFragment;
            this.destination = destination;
        }

        public final int destination;
        public final NotificationsFragment fragment;
    }
