// Stand-in for the ads SDK's client registry: holds the factory of native ad loader builders.
package com.google.android.gms.internal.ads;

public final class AdClientRegistry {
    public static final AdClientRegistry INSTANCE = new AdClientRegistry();

    public final NativeAdLoaderBuilderFactory builderFactory = new NativeAdLoaderBuilderFactory();
}
