package feed;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.home.feed.FavoriteEntry;

/**
 * Access to the "FaviriteRoom" favourites table.
 */
public interface FavoriteRoomDao {

    void insert(FavoriteEntry entry);

    void deleteByItemId(String itemId);

    /**
     * All favourites, most recently saved first.
     */
    LiveData<List<FavoriteEntry>> favorites();

    /**
     * The item ids of all favourites.
     */
    LiveData<List<String>> rooms();
}
