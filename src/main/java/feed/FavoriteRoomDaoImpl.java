/*
 * Stores and reads saved favourites in one SQLite table through raw SQL on a RoomDatabase. Both
 * writes go through the writable helper inside runInTransaction. Both reads are LiveData built by
 * the invalidation tracker on the same table name, so each read runs its query again after a write
 * to that table. Column names differ from field names, so the insert's column list and the reader
 * in favorites must keep the same pairing.
 */
package feed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.home.feed.FavoriteEntry;

/**
 * FavoriteRoomDao over the "FaviriteRoom" table. Writes run in a transaction so the LiveData
 * queries are refreshed.
 */
public final class FavoriteRoomDaoImpl implements FavoriteRoomDao {
    public final RoomDatabase database;

    public FavoriteRoomDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(FavoriteEntry entry) {
        // Values are positional and must follow the INSERT's column list; for example, itemId is
        // the fourth value and lands in uploadid.
        Object[] values = {entry.title, entry.description, entry.imageUrl, entry.itemId, entry.savedAt, entry.link, entry.distance};
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO `FaviriteRoom` (`title`,`desc`,`image`,`uploadid`,`time`,`link`,`Distance`) VALUES (?,?,?,?,?,?,?)", values));
    }

    @Override
    public void deleteByItemId(String itemId) {
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM `FaviriteRoom` WHERE `uploadid` = ?", new Object[]{itemId}));
    }

    @Override
    public LiveData<List<FavoriteEntry>> favorites() {
        // The query runs when the LiveData is first observed and again whenever the tracker
        // reports that FaviriteRoom changed; false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"FaviriteRoom"}, false, () -> {
            List<FavoriteEntry> result = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT * FROM `FaviriteRoom` ORDER BY `time` DESC", new Object[0])) {
                while (cursor.moveToNext()) {
                    FavoriteEntry entry = new FavoriteEntry();
                    entry.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    entry.description = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                    entry.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    entry.itemId = cursor.getString(cursor.getColumnIndexOrThrow("uploadid"));
                    int timeIndex = cursor.getColumnIndexOrThrow("time");
                    // getLong would turn a NULL time into 0, so the null check keeps a missing
                    // time as null.
                    entry.savedAt = cursor.isNull(timeIndex) ? null : cursor.getLong(timeIndex);
                    entry.link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
                    entry.distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
                    result.add(entry);
                }
            }
            return result;
        });
    }

    @Override
    public LiveData<List<String>> rooms() {
        return database.getInvalidationTracker().createLiveData(new String[]{"FaviriteRoom"}, false, () -> {
            List<String> result = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT `uploadid` FROM `FaviriteRoom`", new Object[0])) {
                while (cursor.moveToNext()) {
                    // Index 0 is uploadid, the only column selected.
                    result.add(cursor.getString(0));
                }
            }
            return result;
        });
    }
}
