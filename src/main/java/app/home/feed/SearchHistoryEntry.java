package app.home.feed;

/**
 * One row of the "Searchtext" history table: a submitted query and when it was made.
 */
public class SearchHistoryEntry {
    public int uid;
    public String query;
    public long time;

    public SearchHistoryEntry() {
    }

    public SearchHistoryEntry(String query, long time) {
        this.query = query;
        this.time = time;
    }
}
