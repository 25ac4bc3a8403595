// Stand-in for the ad service's interstitial (InterstitialAd), with no network: each request
// loads, b() closes the ad at once and clears the loaded state. Callbacks are posted to the main
// thread, as a network ad reports later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** The ad unit id; no network, so it is not used. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
