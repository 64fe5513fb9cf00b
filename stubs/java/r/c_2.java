// Stand-in for the ads SDK's logger.
package r;

import android.util.Log;

public final class c_2 {
    public static void l(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
