package app.home.feed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velrevio.businessforwa.home.SearchActivity;

/**
 * Interstitial load result for SearchActivity. A failure clears the stored ad; a success stores
 * it.
 */
public class SearchActivityCallback extends InterstitialAdLoadCallback {
    public final SearchActivity activity;

    public SearchActivityCallback(SearchActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
