// Stand-in for the transport runtime's event store, named by TypedAdapter.
package store;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    Iterable<TransportContext> getActiveContexts();

    interface Producer {
        Object execute();
    }

    /** One metadata entry of an event; nothing here reads its values, so none are kept. */
    class Metadata {
        public Metadata(String key, String value, Object unused) {
        }
    }
}
