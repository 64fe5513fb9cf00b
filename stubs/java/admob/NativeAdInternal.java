// Stand-in for the ads SDK's media content of a native ad.
package admob;

public final class NativeAdInternal {
    public final NativeAdImpl.Assets delegate;

    public NativeAdInternal(NativeAdImpl.Assets delegate) {
        this.delegate = delegate;
    }
}
