package app.home.feed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.velrevio.businessforwa.notifications.MyDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Search history access: inserts and lookups run on executor, lookups post to entries.
 */
public class SearchHistoryRepository {
    public final SearchHistoryDao dao;
    public final ExecutorService executor = MyDatabase.databaseWriteExecutor;
    public final MutableLiveData<List<SearchHistoryEntry>> entries = new MutableLiveData<>();

    public SearchHistoryRepository(Application application) {
        dao = MyDatabase.getDatabase(application).getSearchTextDao();
    }
}
