/*
 * Shows room search results in a vertical list. onCreateView registers this fragment as
 * SearchActivity.tagsFragment, chooses a SearchViewModel and attaches a RoomsAdapter with no
 * ListListener, so load-more requests go straight to that view model. It then observes
 * searchResults through a NearbyRoomsObserver. A query passed to the constructor is searched when
 * the view is created; later queries arrive through search(tag), which resets paging and attaches
 * the adapter again.
 */
package app.home.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrevio.businessforwa.R;
import com.velrevio.businessforwa.home.SearchActivity;

import java.util.ArrayList;

import app.ui.NearbyRoomsObserver;

public class NearbyRoomsFragment extends Fragment implements SearchListener {

    public RecyclerView recyclerView;
    public SearchViewModel viewModel;
    public RoomsAdapter adapter;
    public String initialQuery;

    public static final int INITIAL_PAGE = 0;

    public NearbyRoomsFragment() { }
    public NearbyRoomsFragment(String initialQuery) { this.initialQuery = initialQuery; }

    /**
     * Clears the rows when there are any; an already empty list goes through removeAt(0) instead.
     * Paging starts afresh: the trigger at row 19, the offset at 0.
     */
    public final void resetList() {
        adapter.nextLoadPosition = 19;
        adapter.pageOffset = 0;
        if(adapter.getData().size() > 0)
            adapter.getData().clear();
        else
            adapter.removeAt(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearbyrooms , container, false);
        recyclerView = view.findViewById(R.id.recyclerViewnear);
        recyclerView.setHasFixedSize(true);

        final Context context = getContext();
        if (context == null) return view;

        // Static slot on SearchActivity; the most recently created fragment of this type occupies
        // it.
        SearchActivity.tagsFragment = this;

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The all-rooms tab searches without the saved location, which SearchViewModel reads only
        // through its application.
        viewModel = this instanceof SearchResultsFragment ? new SearchViewModel(null) : new ViewModelProvider(this).get(SearchViewModel.class);
        // Header layout 0 and a null ListListener are passed. The favorite ids come from the host,
        // which this cast requires to be a SearchActivity.
        adapter = new RoomsAdapter(0, new ArrayList<>(), context, null, viewModel, ((SearchActivity) context).favoriteIds);
        recyclerView.setAdapter(adapter);
        viewModel.searchResults.observe(getViewLifecycleOwner(), new NearbyRoomsObserver(this));

        // The list is reset before the first page is requested, so paging starts from trigger 19
        // and offset 0.
        if(initialQuery != null) {
            this.resetList();
            viewModel.searchRooms(INITIAL_PAGE, initialQuery);
        }

        return view;
    }

    @Override
    public void search(String tag) {
        // Each step has its own null check, because search can be called before onCreateView has
        // set these fields. The query is issued before the list is reset.
        if (viewModel != null) {
            viewModel.searchRooms(0, tag);
        }
        if(adapter != null && recyclerView != null) {
            this.resetList();
            // clear() on the backing list sends no change notification, so attaching the adapter
            // again makes the RecyclerView rebind from the emptied data.
            recyclerView.setAdapter(adapter);
        }
    }
}
