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

/**
 * All-rooms results tab: the same search as NearbyRoomsFragment, registered with SearchActivity
 * as its uploadedByFragment.
 */
public class SearchResultsFragment extends Fragment implements SearchResultsListener {

    public RecyclerView recyclerView;
    public SearchViewModel viewModel;
    public RoomsAdapter adapter;
    public String initialQuery;

    public SearchResultsFragment() { }
    public SearchResultsFragment(String initialQuery) { this.initialQuery = initialQuery; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearbyrooms, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewnear);
        recyclerView.setHasFixedSize(true);

        final Context context = getContext();
        if (context == null) return view;

        SearchActivity.uploadedByFragment = this;

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // The host must be SearchActivity; with a null listener RoomsAdapter pages through viewModel.
        adapter = new RoomsAdapter(0, new ArrayList<>(), context, null, viewModel, ((SearchActivity) context).searchResults);
        recyclerView.setAdapter(adapter);
        viewModel.searchResults.observe(getViewLifecycleOwner(), new NearbyRoomsObserver(this));

        if (initialQuery != null) {
            search(initialQuery);
        }
        return view;
    }

    @Override
    public void search(String query) {
        if (viewModel != null) {
            viewModel.searchRooms(0, query);
        }
        if (adapter != null && recyclerView != null) {
            adapter.getData().clear();
            recyclerView.setAdapter(adapter);
        }
    }
}
