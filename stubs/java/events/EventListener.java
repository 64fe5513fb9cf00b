// Stand-in for an analytics event listener, named by TypedAdapter.
package events;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
