/*
 * Room database for favorites, search history and group data, exposed through one lazily built
 * shared instance. getDatabase uses double-checked locking on the volatile INSTANCE, so concurrent
 * first callers end up with a single database. A fixed pool of four threads is kept for background
 * writes.
 */
package com.velrevio.businessforwa.notifications;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import feed.FavoriteRoomDao;
import app.home.feed.SearchHistoryDao;

import app.main.GroupRepository;

  public abstract class MyDatabase extends RoomDatabase {
    public abstract FavoriteRoomDao getFavoriteRoomDao();

    public abstract SearchHistoryDao getSearchTextDao();
    public abstract GroupRepository getMyRoomDao();
    public static volatile MyDatabase INSTANCE;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);
    public static MyDatabase getDatabase(final Application context) {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops a thread that waited from building a second database.
        if (INSTANCE == null) {
            synchronized (MyDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton keeps no activity alive.
                    RoomDatabase.Builder<MyDatabase> builder= Room.databaseBuilder(context.getApplicationContext(),
                                    MyDatabase.class, "myroom_database");
                    // When the schema version changes and no migration is provided, Room drops and
                    // recreates the tables, which discards stored favorites and history.
                    builder.fallbackToDestructiveMigration();
                    INSTANCE =builder.build();

                }
            }
        }
        return INSTANCE;
    }
}
