// Stand-in for an ads SDK event handed to an event listener, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class AdEvent {
}
