/*
 * Shows the user's favorites in a vertical list. The adapter starts empty, and a ListObserver
 * passes each list that the repository's favorites LiveData emits into it while this activity is
 * active. AdClickListener handles clicks on the exit button.
 */
package com.velrevio.businessforwa.notifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrevio.businessforwa.R;

import java.util.ArrayList;

import app.actions.AdClickListener;
import app.home.feed.HomeViewModel;
import app.home.feed.ListObserver;
import app.main.FavoritesAdapter;

public class FavoriteActivity extends AppCompatActivity {
    public static final int defaultType = 0;
  public HomeViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        RecyclerView recyclerView = findViewById(R.id.favoriterecyceler);
        // Tells RecyclerView that changes to its contents do not resize it, so it can skip
        // relayout of its own bounds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        FavoritesAdapter adapter = new FavoritesAdapter(defaultType, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        // The ViewModel outlives configuration changes, so the observed repository is kept across
        // rotation.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.repository.source.favorites().observe(this, new ListObserver(adapter));
        findViewById(R.id.exitfaavorte).setOnClickListener(new AdClickListener(FavoriteActivity.this));

    }
}
