// Stand-in for the ads SDK's loader that runs queued jobs one at a time, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

import ads.Job;

public final class l5_2 {
    /** Jobs waiting, the next first. */
    public final ArrayDeque<Job> c = new ArrayDeque<>();
    /** The job under way, or null. */
    public Job d;
    /** The loader's state; 1 means it is running. */
    public int e;

    /** Takes the next waiting job as the current one when none is under way. */
    public synchronized void a() {
        if (d == null) d = c.pollFirst();
    }
}
