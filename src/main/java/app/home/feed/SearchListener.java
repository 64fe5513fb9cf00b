package app.home.feed;

/**
 * The nearby-rooms tab of SearchActivity, which the activity hands each new search.
 */
public interface SearchListener {
    void search(String query);
}
