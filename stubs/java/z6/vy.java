// Stand-in for the ads SDK's wrapper of the app's native ad listener.
package z6;

import com.google.android.gms.ads.nativead.NativeAd;

public final class vy {
    public final NativeAd.OnNativeAdLoadedListener a;

    public vy(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
