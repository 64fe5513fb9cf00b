// Stand-in for the ads SDK's mediation adapter creator; the stand-in has no adapters.
package z6;

public final class nw {
}
