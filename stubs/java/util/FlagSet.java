// Stand-in for a set of int flags, named by TypedAdapter.
package util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();
}
