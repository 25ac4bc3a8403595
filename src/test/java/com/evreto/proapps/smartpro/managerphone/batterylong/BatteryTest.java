/*
 * Robolectric tests for the battery path: BatteryService pushing broadcasts into HomeActivity's
 * static views, BatteryInfoActivity reading the sticky broadcast, and isServiceRunning checking
 * the shadow ActivityManager's service list. battery builds a complete ACTION_BATTERY_CHANGED
 * intent, so each test controls the level, plug state and temperature.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.BatteryInfoActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

import static com.evreto.proapps.smartpro.managerphone.batterylong.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    /**
     * Scale is fixed at 100 so that level equals the expected percent. Status, health, voltage and
     * technology are fixed values that the details test checks.
     */
    static Intent battery(int level, int plugged, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void serviceShowsEachBatteryChangeOnTheHomeScreenUntilDestroyed() {
        // Home is set up first so that its static views exist; the service skips any view that is
        // still null.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
        app().sendBroadcast(battery(40, BatteryManager.BATTERY_PLUGGED_AC, 355));
        // Broadcast delivery is queued, so the checks come after idle, once the receiver has run.
        idle();
        assertEquals("40%", HomeActivity.batteryPercent.getText().toString());
        // Level 40 becomes drawable level 40 × 100 = 4000 out of 10000.
        assertEquals(4000, HomeActivity.batteryLevel.getDrawable().getLevel());
        assertEquals(View.VISIBLE, HomeActivity.currentImageView.getVisibility());
        // 355 tenths divided by 10 in integer math gives 35, not 35.5.
        assertEquals(35, HomeActivity.temp_progress.getProgress());

        // Power disconnected carries no extras; the service hides the plug icon from the action
        // alone.
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        assertNotEquals(View.VISIBLE, HomeActivity.currentImageView.getVisibility());

        // After destroy the receiver is unregistered, so the 90% broadcast must leave the text at
        // 40%.
        service.destroy();
        app().sendBroadcast(battery(90, 0, 300));
        idle();
        assertEquals("40%", HomeActivity.batteryPercent.getText().toString());
    }

    @Test
    public void detailsScreenShowsTheStickyBatteryBroadcast() {
        // The broadcast is sticky, so the activity's registerReceiver(null, ...) returns it during
        // creation.
        app().sendStickyBroadcast(battery(76, BatteryManager.BATTERY_PLUGGED_USB, 312));
        BatteryInfoActivity screen = Robolectric.buildActivity(BatteryInfoActivity.class).setup().get();
        String shown = "";
        for (int id : new int[]{R.id.batteryCharge, R.id.batteryStatus, R.id.batterySource, R.id.batteryHealth,
                R.id.batteryTemperature, R.id.batteryVoltage, R.id.batteryTechnology}) {
            shown += ((TextView) screen.findViewById(id)).getText() + "\n";
        }
        // 312 tenths shows as 31.2. The USB plug value and the CHARGING and GOOD constants each
        // map through their switch helper.
        assertEquals("Charge: 76%\nStatus: Charging\nPower source: USB\nHealth: Good\nTemperature: 31.2 °C\n"
                + "Voltage: 4100 mV\nTechnology: Li-ion\n", shown);
    }

    @Test
    public void isServiceRunningAsksTheRunningServices() {
        // The shadow has not been given any services yet, so the list is empty and the check
        // fails.
        assertFalse(BatteryInfoActivity.isServiceRunning(app(), BatteryService.class));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), BatteryService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertTrue(BatteryInfoActivity.isServiceRunning(app(), BatteryService.class));
        // Only an exact class name matches, and HomeActivity is not among the listed services.
        assertFalse(BatteryInfoActivity.isServiceRunning(app(), HomeActivity.class));
    }
}
