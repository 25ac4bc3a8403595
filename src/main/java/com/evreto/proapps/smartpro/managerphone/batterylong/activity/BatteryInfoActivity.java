/*
 * Reads the sticky battery broadcast once in onCreate and writes charge, status, source, health,
 * temperature, voltage and technology into text views; the figures do not refresh while the screen
 * stays open. The three switch helpers turn BatteryManager constants into words, and the charge is
 * computed by BatteryService.percent. isServiceRunning is a static check of a class name against
 * the services ActivityManager reports as running.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.service.BatteryService;

/**
 * Battery details, from the sticky battery broadcast.
 */
public class BatteryInfoActivity extends ToolbarActivity {

    /** True when the class is among the running services that ActivityManager lists. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on how many services are listed. A match needs the fully
        // qualified class name to be equal.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_battery_info);

        // A null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, so this is a one-time read.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // With no battery broadcast yet, every view keeps its layout text.
            return;
        }
        setText(R.id.batteryCharge, "Charge: " + BatteryService.percent(battery) + "%");
        // A missing extra defaults to 0, which matches no case in status, source or health, so it
        // shows as Unknown, Battery and Unknown.
        setText(R.id.batteryStatus, "Status: " + status(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)));
        setText(R.id.batterySource, "Power source: " + source(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
        setText(R.id.batteryHealth, "Health: " + health(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
        // Temperature arrives in tenths of a degree, so 312 shows as 31.2 °C. Dividing by 10.0
        // rather than 10 keeps the decimal.
        setText(R.id.batteryTemperature, "Temperature: " + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + " °C");
        setText(R.id.batteryVoltage, "Voltage: " + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV");
        // getStringExtra returns null when the extra is absent, and the concatenation then shows
        // the word null.
        setText(R.id.batteryTechnology, "Technology: " + battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            default:
                return "Unknown";
        }
    }

    /**
     * Zero, meaning unplugged, and any value not listed here both show as Battery.
     */
    private static String source(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Battery";
        }
    }

    /**
     * BATTERY_HEALTH_UNKNOWN and any value not listed here show as Unknown.
     */
    private static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            default:
                return "Unknown";
        }
    }
}
