/*
 * Runnable that writes one history entry through repository.dao. That insert asserts it is off the
 * main thread, so this must run on a worker thread.
 */
package app.home.feed;

public class InsertSearchTask implements Runnable {
    public final SearchHistoryRepository repository;
    public final SearchHistoryEntry entry;

    public InsertSearchTask(SearchHistoryRepository repository, SearchHistoryEntry entry) {
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public void run() {
        repository.dao.insert(entry);
    }
}
