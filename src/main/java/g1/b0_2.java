package g1;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import app.home.feed.HomeFragment;

/**
 * Hands the loaded native ad to HomeFragment. Rows already shown get the ad rows at once;
 * otherwise the ad is marked as requested, and ResultObserver inserts the rows with the first
 * non-empty page.
 */
public final class b0_2 implements NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment fragment;

    public b0_2(HomeFragment fragment) {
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
