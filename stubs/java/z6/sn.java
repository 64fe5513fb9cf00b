// Stand-in for the ads SDK's empty ad loader, used when building the loader failed: it has no ad.
package z6;

import logging.AdLog;

public class sn {
    /** Serves an ad for the request; the empty loader has none and logs it. */
    public void load(kn request) {
        AdLog.error("No ad loader was built, so no ad is loaded.", null);
    }
}
