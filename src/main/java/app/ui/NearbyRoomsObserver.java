package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velrevio.businessforwa.home.SearchActivity;

import java.util.HashMap;
import java.util.List;

import app.home.feed.NearbyRoomsFragment;
import app.home.feed.RoomsAdapter;
import app.main.NotificationsFragment;

/**
 * One observer for three screens; the constructor fixes kind. Kind 0 keeps SearchActivity's
 * favourite ids, kind 1 adds a page of search results to a results tab, kind 2 gives the upload
 * counts to NotificationsFragment's adapter.
 */
public final class NearbyRoomsObserver implements Observer {
    public final int kind;
    public final Object target;

    public NearbyRoomsObserver(SearchActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public NearbyRoomsObserver(NearbyRoomsFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public NearbyRoomsObserver(NotificationsFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Filled in place: the results adapters hold this same list.
                List<String> favoriteIds = ((SearchActivity) target).favoriteIds;
                favoriteIds.clear();
                if (value != null) {
                    favoriteIds.addAll((List<String>) value);
                }
            }
                return;
            case 2: {
                NotificationsFragment fragment = (NotificationsFragment) target;
                fragment.adapter.countByGroup = (HashMap<String, Integer>) value;
                fragment.adapter.notifyDataSetChanged();
            }
                return;
            default: {
                RoomsAdapter adapter = ((NearbyRoomsFragment) target).adapter;
                if (value != null) {
                    adapter.addData((List) value);
                }
                // Ends the page spinner of the row that asked for this page and the screen's one.
                if (adapter.progressView != null) {
                    adapter.progressView.setVisibility(View.GONE);
                }
                ((SearchActivity) adapter.context).progressBar.setVisibility(View.GONE);
            }
        }
    }
}
