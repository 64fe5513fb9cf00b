// Stand-in for the Mobile Ads AdLoader: the loader, the context and the request parcel maker.
package r5;

import android.content.Context;

import z6.kk;
import z6.rn;

public final class d_2 {
    public final kk a;
    public final Context b;
    public final rn c;

    public d_2(Context context, rn loader, kk parcels) {
        this.a = parcels;
        this.b = context;
        this.c = loader;
    }
}
