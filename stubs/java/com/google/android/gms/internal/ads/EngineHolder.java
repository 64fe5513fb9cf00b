// Stand-in for the ads SDK's holder of a JavaScript engine, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class EngineHolder {
    /** The lock of the engine's state. */
    public final Object lock = new Object();
    /** The engine's state; 1 marks a failed engine. */
    public int state;
}
