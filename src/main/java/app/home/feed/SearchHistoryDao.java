/*
 * Room DAO contract for search history: insert one entry, or find entries whose text contains a
 * term.
 */
package app.home.feed;

import java.util.List;

public interface SearchHistoryDao {

    void insert(SearchHistoryEntry entry);

    List<SearchHistoryEntry> searchByText(String query);
}
