// Stand-in for the Mobile Ads AdLoader: the loader, the context and the request parcel maker.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.RemoteAdLoader;
import com.google.android.gms.internal.ads.RequestParcels;

public final class AdLoader {
    public final RequestParcels parcels;
    public final Context context;
    public final RemoteAdLoader loader;

    public AdLoader(Context context, RemoteAdLoader loader, RequestParcels parcels) {
        this.parcels = parcels;
        this.context = context;
        this.loader = loader;
    }
}
