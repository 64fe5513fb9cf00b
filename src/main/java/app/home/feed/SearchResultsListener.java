package app.home.feed;

/**
 * The all-rooms tab of SearchActivity, which the activity hands each new search.
 */
public interface SearchResultsListener {
    void search(String query);
}
