// Stand-in for the Mobile Ads interstitial load callback.
package a6;

public abstract class b_2 {
    /** The load failed. */
    public abstract void a(r5.j_2 error);

    /** The ad loaded; it is an InterstitialAd. */
    public abstract void b(Object ad);
}
