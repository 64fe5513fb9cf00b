// Stand-in for the ads SDK's task that creates a native ad loader builder for an ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class NativeAdLoaderBuilderTask {
    public final NativeAdLoaderBuilderFactory factory;
    public final String adUnitId;

    public NativeAdLoaderBuilderTask(NativeAdLoaderBuilderFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    /** Creates the builder here; the stand-in has no remote side, so the flag changes nothing. */
    public Object create(Context context, boolean remote) {
        return factory.newBuilder(context, adUnitId);
    }
}
