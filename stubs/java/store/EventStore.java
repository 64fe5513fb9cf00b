// Stand-in for the transport runtime's event store, named by TypedAdapter.
package store;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    Encoding DEFAULT_ENCODING = Encoding.of("proto");

    Iterable<TransportContext> getActiveContexts();

    interface Producer {
        Object execute();
    }

    /** One metadata entry of an event; the third argument is unused. */
    class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
