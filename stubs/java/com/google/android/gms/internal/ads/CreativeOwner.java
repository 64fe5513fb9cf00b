// Stand-in for the ads SDK's creative owner of a measurement session, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class CreativeOwner {
}
