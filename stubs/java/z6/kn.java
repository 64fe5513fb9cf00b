// Stand-in for the ads SDK's built ad request.
package z6;

public final class kn {
    public kn(jn builder) {
    }
}
