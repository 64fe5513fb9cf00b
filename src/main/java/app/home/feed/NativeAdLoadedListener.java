package app.home.feed;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Hands the loaded native ad to HomeFragment. Rows already shown get the ad rows at once;
 * otherwise the ad is marked as requested, and ResultObserver inserts the rows with the first
 * non-empty page.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment fragment;

    public NativeAdLoadedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
        List rows = fragment.adapter.getData();
        if (rows.isEmpty()) {
            fragment.adsRequested = true;
        } else {
            fragment.insertAds(nativeAd, rows.size());
        }
    }
}
