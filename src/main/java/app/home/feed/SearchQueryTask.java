package app.home.feed;

import java.util.List;

/**
 * Runs the history lookup and passes the list, possibly empty, to repository.entries.
 */
public class SearchQueryTask implements Runnable {
    public final SearchHistoryRepository repository;
    public final String query;

    public SearchQueryTask(SearchHistoryRepository repository, String query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public void run() {
        List<SearchHistoryEntry> results = repository.dao.searchByText(query);
        repository.entries.postValue(results);
    }
}
