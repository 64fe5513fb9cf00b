// Stand-in for the Mobile Ads native ad.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import admob.NativeAdInternal;

public abstract class NativeAd {
    public abstract NativeAdInternal getMediaContent();

    /** An image of the ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
