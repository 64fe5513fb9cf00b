// Stand-in for the ads SDK's ad request builder: the test device ids.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class AdRequestData {
    public final HashSet<String> testDevices = new HashSet<>();
}
