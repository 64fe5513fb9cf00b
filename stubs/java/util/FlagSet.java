// Stand-in for a set of int flags, named by TypedAdapter.
package util;

public final class FlagSet {
}
