// Stand-in for the ads SDK's built ad request.
package com.google.android.gms.internal.ads;

public final class AdRequestParcel {
    public AdRequestParcel(AdRequestData builder) {
    }
}
