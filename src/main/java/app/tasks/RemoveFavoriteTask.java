package app.tasks;

import app.main.FavoriteStore;

/**
 * Removes the favourites of one item id; run on MyDatabase.databaseWriteExecutor.
 */
public class RemoveFavoriteTask implements Runnable {
    public final FavoriteStore store;
    public final String itemId;

    public RemoveFavoriteTask(FavoriteStore store, String itemId) {
        this.store = store;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        store.source.deleteByItemId(itemId);
    }
}
