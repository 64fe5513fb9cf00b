package app.main;

import android.app.Application;

import com.velrevio.businessforwa.notifications.MyDatabase;

import feed.FavoriteRoomDao;

/**
 * The local stores of the shared database: the favourites (source) and the user's groups.
 */
public class FavoriteStore {
    public final FavoriteRoomDao source;
    public final GroupRepository groupRepository;

    public FavoriteStore(Application application) {
        MyDatabase database = MyDatabase.getDatabase(application);
        source = database.getFavoriteRoomDao();
        groupRepository = database.getMyRoomDao();
    }
}
