// Stand-in for a list view of items, named by TypedAdapter.
package ui;

public class ItemList {
    public interface Listener {
    }
}
