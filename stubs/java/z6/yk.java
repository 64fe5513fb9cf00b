// Stand-in for the ads SDK's client factory: makes the builder of a native ad loader.
package z6;

import android.content.Context;

public final class yk {
    public rl a(Context context, String adUnitId) {
        return new rl(context, adUnitId);
    }
}
