// Stand-in for the ads SDK's native ad JSON source, named by MultiTask.
package ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();

    JSONObject getTouchJson();

    void dispatchTouch(MotionEvent event);
}
