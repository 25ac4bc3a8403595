/*
 * Robolectric tests for the RAM gauge, the RAM cleaner and the cooler screens, all built against 8
 * GiB total and 2 GiB free memory. The cleaner and cooler are checked through the text they show
 * and through the last package recorded as stopped by the ActivityManager shadow.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CPUCoolerActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CleanRamOne;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.Ram;
import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.evreto.proapps.smartpro.managerphone.batterylong.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RamScreensTest {

    @Before
    public void memory() {
        // 6 GiB of 8 in use, so the screens expect 75%.
        setMemory(8L << 30, 2L << 30);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String lastStopped() {
        // The shadow keeps the last package passed to killBackgroundProcesses; null means none was
        // stopped.
        return shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void ramShowsPercentInUseAndTotalAsHomeFormatsIt() {
        // Home is set up before Ram because the test expects Ram's total in the home screen's
        // format, 8 GB.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Ram ram = Robolectric.buildActivity(Ram.class).setup().get();
        assertEquals(75, ((ArcProgress) ram.findViewById(R.id.ram_progress)).getProgress());
        assertEquals("Total RAM: 8 GB", text(ram, R.id.totalRam));
    }

    @Test
    public void cleanRamOneStopsUserAppsOnlyAndSaysHowMany() {
        install("com.example.system", "System", true);
        install("com.example.one", "One", false);
        install("com.example.two", "Two", false);
        CleanRamOne clean = Robolectric.buildActivity(CleanRamOne.class).setup().get();
        // Three packages are installed but the flagged one is not stopped, so two are counted.
        assertEquals("2 apps stopped", text(clean, R.id.stoppedApps));
        // Stopping order is not fixed, so the last one may be either user app.
        assertTrue(Arrays.asList("com.example.one", "com.example.two").contains(lastStopped()));
        assertEquals("RAM in use: 75%", text(clean, R.id.ramInUse));
    }

    @Test
    public void coolerShowsBatteryTemperatureAndCoolDownStopsUserApps() {
        install("com.example.one", "One", false);
        // Sticky battery broadcast read by the cooler; 412 tenths of a degree shows as 41.2 °C.
        app().sendStickyBroadcast(BatteryTest.battery(50, 0, 412));
        CPUCoolerActivity cooler = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        assertEquals("41.2 °C", text(cooler, R.id.temperature));
        // Opening the cooler stops nothing; only the cool-down click does.
        assertNull(lastStopped());
        cooler.findViewById(R.id.coolDown).performClick();
        assertEquals("1 apps stopped", text(cooler, R.id.stoppedApps));
        assertEquals("com.example.one", lastStopped());
    }
}
