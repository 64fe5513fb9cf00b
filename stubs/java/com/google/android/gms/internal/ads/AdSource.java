// Stand-in for the ads SDK's empty ad loader, used when building the loader failed: it has no ad.
package com.google.android.gms.internal.ads;

import logging.AdLog;

public class AdSource {
    /** Serves an ad for the request; the empty loader has none and logs it. */
    public void load(AdRequestParcel request) {
        AdLog.error("No ad loader was built, so no ad is loaded.", null);
    }
}
