/*
 * Wraps one favourite insert as a Runnable so that an executor can perform the database write
 * later.
 */
package app.core;

import app.home.feed.FavoriteEntry;
import app.main.FavoriteStore;

/**
 * Stores one favourite; run on MyDatabase.databaseWriteExecutor.
 */
public class AddFavoriteTask implements Runnable {
    public final FavoriteStore store;
    public final FavoriteEntry entry;

    public AddFavoriteTask(FavoriteStore store, FavoriteEntry entry) {
        this.store = store;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Inserts through the favourites DAO held in store.source, with the entry exactly as
        // given.
        store.source.insert(entry);
    }
}
