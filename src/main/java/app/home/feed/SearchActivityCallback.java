package app.home.feed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velrevio.businessforwa.home.SearchActivity;

/**
 * Interstitial load result for SearchActivity. A failure clears the stored ad; a success stores
 * it, cast to InterstitialAd.
 */
public class SearchActivityCallback extends a6.b_2 {
    public final SearchActivity activity;

    public SearchActivityCallback(SearchActivity activity) { this.activity = activity; }

    @Override
    public void a(r5.j_2 adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        activity.interstitialAd = interstitialAd;
    }
}
