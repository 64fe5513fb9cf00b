// Stand-in for the ads SDK's ad error, named by MultiTask.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdError {
    public int code;
    public String message;
    public String domain;

    /** The error as a bundle for listeners across the binder. */
    public Bundle toInfo() {
        Bundle info = new Bundle();
        info.putInt("code", code);
        info.putString("message", message);
        info.putString("domain", domain);
        return info;
    }
}
