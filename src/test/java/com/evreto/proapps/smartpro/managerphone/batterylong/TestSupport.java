/*
 * Sets up a simulated device for Robolectric tests by writing memory, storage, connectivity and
 * installed packages into the framework's shadows, which the app then reads back through the
 * normal Android services. Setters should run before the code under test queries those services.
 * Tasks posted to the main looper, including the stub ads' callbacks, run only when idle() drains
 * them.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/** The device's part, set through Robolectric's shadows. */
public class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        // Runs every task already queued on the main looper, so posted work such as onAdLoaded
        // happens here and not before.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        // Returns the next recorded activity start and removes it from the queue, or null when
        // none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** RAM in bytes. */
    public static void setMemory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Internal storage in blocks of 4096 bytes. */
    public static void setStorage(int blocks, int available) {
        // Free and available blocks are both set to the available count, so setStorage(1000, 250)
        // reports 250 × 4096 = 1,024,000 bytes available out of 4,096,000.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, available, available);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only false changes anything: it clears the active network, while true keeps the shadow's
        // current network info.
        if (!online) shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Installs a package; a user app also gets a launcher activity. */
    public static PackageInfo install(String packageName, CharSequence label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
        // System packages get no launcher entry, so launcher queries never list them.
        if (system) return info;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // The entry matches only an ACTION_MAIN plus CATEGORY_LAUNCHER intent restricted to this
        // package.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
        return info;
    }
}
