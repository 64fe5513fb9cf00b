/*
 * Handles the result of a Parse login for the profile screen. A null user is treated as a missing
 * account whatever the error, and a sign-up with the same username and password starts through
 * AccountSignUpCallback. A returned user gets an owner-only ACL, is saved lazily, and the
 * profile's groups are reloaded for the username.
 */
package app.main;

import com.parse.LogInCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class LoginCallback
    implements LogInCallback {
        @Override
        public final void done(final ParseUser user, final ParseException e) {
            final var notificationsFragment = this.profileFragment;
            final var username = this.username;
            final var password = this.password;
            if (user == null) {
                final var newUser = new ParseUser();
                newUser.setUsername(username);
                newUser.setPassword(password);
                newUser.signUpInBackground(new AccountSignUpCallback(notificationsFragment, newUser, username, password));
            } else {
                user.setACL(new ParseACL(user));
                user.saveEventually();
                notificationsFragment.refreshGroups(username);
            }
        }

        public LoginCallback(final NotificationsFragment notificationsFragment, final String username, final String password) {
            this.profileFragment = notificationsFragment;
            this.username = username;
            this.password = password;
        }

        public final String password;
        public final NotificationsFragment profileFragment;
        public final String username;
    }
