/*
 * Handles the result of a Parse sign-up that LoginCallback starts when a login returns no user. On
 * success with a current user, it sets a default ACL for that user, gives the new user an
 * owner-only ACL, saves it lazily and reloads the profile's groups. If sign-up succeeds but no
 * current user exists, it logs in with the stored username and password and leaves the rest to
 * SignUpLoginCallback.
 */
package app.main;

import android.view.View;
import android.widget.Toast;

import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

/**
 * Signup result. An error is shown and the profile goes back to its signed-out views.
 */
public class AccountSignUpCallback
    implements SignUpCallback {
        public AccountSignUpCallback(final NotificationsFragment notificationsFragment, final ParseUser user, final String username, final String password) {
            this.profileFragment = notificationsFragment;
            this.user = user;
            this.username = username;
            this.password = password;
        }

        @Override
        public void done(final ParseException parseException) {
            if (parseException == null) {
                final var currentUser = ParseUser.getCurrentUser();
                if (currentUser != null) {
                    // The true argument also gives the current user access on each later object
                    // that receives this default ACL.
                    ParseACL.setDefaultACL(new ParseACL(ParseUser.getCurrentUser()), true);
                    this.user.setACL(new ParseACL(currentUser));
                    // saveEventually queues the save, so it can complete later, for example once
                    // the device is back online.
                    this.user.saveEventually();
                    this.profileFragment.refreshGroups(this.username);
                } else {
                    final var username = this.username;
                    // With no session after sign-up, an explicit login follows, and
                    // SignUpLoginCallback repeats the ACL setup and group refresh.
                    ParseUser.logInInBackground(username, password, new SignUpLoginCallback(this, username));
                }
            } else {
                final var context = this.profileFragment.getContext();
                Toast.makeText(context, parseException.getMessage(), Toast.LENGTH_LONG).show();
                this.profileFragment.updateViews(View.VISIBLE, View.GONE, context);
            }
        }

        public final String password;
        public final NotificationsFragment profileFragment;
        public final ParseUser user;
        public final String username;
    }
