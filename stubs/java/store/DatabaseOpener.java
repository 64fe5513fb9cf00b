// Stand-in for the transport event store's database opener, named by TypedAdapter.
package store;

public interface DatabaseOpener {
    Object open();
}
