// Stand-in for the video player library's handler of one thread, named by the help screen.
package util;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper) {
        super(looper);
    }
}
