// Stand-in for the ads SDK's impression owner of a measurement session, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class ImpressionOwner {
}
