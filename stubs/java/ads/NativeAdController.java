// Stand-in for the ads SDK's native ad controller, named by MultiTask.
package ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public interface NativeAdController {
    JSONObject getAssetJson();

    JSONObject getClickJson();

    Map<String, WeakReference<View>> getRegisteredViews();

    void onClick(ViewGroup group);

    void onTouch(View view, MotionEvent event);
}
