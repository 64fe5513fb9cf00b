/*
 * Observes loaded pages of rooms for HomeFragment and appends each non-null page to its adapter.
 * On scroll-triggered pages it also inserts an ad placeholder row, hides the paging bar, and stops
 * the loading shimmer after the first result. A null page is ignored entirely.
 */
package app.home.feed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.main.SharedPost;

import java.util.List;

public final class ResultObserver implements Observer {
    public final HomeFragment owner;
    public final ShimmerFrameLayout shimmerLayout;

    @Override
    public final void onChanged(Object obj) {
        List rooms = (List) obj;
        View view = owner.adapter.progressView;
        if (rooms != null) {
            // progressView is non-null only after convert has made a paging request, so the first
            // page never gets this row.
            if (view != null && owner.nativeAd != null && rooms.size() > 0) {
                // placeholder row for the native ad
                rooms.add(1, new SharedPost(true));
                // The extra row shifts the page's last row by one. The trigger moves from 39 to
                // 40, matching positions 20–40 for 20 items plus the ad.
                owner.adapter.nextLoadPosition++;
            }
            owner.adapter.addData(rooms);
            // Ads are inserted only for a page that followed a request. The flag is then cleared,
            // so each request inserts ads at most once.
            if (owner.nativeAd != null && owner.adsRequested) {
                owner.insertAds(owner.nativeAd, rooms.size());
            }
            owner.adsRequested = false;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // adsShown makes the shimmer hide only on the first non-null result.
            if (!owner.adsShown) {
                shimmerLayout.stopShimmer();
                shimmerLayout.clearAnimation();
                shimmerLayout.setVisibility(View.GONE);
                owner.adsShown = true;
            }
        }
    }

    public ResultObserver(HomeFragment homeFragment, ShimmerFrameLayout shimmerFrameLayout) {
        this.owner = homeFragment;
        this.shimmerLayout = shimmerFrameLayout;
    }
}
