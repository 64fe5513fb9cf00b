// Stand-in for the ads SDK's ad loader: runs its source's load on the main looper; no network.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class RemoteAdLoader {
    public final AdSource source;

    public RemoteAdLoader(AdSource source) {
        this.source = source;
    }

    public void loadAd(AdRequestParcel request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> source.load(request));
    }
}
