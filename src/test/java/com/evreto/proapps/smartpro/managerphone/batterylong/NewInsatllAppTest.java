/*
 * Robolectric tests for the screen opened with a package name in the pkgname extra: it shows that
 * package's label, version, storage size and icon beside memory and storage percents, and offers a
 * banner slider, shortcuts to other screens and a button that opens the package. Each test builds
 * the screen from an intent, then reads its views, its toasts or the next started activity. The
 * last test reaches the screen through the notification the home screen posts, as a tap on the
 * device would. Picasso's static instance is cleared before each test so images load through a new
 * one.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.BatteryInfoActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.NewInsatllApp;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.StorageListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.Ram;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static com.evreto.proapps.smartpro.managerphone.batterylong.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewInsatllAppTest {
    /**
     * Package shown in the detail tests; it is also the first of the banner apps.
     */
    private static final String PKG = "com.speedometer.evreto.gpsdigitalpro.offline.hud.new";
    /**
     * The four packages the slider banners point to; installing all of them lets every banner
     * start its app.
     */
    private static final String[] BANNER_APPS = {PKG, "com.evreto.restorepics.freerecoverofphotos.newrestoreapp.recoveryvideopro.backalldatapro",
            "square.instae.emoji.editpics.free.new", "com.evreto.smartbackup.plusswitch.fastrestore"};

    /** Each test gets a new Picasso. */
    @Before
    public void newPicasso() throws Exception {
        // Picasso keeps its instance in the private static field singleton; setting it to null
        // through reflection makes the next use build a new one.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    private static NewInsatllApp open(String pkg) {
        Intent intent = new Intent(app(), NewInsatllApp.class);
        // A null package leaves the extra out, the case in which the screen must bind nothing.
        if (pkg != null) intent.putExtra("pkgname", pkg);
        return Robolectric.buildActivity(NewInsatllApp.class, intent).setup().get();
    }

    private static String text(NewInsatllApp screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheInstalledAppsDetailsAndMemoryPercents() {
        // 4 GiB total and 3 GiB free: 1 GiB in use, shown as 25%.
        setMemory(4L << 30, 3L << 30);
        // 1000 and 600 leave 400 used, shown as 40%.
        setStorage(1000, 600);
        PackageStats stats = new PackageStats(PKG);
        // 1 MiB of code plus 512 KiB of data, shown as 1.5 MB of storage used.
        stats.codeSize = 1 << 20;
        stats.dataSize = 1 << 19;
        shadowOf(app().getPackageManager()).addPackage(install(PKG, "Speedometer", false), stats);
        NewInsatllApp screen = open(PKG);
        idle();
        assertEquals("Storage used  : 1.5 MB", text(screen, R.id.mAppStorageUsed));
        assertEquals("Speedometer", text(screen, R.id.alert));
        assertEquals("1.2 (3)", text(screen, R.id.txtx_discrp));
        assertEquals(PKG, text(screen, R.id.mAppPackage));
        assertNotNull(((ImageView) screen.findViewById(R.id.notifiation_image)).getDrawable());
        assertEquals("40%", text(screen, R.id.storage_progress));
        assertEquals("25%", text(screen, R.id.ram_progress));
        install("com.example.other", "Other", false);
        // A new intent with another package rebinds the same screen.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(screen, new Intent().putExtra("pkgname", "com.example.other"));
        assertEquals("Other", text(screen, R.id.alert));
    }

    @Test
    public void opensWithoutPackageNameAndBindsNothing() {
        NewInsatllApp screen = open(null);
        // With no package extra the text views keep empty text.
        assertEquals("", text(screen, R.id.alert));
        assertEquals("", text(screen, R.id.mAppPackage));
    }

    @Test
    public void sliderBannersOpenTheirInstalledApps() {
        for (String pkg : BANNER_APPS) install(pkg, pkg, false);
        SliderLayout slider = open(null).findViewById(R.id.sliderlayout);
        Set<String> opened = new HashSet<>();
        // Seven positions, more than the four banners; collecting the started packages in a set
        // ignores repeats and checks that all four were reached.
        for (int i = 0; i < 7; i++) {
            slider.setCurrentPosition(i);
            slider.getCurrentSlider().getView().performClick();
            opened.add(nextStarted().getComponent().getPackageName());
        }
        assertEquals(Set.of(BANNER_APPS), opened);
    }

    @Test
    public void sliderBannerOpensStoreWhenOnlineElseSaysNoInternet() {
        // The current banner's app is not installed here, so online it opens a market details URI.
        View banner = ((SliderLayout) open(null).findViewById(R.id.sliderlayout)).getCurrentSlider().getView();
        banner.performClick();
        assertTrue(nextStarted().getDataString().startsWith("market://details?id="));
        // Offline the same banner starts nothing and shows a toast instead.
        setOnline(false);
        banner.performClick();
        assertNull(nextStarted());
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsOpenHomeThenTheirScreenAndClose() {
        int[] shortcuts = {R.id.batteryLayout, R.id.storageLayout, R.id.ramLayout};
        Class<?>[] screens = {BatteryInfoActivity.class, StorageListActivity.class, Ram.class};
        for (int i = 0; i < shortcuts.length; i++) {
            // A new screen per shortcut, since each click finishes the screen it was made on.
            NewInsatllApp screen = open(null);
            screen.findViewById(shortcuts[i]).performClick();
            // The host hands started screens back last first.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void checkDetailOpensTheAppAndCloses() {
        // Launchable package: the button starts it and finishes the screen.
        install(PKG, "Speedometer", false);
        NewInsatllApp screen = open(PKG);
        screen.findViewById(R.id.checkdetail).performClick();
        assertEquals(PKG, nextStarted().getComponent().getPackageName());
        assertTrue(screen.isFinishing());
        // A package installed with the flag set gets no start, yet the screen still finishes.
        install("com.example.bare", "Bare", true);
        screen = open("com.example.bare");
        screen.findViewById(R.id.checkdetail).performClick();
        assertNull(nextStarted());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerAdReplacesBottomLayoutOnceLoaded() {
        NewInsatllApp screen = open(null);
        // Right after setup the ad layout shows and the bottom layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adlayout).getVisibility());
    }

    @Test
    public void notificationTapOpensThisScreenWithThePackage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Called once before the package is installed and once after; only the notification with
        // id 2 is read.
        home.startAppNotification();
        install(PKG, "Speedometer", false);
        home.startAppNotification();
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        // Sending the content intent acts like a tap and starts this screen with the package in
        // pkgname.
        notification.contentIntent.send();
        Intent tap = nextStarted();
        assertEquals(NewInsatllApp.class.getName(), tap.getComponent().getClassName());
        assertEquals(PKG, tap.getStringExtra("pkgname"));
    }
}
