// Stand-in for Google Sign-In's store of the signed-in account, kept in the library's Storage.
package app.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Unlike the library's store, this caches the account but not the sign-in options.
 */
public final class User {
    private static User instance;
    public final Storage storage;
    public GoogleSignInAccount account;

    private User(Storage storage) {
        this.storage = storage;
        this.account = storage.getSavedDefaultGoogleSignInAccount();
    }

    public static synchronized User getInstance(Context context) {
        if (instance == null) instance = new User(Storage.getInstance(context));
        return instance;
    }

    public synchronized void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        storage.saveDefaultGoogleSignInAccount(account, options);
        this.account = account;
    }

    public synchronized void clear() {
        storage.clear();
        account = null;
    }
}
