// Stand-in for the ads SDK's report of an ad event to tracking URLs, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class TrackingReport {
    /** The ad response the ad came in. */
    public Object response;
    public Ad ad;
    public UrlBuilder urlBuilder;
    public Pinger pinger;

    /** The ad, with its tracking URLs. */
    public static final class Ad {
        public List<String> urls;
    }

    /** Fills the event into the ad's tracking URLs. */
    public interface UrlBuilder {
        List<String> build(Object response, Ad ad, boolean click, String event, String value, List<String> urls);
    }

    /** Calls the URLs. */
    public interface Pinger {
        void send(List<String> urls);
    }
}
