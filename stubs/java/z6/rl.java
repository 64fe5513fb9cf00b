// Stand-in for the ads SDK's native ad loader builder; its loads give a plain local test ad.
package z6;

import android.content.Context;
import android.os.RemoteException;

import admob.NativeAdImpl;

public final class rl extends sn {
    public final String adUnitId;
    public vy listener;

    public rl(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes the native ad options; the stand-in ad has no images or video for them to shape. */
    public void C0(mq options) throws RemoteException {
    }

    public void A1(vy listener) throws RemoteException {
        this.listener = listener;
    }

    public rn b() throws RemoteException {
        return new rn(this);
    }

    @Override
    public void load(kn request) {
        r5.j_2 error = r5.j_2.forAdUnit(adUnitId);
        if (error != null) {
            r.c_2.i(error.message, null);
            return;
        }
        listener.a.onNativeAdLoaded(new NativeAdImpl("Test ad", "Ad unit " + adUnitId, "Open"));
    }
}
