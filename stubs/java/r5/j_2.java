// Stand-in for the Mobile Ads load error.
package r5;

public final class j_2 {
    public final String message;

    public j_2(String message) {
        this.message = message;
    }

    /** The error for loading this ad unit, or null: the stand-in serves any "ca-app-pub-" unit. */
    public static j_2 forAdUnit(String adUnitId) {
        if (adUnitId != null && adUnitId.startsWith("ca-app-pub-")) return null;
        return new j_2("Invalid ad unit id: " + adUnitId);
    }
}
