// Stand-in for the Mobile Ads app open ad: a plain local test ad, shown as a toast.
package t5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class a_2 {
    public static void load(Context context, String adUnitId, AdRequest request, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            r5.j_2 error = r5.j_2.forAdUnit(adUnitId);
            if (error != null) {
                r.c_2.i(error.message, null);
            } else {
                callback.b(new a_2());
            }
        });
    }

    /** Shows the ad over the activity. */
    public void a(Activity activity) {
        Toast.makeText(activity, "Test ad", Toast.LENGTH_SHORT).show();
    }

    /** Told when an app open ad has loaded. */
    public abstract static class a_3 {
        public abstract void b(Object ad);
    }
}
