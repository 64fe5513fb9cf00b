package app.home.feed;

import com.velrevio.businessforwa.home.SearchActivity;

/**
 * Interstitial load result for SearchActivity. A failure clears the stored ad; a success stores
 * it, cast to a6.a_2.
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
        a6.a_2 interstitialAd = (a6.a_2) obj;
        activity.interstitialAd = interstitialAd;
    }
}
