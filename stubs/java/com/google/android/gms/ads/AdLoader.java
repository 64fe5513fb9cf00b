// Stand-in for the Mobile Ads AdLoader: the loader, the context and the request parcel maker.
package com.google.android.gms.ads;

import android.content.Context;

import z6.kk;
import z6.rn;

public final class AdLoader {
    public final kk parcels;
    public final Context context;
    public final rn loader;

    public AdLoader(Context context, rn loader, kk parcels) {
        this.parcels = parcels;
        this.context = context;
        this.loader = loader;
    }
}
