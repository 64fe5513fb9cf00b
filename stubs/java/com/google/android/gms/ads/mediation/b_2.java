// Stand-in for the Mobile Ads mediation load callback's failure side, named by MultiTask.
package com.google.android.gms.ads.mediation;

import errors.AdFailure;

public interface b_2 {
    void e(AdFailure adError);
}
