// Stand-in for the ads SDK's task that creates a native ad loader builder for an ad unit.
package z6;

import android.content.Context;

public final class wk {
    public final yk factory;
    public final String adUnitId;

    public wk(yk factory, Context context, String adUnitId, nw adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    /** Creates the builder here; the stand-in has no remote side, so the flag changes nothing. */
    public Object d(Context context, boolean remote) {
        return factory.a(context, adUnitId);
    }
}
