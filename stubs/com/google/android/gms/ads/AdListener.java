// Stand-in for the ad service's listener base. No network: see AdView and InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
