// Stand-in for the video player library's log, named by the help screen.
package util;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
