package app.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrevio.businessforwa.home.SearchActivity;

/**
 * All-rooms results tab: NearbyRoomsFragment's search without the saved location, registered with
 * SearchActivity as its uploadedByFragment; the location tab's role (tagsFragment) stays with the
 * nearby tab.
 */
public class SearchResultsFragment extends NearbyRoomsFragment implements SearchResultsListener {

    public SearchResultsFragment() { }
    public SearchResultsFragment(String initialQuery) { super(initialQuery); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchListener nearbyTab = SearchActivity.tagsFragment;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SearchActivity.tagsFragment = nearbyTab;
        SearchActivity.uploadedByFragment = this;
        return view;
    }
}
