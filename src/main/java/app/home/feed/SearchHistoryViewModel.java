/*
 * AndroidViewModel that builds one SearchHistoryRepository from the application and keeps it for
 * its own lifetime.
 */
package app.home.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SearchHistoryViewModel extends AndroidViewModel {
    public final SearchHistoryRepository repository;

    public SearchHistoryViewModel(Application application) {
        super(application);
        repository = new SearchHistoryRepository(application);
    }
}
