// Stand-in for the ads SDK's holder of flag values, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class FlagValues {
    /** The value of each flag that has one; a Flag reads itself from here. */
    public final Map<Object, Object> values = new HashMap<>();
}
