// Stand-in for the ads SDK's viewability measurement client, named by MultiTask.
package ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.CreativeOwner;
import com.google.android.gms.internal.ads.ImpressionOwner;

public interface MeasurementClient {
    boolean isEnabled(Context context);

    String getVersion(Context context);

    IObjectWrapper createSession(String version, WebView webView, String referenceData, String sessionType, String partner);

    IObjectWrapper createSessionWithExtra(String version, WebView webView, String referenceData, String sessionType, String partner, String extra);

    IObjectWrapper createSessionWithOwners(String version, WebView webView, String referenceData, String sessionType, String partner, CreativeOwner creativeOwner, ImpressionOwner impressionOwner, String extra);

    IObjectWrapper createSessionWithOwnersAndExtra(String version, WebView webView, String referenceData, String sessionType, String partner, String extra, CreativeOwner creativeOwner, ImpressionOwner impressionOwner, String customData);

    void startSession(IObjectWrapper handle);

    void finishSession(IObjectWrapper handle);

    void registerView(IObjectWrapper handle, View view);

    void unregisterView(IObjectWrapper handle, View view);
}
