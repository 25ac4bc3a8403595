// Stand-in for the ad service's listener base (AdListener). No network: see AdView and g.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
