// Stand-in for the Mobile Ads mediation load callback's failure side, named by MultiTask.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    void onFailure(AdError adError);
}
