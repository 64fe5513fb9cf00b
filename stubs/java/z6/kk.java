// Stand-in for the ads SDK's request parcel maker; with no wire, the request passes as it is.
package z6;

import android.content.Context;

public final class kk {
    public static final kk a = new kk();

    public kn a(Context context, kn request) {
        return request;
    }
}
