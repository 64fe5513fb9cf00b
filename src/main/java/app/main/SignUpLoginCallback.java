/*
 * Finishes a sign-up that left no current user. When the follow-up login returns a user, it sets
 * the default ACL with current-user access, gives the user an owner-only ACL, saves lazily, and
 * reloads groups through the fragment held by AccountSignUpCallback. A null user does nothing, and
 * the error is ignored.
 */
package app.main;

import com.parse.LogInCallback;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseUser;

public final class SignUpLoginCallback
    implements LogInCallback {
        public SignUpLoginCallback(final AccountSignUpCallback accountSignUpCallback, final String username) {
            this.signUpCallback = accountSignUpCallback;
            this.username = username;
        }

        @Override
        public final void done(final ParseUser user, final ParseException e) {
            final var accountSignUpCallback = this.signUpCallback;
            final var username = this.username;
            if (user != null) {
                ParseACL.setDefaultACL(new ParseACL(ParseUser.getCurrentUser()), true);
                user.setACL(new ParseACL(user));
                user.saveEventually();
                final var notificationsFragment = accountSignUpCallback.profileFragment;
                notificationsFragment.refreshGroups(username);
            }
        }

        public final AccountSignUpCallback signUpCallback;
        public final String username;
    }
