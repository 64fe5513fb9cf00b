// Stand-in for the ads SDK's ad loader: runs its source's load on the main looper; no network.
package z6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class rn {
    public final sn a;

    public rn(sn source) {
        this.a = source;
    }

    public void o0(kn request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> a.load(request));
    }
}
