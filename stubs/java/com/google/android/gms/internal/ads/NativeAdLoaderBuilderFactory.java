// Stand-in for the ads SDK's client factory: makes the builder of a native ad loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class NativeAdLoaderBuilderFactory {
    public NativeAdLoaderBuilder newBuilder(Context context, String adUnitId) {
        return new NativeAdLoaderBuilder(context, adUnitId);
    }
}
