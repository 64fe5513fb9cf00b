package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrevio.businessforwa.notifications.FavoriteActivity;

import app.home.feed.FeedAdapter;

/**
 * Click on a native ad row of FeedAdapter (opens the ad's link) or on FavoriteActivity's exit
 * button (closes the screen).
 */
public final class AdClickListener implements View.OnClickListener {
    public final Object target;

    public AdClickListener(FeedAdapter adapter) {
        this.target = adapter;
    }

    public AdClickListener(FavoriteActivity activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof FavoriteActivity) {
            ((FavoriteActivity) target).finish();
            return;
        }
        FeedAdapter adapter = (FeedAdapter) target;
        // The ad settings are "type>>>title>>>text>>>link>>>image".
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.adConfig[3])));
    }
}
