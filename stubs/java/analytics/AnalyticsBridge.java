// Stand-in for the bridge that passes events to an analytics receiver, named by TypedAdapter.
package analytics;

import android.os.Bundle;

public class AnalyticsBridge {
    public Receiver receiver;

    public interface Receiver {
        void logEvent(String name, Bundle params);
    }
}
