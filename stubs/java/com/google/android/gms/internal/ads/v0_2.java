// Stand-in for the ads SDK's holder of a JavaScript engine, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class v0_2 {
    /** The lock of the engine's state. */
    public final Object a = new Object();
    /** The engine's state; 1 marks a failed engine. */
    public int g;
}
