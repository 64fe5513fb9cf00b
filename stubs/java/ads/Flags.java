// Stand-in for the ads SDK's flag list, named by MultiTask.
package ads;

public final class Flags {
    public static final Flag MEASUREMENT_SWITCH = new Flag(Boolean.FALSE);
}
