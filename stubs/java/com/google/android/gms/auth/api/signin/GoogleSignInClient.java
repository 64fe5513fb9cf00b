// Stand-in for Google Sign-In's client: the sign-in intent and the sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import app.signin.User;

public class GoogleSignInClient {
    public final User store;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(User store, GoogleSignInOptions options) {
        this.store = store;
        this.options = options;
    }

    /** Nothing here answers it; whoever starts it gives the result (see GoogleSignIn). */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
        store.clear();
    }
}
