// Stand-in for the ads SDK's loader that runs queued jobs one at a time, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

import ads.Job;

public final class JobLoader {
    /** Jobs waiting, the next first. */
    public final ArrayDeque<Job> pendingJobs = new ArrayDeque<>();
    /** The job under way, or null. */
    public Job currentJob;
    /** The loader's state; 1 means it is running. */
    public int state;

    /** Takes the next waiting job as the current one when none is under way. */
    public synchronized void startNext() {
        if (currentJob == null) currentJob = pendingJobs.pollFirst();
    }
}
