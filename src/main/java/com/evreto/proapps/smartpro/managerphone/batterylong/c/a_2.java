/*
 * Wraps a private SharedPreferences file named rate_us that holds one integer, read with a default
 * of 0.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the count of rate-now taps in SharedPreferences.
 */
public class a_2 {
    private static final String RATE_CLICK_COUNT = "rateClickCount";
    private final SharedPreferences preferences;

    public a_2(Context context) {
        preferences = context.getSharedPreferences("rate_us", Context.MODE_PRIVATE);
    }

    public int getGetRateClickCount() {
        return preferences.getInt(RATE_CLICK_COUNT, 0);
    }

    public void setRateClickCount(int count) {
        // apply writes to disk in the background, but getGetRateClickCount sees the new value at
        // once.
        preferences.edit().putInt(RATE_CLICK_COUNT, count).apply();
    }
}
