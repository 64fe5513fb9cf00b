// Stand-in for the Mobile Ads interstitial: a plain local test ad, shown as a toast.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, a6.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            r5.j_2 error = r5.j_2.forAdUnit(adUnitId);
            if (error != null) {
                callback.a(error);
            } else {
                callback.b(new InterstitialAd());
            }
        });
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Test ad", Toast.LENGTH_SHORT).show();
    }
}
