// Stand-in for the ads SDK's request parcel maker; with no wire, the request passes as it is.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class RequestParcels {
    public static final RequestParcels INSTANCE = new RequestParcels();

    public AdRequestParcel toParcel(Context context, AdRequestParcel request) {
        return request;
    }
}
