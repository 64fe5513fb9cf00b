// Stand-in for the ads SDK's native ad: text assets as plain values, no images or video.
package admob;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

public final class NativeAdImpl extends NativeAd {
    public final List<NativeAd.Image> images = Collections.emptyList();
    public final Assets delegate;
    private final NativeAdInternal mediaContent;

    public NativeAdImpl(String headline, String body, String callToAction) {
        delegate = new Assets(headline, body, callToAction);
        mediaContent = new NativeAdInternal(delegate);
    }

    @Override
    public NativeAdInternal getMediaContent() {
        return mediaContent;
    }

    /** The ad's values, read the way the SDK reads its remote ad. */
    public static final class Assets {
        private final String headline;
        private final String body;
        private final String callToAction;

        Assets(String headline, String body, String callToAction) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
        }

        public String getHeadline() throws RemoteException {
            return headline;
        }

        public String getBody() throws RemoteException {
            return body;
        }

        public String getCallToAction() throws RemoteException {
            return callToAction;
        }

        /**
         * Always false in this stub; the SDK answers from the loaded ad, which can hold video.
         */
        public boolean hasVideoContent() throws RemoteException {
            return false;
        }
    }
}
