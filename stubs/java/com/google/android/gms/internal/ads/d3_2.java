// Stand-in for the ads SDK's constants, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class d3_2 {
    /** Names of the native ad assets whose views take a click; the stand-in's ads register none. */
    public static final f7_2<String> F = new q7_2<>();
}
