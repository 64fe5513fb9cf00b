// Stand-in for the ads SDK's native ad loader builder; its loads give a plain local test ad.
package z6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import admob.NativeAdImpl;
import logging.AdLog;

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
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        if (error != null) {
            AdLog.error(error.message, null);
            return;
        }
        listener.a.onNativeAdLoaded(new NativeAdImpl("Test ad", "Ad unit " + adUnitId, "Open"));
    }
}
