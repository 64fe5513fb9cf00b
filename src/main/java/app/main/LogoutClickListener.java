/*
 * Dialog confirm handler that resets the profile preferences, logs out of Parse and returns the
 * profile header to its signed-out state.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velrevio.businessforwa.R;
import com.parse.ParseUser;

public final class LogoutClickListener
    implements DialogInterface.OnClickListener {
        public LogoutClickListener(final NotificationsFragment profileFragment,
                            final Context context) {
            this.profileFragment = profileFragment;
            this.context = context;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            final var profile = this.profileFragment;

            // Update preferences to reflect logged out state
            profile.prefs.edit().putString("profilename", profile.getString(R.string.user)).apply();
            // The key must stay spelled "progileimage"; the image is marked as absent by storing
            // the text "null", not by removing the entry.
            profile.prefs.edit().putString("progileimage", "null").apply();
            profile.clearSelection();

            // Logout user
            final var context = this.context;
            // Logout comes after the preferences are reset and before signIn(context, false) and
            // the view updates.
            ParseUser.logOut();

            profile.signIn(context, false);

            profile.updateViews(View.VISIBLE, View.GONE, context);
            final View headerView = profile.headerView;
            // The header's name field is an EditText. It loses focus and is disabled before its
            // text resets, and disableEditing then receives the header's cancel and edit buttons.
            final EditText nameField = headerView.findViewById(R.id.textView);
            nameField.clearFocus();
            nameField.setEnabled(false);
            nameField.setText(R.string.user);
            profile.disableEditing(nameField, profile.headerView.findViewById(R.id.cancelit), profile.headerView.findViewById(R.id.editnow));
            ((ImageView) profile.headerView.findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_user2);
        }

        public final NotificationsFragment profileFragment;
        public final Context context;
    }
