/*
 * Runs the search screen: a search box over a history list, and a ViewPager2 of result tabs.
 * Typing queries the history store and shows the list. Submitting records the query, hides the
 * list and passes the query to whichever result fragments sit in the two static fields, which
 * onResume fills from the fragment manager and onDestroy releases. The saved location decides
 * whether there is one results tab, or a nearby tab plus a results tab. Intent extras can prefill
 * or submit a query when the screen opens.
 */
package com.velrevio.businessforwa.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velrevio.businessforwa.MyApplication;
import com.velrevio.businessforwa.R;
import com.parse.ParseGeoPoint;

import app.core.CctRequestAdapter;
import app.core.TypedAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.ActionClickListener;
import app.ui.MultiActionClickListener;
import app.ui.ZoomPageTransformer;

import app.home.feed.HomeViewModel;
import app.home.feed.InsertSearchTask;
import app.home.feed.ListObserver;
import app.home.feed.NearbyRoomsFragment;
import app.home.feed.SearchActivityCallback;
import app.home.feed.SearchHistoryEntry;
import app.home.feed.SearchHistoryRepository;
import app.home.feed.SearchHistoryViewModel;
import app.home.feed.SearchListener;
import app.home.feed.SearchQueryTask;
import app.home.feed.SearchResultsFragment;
import app.home.feed.SearchResultsListener;

import app.actions.BackClickListener;

public class SearchActivity extends AppCompatActivity {
    /**
     * Static so fragments can register themselves here. A new screen starts them afresh for its own
     * fragments, a resumed screen points them back at its own, and onDestroy clears those of a
     * finished screen so they don't outlive it.
     */
    public static SearchListener tagsFragment;
    /**
     * The registered SearchResultsFragment, which is the only tab when no location is saved and
     * the second tab otherwise; submit and the "uploadby" path cast it to that type.
     */
    public static SearchResultsListener uploadedByFragment;
    public ProgressBar progressBar;
    public InterstitialAd interstitialAd;
    public SearchHistoryViewModel searchViewModel;
    public SearchView searchView;
    /**
     * Only the first empty-text change runs the history query and shows the list; any later empty
     * text hides it. Both intent paths clear this because they fill the box themselves.
     */
    public boolean initialSearch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagsFragment = null;
        uploadedByFragment = null;
        setContentView(R.layout.activity_search);
        findViewById(R.id.imageButton2).setOnClickListener(new BackClickListener(this));
        HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Created before the rooms observer is registered, so the list is non-null from here on.
        favoriteIds = new ArrayList<>();
        viewModel.repository.source.rooms().observe(this, new app.ui.NearbyRoomsObserver(this));
        RecyclerView intro = findViewById(R.id.seachintro);
        searchView = findViewById(R.id.searchView);
        searchViewModel = new ViewModelProvider(this).get(SearchHistoryViewModel.class);
        progressBar = findViewById(R.id.progress_search);
        ViewPager2 viewPager = findViewById(R.id.view_pager2);

