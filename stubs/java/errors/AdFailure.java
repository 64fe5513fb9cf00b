// Stand-in for the ads SDK's ad error, named by MultiTask.
package errors;

import android.os.Bundle;

public class AdFailure {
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
