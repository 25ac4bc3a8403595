package com.evreto.proapps.smartpro.managerphone.batterylong.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.NewInsatllApp;

/**
 * From its creation until it is destroyed, writes each battery change to the static battery
 * views of HomeActivity and NewInsatllApp. Views of a screen not yet opened are null and skipped.
 */
public class BatteryService extends Service {

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        Intent sticky = registerReceiver(batteryReceiver, filter);
        if (sticky != null) {
            showBattery(sticky);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Power connected and disconnected carry no battery figures, so those come from the last
     * battery broadcast; the plug state comes from the action itself.
     */
    private void showBattery(Intent intent) {
        String action = intent.getAction();
        Intent battery = Intent.ACTION_BATTERY_CHANGED.equals(action) ? intent
                : registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean plugged = Intent.ACTION_POWER_CONNECTED.equals(action)
                || (!Intent.ACTION_POWER_DISCONNECTED.equals(action) && battery != null
                && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        int visibility = plugged ? View.VISIBLE : View.INVISIBLE;
        if (HomeActivity.currentImageView != null) HomeActivity.currentImageView.setVisibility(visibility);
        if (NewInsatllApp.currentImageView != null) NewInsatllApp.currentImageView.setVisibility(visibility);
        if (battery == null) {
            return;
        }
        int percent = percent(battery);
        showCharge(HomeActivity.batteryPercent, HomeActivity.batteryLevel, percent);
        showCharge(NewInsatllApp.batteryPercent, NewInsatllApp.batteryLevel, percent);
        if (HomeActivity.temp_progress != null) {
            HomeActivity.temp_progress.setProgress(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
        }
    }

    /** The charge of a battery broadcast, in percent. */
    public static int percent(Intent battery) {
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    /** The level drawable's fill runs from 0 to 10000. */
    private static void showCharge(TextView percentView, ImageView levelView, int percent) {
        if (percentView != null) percentView.setText(percent + "%");
        if (levelView != null) levelView.setImageLevel(percent * 100);
    }
}
