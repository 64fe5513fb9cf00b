package app.home.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.main.SharedPost;

import java.util.List;

/**
 * Pushes each loaded room list into HomeFragment's adapter and ends the loading shimmer the first
 * time a result arrives.
 */
public final class ResultObserver implements Observer {
    public final HomeFragment owner;
    public final ShimmerFrameLayout shimmerLayout;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.owner;
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        List iterable = (List) obj;
        View view = homeFragment.adapter.progressView;
        if (iterable != null) {
            // progressView is non-null only after the adapter has started a page load. The list
            // must be mutable, because an ad placeholder is added at index 1 and the load trigger
            // moves by one to match.
            if (view != null && homeFragment.nativeAd != null && iterable.size() > 0) {
                // placeholder row for the native ad
                iterable.add(1, new SharedPost(true));
                homeFragment.adapter.nextLoadPosition++;
            }
            homeFragment.adapter.addData(iterable);
            if (homeFragment.nativeAd != null && homeFragment.adsRequested) {
                homeFragment.insertAds(homeFragment.nativeAd, iterable.size());
            }
            // Cleared after every non-null result, so insertAds runs once per request.
            homeFragment.adsRequested = false;
            if (view != null) {
                view.setVisibility(8);
            }
            // Null results are ignored entirely. The shimmer is dismissed only on the first
            // non-null one.
            if (!homeFragment.adsShown) {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.clearAnimation();
                shimmerFrameLayout.setVisibility(8);
                homeFragment.adsShown = true;
            }
        }
    }

    public ResultObserver(HomeFragment homeFragment, ShimmerFrameLayout shimmerFrameLayout) {
        this.owner = homeFragment;
        this.shimmerLayout = shimmerFrameLayout;
    }
}
