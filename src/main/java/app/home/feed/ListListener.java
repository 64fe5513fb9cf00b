package app.home.feed;

/**
 * Asked by RoomsAdapter for the page of rows starting at offset; a null text keeps the last search.
 */
public interface ListListener {
    void loadMore(int offset, String text);
}
