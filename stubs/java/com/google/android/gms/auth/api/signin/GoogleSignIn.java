// Stand-in for Google Sign-In's entry point; the sign-in's result intent brings the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.signin.User;

/**
 * There is no Google account screen here: whoever answers the sign-in intent gives the account as
 * the result intent's extras "id", "displayName" and "photoUrl".
 */
public final class GoogleSignIn {
    /** The client of the sign-in under way; its store keeps the account that the result brings. */
    private static GoogleSignInClient client;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        client = new GoogleSignInClient(User.getInstance(context), options);
        return client;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        User store = User.getInstance(context);
        synchronized (store) {
            return store.account;
        }
    }

    /** A result without an id is a cancelled sign-in. The account is read through its JSON form. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        try {
            JSONObject json = new JSONObject().put("id", id).put("obfuscatedIdentifier", id)
                    .put("displayName", data.getStringExtra("displayName"))
                    .put("photoUrl", data.getStringExtra("photoUrl"))
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("grantedScopes", new JSONArray());
            GoogleSignInAccount account = GoogleSignInAccount.zaa(json.toString());
            client.store.save(account, client.options);
            return Tasks.forResult(account);
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
