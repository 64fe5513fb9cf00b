// Stand-in for the Mobile Ads entry point. Its ads are made locally, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
