// Stand-in for the ads SDK's native ad loader builder; its loads give a plain local test ad.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import admob.NativeAdImpl;
import logging.AdLog;

public final class NativeAdLoaderBuilder extends AdSource {
    public final String adUnitId;
    public NativeAdListenerWrapper listener;

    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes the native ad options; the stand-in ad has no images or video for them to shape. */
    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public RemoteAdLoader build() throws RemoteException {
        return new RemoteAdLoader(this);
    }

    @Override
    public void load(AdRequestParcel request) {
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        if (error != null) {
            AdLog.error(error.message, null);
            return;
        }
        listener.listener.onNativeAdLoaded(new NativeAdImpl("Test ad", "Ad unit " + adUnitId, "Open"));
    }
}
