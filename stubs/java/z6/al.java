// Stand-in for the ads SDK's client registry: holds the factory of native ad loader builders.
package z6;

public final class al {
    public static final al f = new al();

    public final yk b = new yk();
}
