// Stand-in for the Mobile Ads load error.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /** The error for loading this ad unit, or null: the stand-in serves any "ca-app-pub-" unit. */
    public static LoadAdError forAdUnit(String adUnitId) {
        if (adUnitId != null && adUnitId.startsWith("ca-app-pub-")) return null;
        return new LoadAdError("Invalid ad unit id: " + adUnitId);
    }
}
