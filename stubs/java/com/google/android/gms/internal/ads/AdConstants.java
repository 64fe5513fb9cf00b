// Stand-in for the ads SDK's constants, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class AdConstants {
    /** Names of the native ad assets whose views take a click; the stand-in's ads register none. */
    public static final ImmutableList<String> CLICKABLE_ASSET_NAMES = new ArrayImmutableList<>();
}
