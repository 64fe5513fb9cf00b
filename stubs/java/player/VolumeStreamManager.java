// Stand-in for the video player library's stream volume manager, named by the help screen.
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows the device's media volume while registered.
 */
public class VolumeStreamManager {
    public final Context applicationContext;
    public VolumeChangeReceiver receiver;
    public int streamVolume;

    public VolumeStreamManager(Context context) {
        applicationContext = context.getApplicationContext();
        receiver = new VolumeChangeReceiver();
        applicationContext.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
            streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }
}