        // Multiplies a private field of the pager's inner RecyclerView through reflection
        RecyclerView recyclerView = null;
        try {
            // ViewPager2 keeps its pages in a private RecyclerView. Touch slop is the drag
            // distance before a scroll starts, so six times the slop needs a longer horizontal
            // drag to change tabs. If either field lookup fails, the exception is swallowed and
            // the default slop stays.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            recyclerView = (RecyclerView) field.get(viewPager);

            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 6);

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        // The interstitial is requested only while the app-wide showAds flag is set; submit clears
        // the flag after showing one.
        if (MyApplication.showAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest,new SearchActivityCallback(this));

        }
        viewPager.setPageTransformer(new ZoomPageTransformer());
        SharedPreferences prefs = getSharedPreferences(getString(R.string.saveprefer), MODE_PRIVATE);

        // The saved location string decides the tab layout: the default "null", or any value
        // containing "null", gives one tab and anything else gives two.
        final String lastLocation = prefs.getString("lastlcoation", "null");
        TabLayout tabLayout = findViewById(R.id.searchtabs);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (intro != null)
                    intro.setVisibility(View.GONE);
                return false;
            }
        });
        viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                if (lastLocation.contains("null")) {
                    return 1;
                }
                if (lastLocation.contains(">>")) {
                    String[] latlng = lastLocation.split(">>");
                    // the geo point is built from the saved location but not kept
                    new ParseGeoPoint(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
                    return 2;
                }
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {
                // Example: with "null" saved there is one tab, a SearchResultsFragment at position
                // 0; with "12.5>>77.1" there are two, a NearbyRoomsFragment at 0 and a
                // SearchResultsFragment at 1.
                if (position == 0) {
                    if (lastLocation.contains("null")) {
                        // Each fragment gets the query field as it stands when the pager creates
                        // it, not when the adapter is set.
                        return new SearchResultsFragment(query);
                    } else {
                        return new NearbyRoomsFragment(query);
                    }
                } else {
                    return new SearchResultsFragment(query);
                }
            }
        });
        // The labelling strategy is picked by the same "null" test as the tab count, so the labels
        // match one tab or two.
        TabLayoutMediator.TabConfigurationStrategy tabStrategy = lastLocation.contains("null") ? new CctRequestAdapter(this) : new TypedAdapter(this);
        TabLayoutMediator tabMediator = new TabLayoutMediator(tabLayout, viewPager, tabStrategy);
        // attach must come after setAdapter, because TabLayoutMediator refuses to attach to a
        // pager that has no adapter.
        tabMediator.attach();
        intro.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        HistoryAdapter adapter = new HistoryAdapter(this);
        intro.setAdapter(adapter);
        adapter.setAnimationEnable(true);
        com.chad.library.adapter.base.animation.ScaleInAnimation animation = new com.chad.library.adapter.base.animation.ScaleInAnimation();
        adapter.setAdapterAnimation(animation);
        // ViewModelProvider returns the same instance for the same owner and class, so this is the
        // same object as searchViewModel.
        SearchHistoryViewModel historyViewModel = new ViewModelProvider(this).get(SearchHistoryViewModel.class);

        // ListObserver passes each new history list into the adapter, which is how the query
        // tasks' results reach the screen.
        historyViewModel.repository.entries.observe(this, new ListObserver(adapter));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                progressBar.setVisibility(View.VISIBLE);
                SearchHistoryRepository repository = historyViewModel.repository;
                // The history write runs on the repository's executor, off the main thread, and
                // each entry is stamped with the submit time.
                repository.executor.execute(new InsertSearchTask(repository, new SearchHistoryEntry(query, System.currentTimeMillis())));
                intro.setVisibility(View.GONE);
                // The casts rely on onResume having stored fragments of exactly these types.
                if (tagsFragment != null) {
                    ((NearbyRoomsFragment) tagsFragment).search(query);
                }
                if (uploadedByFragment != null) {
                    ((SearchResultsFragment) uploadedByFragment).search(query);
                }

                // Stored so that fragments the pager creates after this submit start with the same
                // query.
                SearchActivity.this.query = query;
                if (interstitialAd != null) {
                    interstitialAd.show(SearchActivity.this);
                    // Clearing the flag means screens opened later load no interstitial.
                    MyApplication.showAds = false;
                }
                // Returning true marks the submit as handled, so the SearchView does not launch
                // its own search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                intro.setVisibility(View.VISIBLE);
                // Non-empty text runs the history query for that text; for example, typing "ca"
                // queues a query task for "ca" and keeps the list visible.
                if (newText.length() > 0) {
                    SearchHistoryRepository repository = historyViewModel.repository;
                    repository.executor.execute(new SearchQueryTask(repository, newText));
                } else {
                    if (initialSearch) {
                        SearchHistoryRepository repository = historyViewModel.repository;
                        repository.executor.execute(new SearchQueryTask(repository, newText));
                        intro.setVisibility(View.VISIBLE);
                        initialSearch = false;
                    } else {
                        intro.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });

        // An uploader name prefills the box without submitting; if "tagss" is also present, that
        // query replaces this text below.
        if(getIntent().hasExtra("nameis")){
            String uploaderName= getIntent().getStringExtra("nameis");
            if(uploaderName!=null&&uploaderName.length()>0){
                searchView.setQuery("uploaded by: "+uploaderName, false);
            }
        }



        // Expanded and focusable, so the search field is ready for input as the screen opens.
        searchView.setFocusable(true);
        searchView.setIconified(false);


        if (getIntent().hasExtra("tagss")) {
            String searchq = getIntent().getStringExtra("tagss");
            if (searchq != null) {
                // Passing true submits, so this path goes through onQueryTextSubmit: the query is
                // recorded in history, sent to any registered fragments, and the interstitial is
                // shown if one is loaded.
                searchView.setQuery(searchq, true);
                searchView.clearFocus();
                initialSearch = false;
                query = searchq;
                // Returning here skips the final reset that would empty the box.
                return;
            }
        } else if (getIntent().hasExtra("uploadby")) {
            String searchq = getIntent().getStringExtra("uploadby");
            intro.setVisibility(View.GONE);
            // This path searches the fragments directly, which this new screen's tabs do with query
            // once they are created, so no history entry is written and no ad is shown.
            if (uploadedByFragment != null) {
                ((SearchResultsFragment) uploadedByFragment).search(searchq);
            }
            if (tagsFragment != null) {
                ((NearbyRoomsFragment) tagsFragment).search(searchq);
            }
            if(getIntent().hasExtra("nameis")){
                String uploaderName= getIntent().getStringExtra("nameis");
                if(uploaderName!=null&&uploaderName.length()>0){
                    // The box shows the uploader label, but query holds the "uploadby" value, so
                    // the tabs search for that value and not for the label text.
                    searchView.setQuery("uploaded by: "+uploaderName, false);
                }
            }
            searchView.clearFocus();
            initialSearch = false;
            query = searchq;
            return;
        }
        // With neither extra, the screen opens with an empty box.
        searchView.setQuery("", false);

    }

    public String query;
    public List<String> favoriteIds;

    /**
     * The history list's adapter. A row's text submits its query; view4 only fills the box.
     */
    public static class HistoryAdapter extends BaseQuickAdapter<SearchHistoryEntry, BaseViewHolder> {
        public final SearchActivity activity;

        public HistoryAdapter(SearchActivity activity) {
            super(R.layout.adapter_search, null);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, final SearchHistoryEntry item) {
            // Each row shows the stored query text, and both click targets receive this adapter
            // and the row's entry.
            helper.setText(R.id.textView8, item.query);
            helper.getView(R.id.view4).setOnClickListener(new MultiActionClickListener(this, item));
            helper.getView(R.id.textView8).setOnClickListener(new ActionClickListener(this, item));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this screen's own fragments, for example after another search screen
        // overwrote the static fields. With two tabs, one fragment of each type is found.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultsFragment) {
                uploadedByFragment = (SearchResultsFragment) fragment;
            } else if (fragment instanceof NearbyRoomsFragment) {
                tagsFragment = (NearbyRoomsFragment) fragment;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the static fragment references so a finished activity's fragments, no longer
        // added to it, aren't kept alive; another open search screen keeps its own.
        if (tagsFragment != null && !((Fragment) tagsFragment).isAdded()) {
            tagsFragment = null;
        }
        if (uploadedByFragment != null && !((Fragment) uploadedByFragment).isAdded()) {
            uploadedByFragment = null;
        }
    }
}
