/*
 * Robolectric tests that build the home screen fresh in each test and drive it through clicks,
 * back presses and permission results, then read what it showed or started. Device state such as
 * memory, storage, installed packages, network and the rate-tap count kept through a_2 is set
 * before the screen is built, because the screen reads it during setup. Started activities are
 * read one at a time with nextStarted, so each check takes the start it expects, and a null shows
 * that nothing was started. Where the screen defers work, the check comes only after idle.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.BatteryInfoActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.StorageListActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CPUCoolerActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CleanRamOne;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.Ram;
import com.evreto.proapps.smartpro.managerphone.batterylong.service.BatteryService;
import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evreto.proapps.smartpro.managerphone.batterylong.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Store page of the clearboost package; the rate button, the rate menu item and the rate
     * dialog's Rate now are all expected to open this exact URI.
     */
    private static final String STORE = "market://details?id=" + "com.evreto.proapps.smartpro.managerphone.batterylong.clearboost";

    /**
     * setup runs create, start, resume and makes the screen visible, so every view and listener
     * the checks touch already exists.
     */
    private HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Compares class names of the explicit component; each call takes one start, so calls must
     * follow the order in which the screen started activities.
     */
    private static void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Data URI of the next started intent, used for the store and web links.
     */
    private static String opened() {
        return nextStarted().getDataString();
    }

    @Test
    public void openingShowsMemoryStorageBannersAndStartsBatteryService() {
        // 4 GiB total and 1 GiB free, so 3 GB is in use and the gauge reads 3 / 4 = 75%.
        setMemory(4L << 30, 1L << 30);
        // 1000 and 250 leave 750 used, 75%; the expected text 2.93 MB / 3.91 MB equals 750 and
        // 1000 times 4096 bytes divided by 1048576.
        setStorage(1000, 250);
        HomeActivity home = open();
        // Texts and gauges are checked after idle so work the screen posted during setup has run.
        idle();
        assertEquals("3 GB / 4 GB", ((TextView) home.findViewById(R.id.ram)).getText().toString());
        assertEquals("2.93 MB / 3.91 MB", ((TextView) home.findViewById(R.id.storage)).getText().toString());
        assertEquals(75, ((ArcProgress) home.findViewById(R.id.ram_progress)).getProgress());
        assertEquals(75, ((ArcProgress) home.findViewById(R.id.storage_progress)).getProgress());
        assertEquals("Smart Manager Plus", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adlayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adlayout1).getVisibility());
        // Opening the home screen also starts BatteryService, read as the next service started on
        // the application.
        assertEquals(BatteryService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The promo image carries an animation that repeats without end.
        assertEquals(Animation.INFINITE, home.findViewById(R.id.aroundMePlaces).getAnimation().getRepeatCount());
    }

    @Test
    public void ramFormateShowsMegabytesUpToOneGigabyteAndGigabytesAbove() {
        HomeActivity home = open();
        // Input counts kilobytes: 512000 / 1024 = 500 MB, not above 1 GB, so MB is shown; 1572864
        // / 1024 = 1536 MB, above 1024, so 1536 / 1024 = 1.5 GB.
        assertEquals("500 MB", home.ramFormate(512000));
        assertEquals("1.5 GB", home.ramFormate(1572864));
    }

    @Test
    public void ramButtonShowsTheInterstitialThenOpensRam() {
        HomeActivity home = open();
        idle();
        home.findViewById(R.id.ramBtn).performClick();
        // Nothing starts during the click itself; the Ram screen opens only once idle has run the
        // deferred work.
        assertNull(nextStarted());
        idle();
        assertOpened(Ram.class);
    }

    @Test
    public void storageGaugeAsksForStoragePermissionsThenOpensStorage() {
        HomeActivity home = open();
        idle();
        home.findViewById(R.id.storage_progress).performClick();
        // Without granted storage permissions the click asks for two permissions under request
        // code 2, which the results below must reuse.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // Drops anything started so far, so the null check below reflects only the denied result.
        shadowOf(app()).clearNextStartedActivities();
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // Both denied: a toast says the app cannot work properly and no screen opens.
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{denied, denied});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cannot work properly"));
        assertNull(nextStarted());
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{granted, granted});
        assertOpened(StorageListActivity.class);

        // With both permissions already granted the click makes no request, and the storage screen
        // opens only after idle.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.storage_progress).performClick();
        assertNull(nextStarted());
        idle();
        assertOpened(StorageListActivity.class);
    }

    @Test
    public void gaugesAndBatteryImageOpenTheirScreens() {
        HomeActivity home = open();
        // These three open their screens during the click itself, with no idle in between.
        home.findViewById(R.id.ram_progress).performClick();
        assertOpened(CleanRamOne.class);
        home.findViewById(R.id.temp_progress).performClick();
        assertOpened(CPUCoolerActivity.class);
        home.findViewById(R.id.batteryLevel).performClick();
        assertOpened(BatteryInfoActivity.class);
    }

    @Test
    public void clearCacheGuideOpensStorageSettingsOrCancels() {
        HomeActivity home = open();
        home.findViewById(R.id.clearCache).performClick();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        // Positive closes the guide and, after idle, opens the internal storage settings screen.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, nextStarted().getAction());
        assertFalse(guide.isShowing());

        home.findViewById(R.id.clearCache).performClick();
        guide = ShadowAlertDialog.getLatestAlertDialog();
        // Negative only closes the guide; nothing is started.
        guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(guide.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void promoImageOpensInstalledAppElseStoreElseWebPage() {
        // Installed and launchable, so the image starts that package directly.
        install("ubee.webpro.volumeboost.maxpro", "Volume", false);
        HomeActivity home = open();
        home.findViewById(R.id.aroundMePlaces).performClick();
        assertEquals("ubee.webpro.volumeboost.maxpro", nextStarted().getComponent().getPackageName());

        String missing = "com.codemee.speedometerlite.gpsdigital.liteoffline.lite.hud";
        // Not installed: the click falls back to the market details URI for the package.
        home.findViewById(R.id.digitalGpsSpeedometer).performClick();
        assertEquals("market://details?id=" + missing, opened());

        String web = "http://play.google.com/store/apps/details?id=" + missing;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // A browser now resolves the web URL; with checkActivities on, starting an intent nothing
        // resolves throws ActivityNotFoundException, so the market URI fails and the screen is
        // expected to open the web page.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app()).checkActivities(true);
        home.findViewById(R.id.digitalGpsSpeedometer).performClick();
        assertEquals(web, opened());
    }

    @Test
    public void rateShareMoreAppsButtonsAndOptionsMenu() {
        HomeActivity home = open();
        home.findViewById(R.id.RateUs).performClick();
        assertEquals(STORE, opened());
        home.findViewById(R.id.Share).performClick();
        // Share goes through a chooser whose wrapped intent's text ends with the app's own package
        // id.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app().getPackageName()));
        home.findViewById(R.id.MoreApps).performClick();
        assertEquals("market://search?q=pub:Sample+Studio", opened());

        // The options menu items repeat the button actions with the same URIs, plus the privacy
        // policy page.
        shadowOf(home).clickMenuItem(R.id.nav_rate_us);
        assertEquals(STORE, opened());
        shadowOf(home).clickMenuItem(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        shadowOf(home).clickMenuItem(R.id.nav_more);
        assertEquals("market://search?q=pub:Sample+Studio", opened());
        shadowOf(home).clickMenuItem(R.id.privacy_policy);
        assertEquals("https://samplestudio.example/p/privacy-policy.html", opened());
    }

    @Test
    public void backOffersRateDialogWhoseRateNowCountsTheTap() {
        HomeActivity home = open();
        // The first back press shows the rate dialog instead of finishing.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        // Rate now records one tap, opens the store page and closes the dialog.
        dialog.findViewById(R.id.RateNow).performClick();
        assertEquals(1, new com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2(home).getGetRateClickCount());
        assertEquals(STORE, opened());
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateDialogRemindOpensThePageAndCancelCloses() {
        HomeActivity home = open();
        home.onBackPressed();
        // Remind opens a web page rather than the store.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.remindLetter).performClick();
        assertEquals("https://www.facebook.com/SampleStudio/", opened());

        // A new screen gives a fresh dialog for the cancel case.
        home = open();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // Cancel closes the dialog without finishing and leaves the stored tap count at 0.
        assertEquals(0, new com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2(home).getGetRateClickCount());
    }

    @Test
    public void backFinishesWhenOfflineOrAfterFiveRateTaps() {
        // With 5 taps stored before the screen opens, back finishes at once.
        new com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2(app()).setRateClickCount(5);
        HomeActivity home = open();
        home.onBackPressed();
        assertTrue(home.isFinishing());

        new com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2(app()).setRateClickCount(0);
        // Taps reset to 0 but offline: back again finishes at once.
        setOnline(false);
        home = open();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
