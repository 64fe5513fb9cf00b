// Stand-in for the video player library's stream volume manager, named by the help screen.
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the device's volume changes while registered.
 */
public class VolumeStreamManager {
    public final Context applicationContext;
    public VolumeChangeReceiver receiver;

    public VolumeStreamManager(Context context) {
        applicationContext = context.getApplicationContext();
        receiver = new VolumeChangeReceiver();
        applicationContext.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public class VolumeChangeReceiver extends BroadcastReceiver {
        /** Nothing here reads the stream volume, so a change needs no work. */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
