// Stand-in for the messenger over the IMessengerCompat binder, named by MultiTask.
package messaging;

import android.os.IBinder;

public class CompatMessenger {
    public CompatMessenger(IBinder binder) {
    }
}
