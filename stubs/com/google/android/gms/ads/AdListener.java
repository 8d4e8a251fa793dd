// Stand-in for the Google Mobile Ads SDK, which no registry serves: the one callback the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the person closes a shown interstitial. */
    public abstract void onAdClosed();
}
