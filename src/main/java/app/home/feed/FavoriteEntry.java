package app.home.feed;

/**
 * One starred row of the "FaviriteRoom" table. itemId is the starred row's object id.
 */
public class FavoriteEntry {
    public String title;
    public String description;
    public String imageUrl;
    public int distance;
    public String link;
    public String itemId;
    public Long savedAt;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
