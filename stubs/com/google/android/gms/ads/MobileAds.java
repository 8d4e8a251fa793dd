// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not shown here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The ad service this would start is not here; nothing needs starting. */
    public static void initialize(Context context, String applicationId) {
    }
}
