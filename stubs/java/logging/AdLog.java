// Stand-in for the ads SDK's logger, named by FeedAdapter and MultiTask.
package logging;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logError(String message) {
        Log.e("Ads", message);
    }

    public static void logException(String message, Throwable t) {
        error(message, t);
    }

    public static void warning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }
}
