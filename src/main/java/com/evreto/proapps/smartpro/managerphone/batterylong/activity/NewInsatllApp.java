/*
 * Shows details of one installed package named by the "pkgname" intent extra, along with storage
 * and RAM percentages, shortcut tiles, a banner slider and ads. onCreate inflates the layout,
 * restarts BatteryService and wires the click handlers. It then passes its own intent to
 * onNewIntent, which looks the package up, binds icon, label and version, requests storage size
 * through an asynchronous callback, and calls getallapps to fill in the RAM used by the package's
 * processes. onResume recomputes the two percentages from the helper's used and total values each
 * time the screen returns. Tapping the detail button or a slide opens a package if installed,
 * otherwise its store page; onDestroy stops the service again.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.Ram;
import com.evreto.proapps.smartpro.managerphone.batterylong.service.BatteryService;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NewInsatllApp extends AppCompatActivity {
    /**
     * pkgName and the other app fields are set only when onNewIntent finds the requested package
     * among the installed ones; checkdetail and getallapps read pkgName afterwards.
     */
    String pkgName, appName, appVersion;
    int appVerCode;
    Drawable app_icon;
    ImageView mAppIcon;
    TextView mAppName;
    TextView mAppVersion;
    /**
     * These views are looked up in onNewIntent, not onCreate, so they stay null until an intent
     * carrying a package name arrives; getallapps writes to mAppRamUsed and needs that lookup
     * first.
     */
    TextView mAppPackageName, mAppStorageUsed, mAppRamUsed;
    String mAppSize;
    Button checkdetail;
    /**
     * Created in onCreate and read in onResume, which the activity lifecycle runs after onCreate,
     * so it is set by then.
     */
    com.evreto.proapps.smartpro.managerphone.batterylong.helper.b memoryInfo;
    TextView ramProgress, storageProgress;
    IntentFilter intentFilter;
    public static ImageView batteryLevel;
    public static ImageView currentImageView;
    public static TextView batteryPercent;
    InterstitialAd mInterstitialAd;


    /**
     * Keyed by banner, so four banners can open the speedometer package. The slider gets seven
     * slides, in HashMap order rather than put order.
     */
    private void SliderWork() {
        SliderLayout sliderLayout = (SliderLayout) findViewById(R.id.sliderlayout);
        final HashMap<Integer, String> file_maps = new HashMap<Integer, String>();

        file_maps.put(R.drawable.banner_gps_route_finder, "com.evreto.restorepics.freerecoverofphotos.newrestoreapp.recoveryvideopro.backalldatapro");
        file_maps.put(R.drawable.banner_gps_speedometer, "com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
        file_maps.put(R.drawable.baner_audio_player, "com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
        file_maps.put(R.drawable.banner_pencil_sketch, "com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
        file_maps.put(R.drawable.banner_screen_reccoder, "com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
        file_maps.put(R.drawable.banner_led_scroller, "square.instae.emoji.editpics.free.new");
        file_maps.put(R.drawable.banner_qr_scanner, "com.evreto.smartbackup.plusswitch.fastrestore");

        for (Integer banner : file_maps.keySet()) {
            // Each slide captures its own package, so a tap opens the package that belongs to that
            // banner.
            final String name = file_maps.get(banner);
            DefaultSliderView slide = new DefaultSliderView(this);

            slide
                    .image(banner)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            launch(name);
                        }
                    });

            slide.setScaleType(BaseSliderView.ScaleType.Fit);

            sliderLayout.addSlider(slide);
        }

        // The page dots are hidden and each slide stays 5000 ms before the slider moves on.
        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setDuration(5000);
    }

    /**
     * Any successful lookup means the package is installed; only NameNotFoundException maps to
     * false, so other failures from getPackageInfo reach the caller.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The ad layout becomes visible only once an ad loads; if loading fails, bottomLayout stays
     * shown because no failure callback is overridden.
     */
    private void bannerAd() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                findViewById(R.id.adlayout).setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Picks the largest binary unit the size reaches and prints the size divided by it through
     * floatForm; e.g. 1536 is at least 1024 and below 1048576, so it gives 1536/1024 = 1.5 and
     * "1.5 KB", while 500 gives "500 byte". The largest unit, 1024^6, is 2^60 and still fits in a
     * long, so no threshold overflows. Negative sizes fall into the first branch.
     */
    public static String bytesToHuman(long size) {
        long Kb = 1024;
        long Mb = Kb * 1024;
        long Gb = Mb * 1024;
        long Tb = Gb * 1024;
        long Pb = Tb * 1024;
        long Eb = Pb * 1024;

        if (size < Kb) return floatForm(size) + " byte";
        if (size >= Kb && size < Mb) return floatForm((double) size / Kb) + " KB";
        if (size >= Mb && size < Gb) return floatForm((double) size / Mb) + " MB";
        if (size >= Gb && size < Tb) return floatForm((double) size / Gb) + " GB";
        if (size >= Tb && size < Pb) return floatForm((double) size / Tb) + " TB";
        if (size >= Pb && size < Eb) return floatForm((double) size / Pb) + " PB";
        if (size >= Eb) return floatForm((double) size / Eb) + " EB";

        return "???";
    }

    /**
     * "#.##" keeps at most two fraction digits and drops trailing zeros, so 2.0 prints as "2" and
     * 1.456 as "1.46"; the separator follows the default locale and rounding is half-even.
     */
    public static String floatForm(double d) {
        return new DecimalFormat("#.##").format(d);
    }

    /**
     * Opens an installed package through its launcher intent; a package with no launcher activity
     * yields null and nothing opens. For a missing package it shows a toast when the connectivity
     * check fails, otherwise opens the store app's details page and, if no activity handles that
     * scheme, the same page on the web.
     */
    private void launch(String pkgName) {


        if (appInstalledOrNot(pkgName)) {
            Intent LaunchIntent = getPackageManager()
                    .getLaunchIntentForPackage(pkgName);
            if (LaunchIntent != null) startActivity(LaunchIntent);
        } else {

            if (!com.evreto.proapps.smartpro.managerphone.batterylong.d.a_2.isConnectingToInternet(NewInsatllApp.this)) {
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.Toast(NewInsatllApp.this, "No Internet Connection!");
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
                }
            }
        }


    }

    /**
     * Each call builds a fresh request; the ad library needs the ad unit id set first, which
     * onCreate does before calling this.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Requires pkgName and mAppRamUsed to be set, which onNewIntent does just before calling it.
     * The local memoryInfo shadows the field of the same name, and the system-wide values read
     * here are only logged.
     */
    public void getallapps() {
        final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" memoryInfo.availMem "
                + memoryInfo.availMem + "\n");
        com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" memoryInfo.lowMemory "
                + memoryInfo.lowMemory + "\n");
        com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" memoryInfo.threshold "
                + memoryInfo.threshold + "\n");
        List<ActivityManager.RunningAppProcessInfo> pids = AndroidProcesses.getRunningAppProcessInfo(this);
        // Only processes whose name equals pkgName exactly are kept, so a separate process whose
        // name adds a suffix to the package is skipped; the TreeMap walks pids in ascending order,
        // so the RAM text ends on the highest matching pid.
        Map<Integer, String> pidMap = new TreeMap<Integer, String>();
        com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg("Size " + pids.size());
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
            if (runningAppProcessInfo.processName.equals(pkgName)) {
                pidMap.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
            }

        }
        Set<Integer> keys = pidMap.keySet();

        for (int key : keys) {
            // The memory query takes an array, so each pid is wrapped in a one-element array and
            // queried on its own.
            int pids1[] = new int[1];
            pids1[0] = key;
            Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids1);
            for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                // The 1024L factor below widens the kB value to long before converting to bytes;
                // e.g. a PSS of 20480 kB becomes 20971520 bytes and shows as "20 MB".
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" pidMemoryInfo.getTotalPrivateDirty(): "
                        + pidMemoryInfo.getTotalPrivateDirty() + "\n");
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" pidMemoryInfo.getTotalPss(): "
                        + pidMemoryInfo.getTotalPss() + "\n");
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg(" pidMemoryInfo.getTotalSharedDirty(): "
                        + pidMemoryInfo.getTotalSharedDirty() + "\n");
                // This runs once per matching process, so the text ends up showing the last pid.
                // If nothing matched, the text is left as it was. PSS is in kB and already holds
                // the private dirty pages.
                mAppRamUsed.setText(bytesToHuman(pidMemoryInfo.getTotalPss() * 1024L));

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_install_app);

        // The interstitial is created and its first load requested here, before any views are
        // bound.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();

        storageProgress = (TextView) findViewById(R.id.storage_progress);
        ramProgress = (TextView) findViewById(R.id.ram_progress);
        memoryInfo = new com.evreto.proapps.smartpro.managerphone.batterylong.helper.b(NewInsatllApp.this);

        batteryPercent = (TextView) findViewById(R.id.batteryPercent);
        batteryLevel = (ImageView) findViewById(R.id.batteryLevel);
        currentImageView = (ImageView) findViewById(R.id.currentImageView);


        checkdetail = (Button) findViewById(R.id.checkdetail);
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        // Stopping a running BatteryService before starting it means every creation of this screen
        // starts the service anew.
        if (BatteryInfoActivity.isServiceRunning(NewInsatllApp.this, BatteryService.class)) {
            stopService(new Intent(NewInsatllApp.this, BatteryService.class));
        }
        startService(new Intent(NewInsatllApp.this, BatteryService.class));

        bannerAd();

        // Routes the launching intent through the same code that handles later deliveries, after
        // setContentView so the views it looks up exist.
        onNewIntent(getIntent());
        //Battery Class
        findViewById(R.id.batteryLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity is started first and the target second, so the target ends up on
                // top with HomeActivity beneath it for Back, and finish removes this screen from
                // the stack.
                startActivity(new Intent(NewInsatllApp.this, HomeActivity.class));
                startActivity(new Intent(NewInsatllApp.this, BatteryInfoActivity.class));
                finish();
            }
        });
        //Storage Class;
        findViewById(R.id.storageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stacking as the battery tile, with the storage list on top.
                startActivity(new Intent(NewInsatllApp.this, HomeActivity.class));
                startActivity(new Intent(NewInsatllApp.this, StorageListActivity.class));
                finish();
            }
        });
        //Ram Class


        findViewById(R.id.ramLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stacking again, with the Ram screen on top.
                startActivity(new Intent(NewInsatllApp.this, HomeActivity.class));
                startActivity(new Intent(NewInsatllApp.this, Ram.class));
                finish();
            }
        });


        checkdetail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // Same open-or-store logic as launch(), but without the connectivity check; the
                // screen finishes either way.
                // An installed app without a launcher activity has no launch intent, so nothing
                // opens for it.
                if (appInstalledOrNot(pkgName)) {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(pkgName);
                    if (LaunchIntent != null) startActivity(LaunchIntent);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
                    }
                }

                finish();


            }
        });


        SliderWork();

    }


    @Override
    protected void onDestroy() {
        // Pairs with onCreate, which started the service, so leaving this screen stops it whenever
        // the check reports it running.
        if (BatteryInfoActivity.isServiceRunning(NewInsatllApp.this, BatteryService.class)) {
            stopService(new Intent(NewInsatllApp.this, BatteryService.class));
        }
        super.onDestroy();
    }

    /**
     * setIntent makes later getIntent calls return this delivery. An intent without the "pkgname"
     * extra changes nothing on screen.
     */
    protected void onNewIntent(Intent intent) {
        setIntent(intent);

        String pk = getIntent().getStringExtra("pkgname");

        if (pk != null) {
            mAppIcon = (ImageView) findViewById(R.id.notifiation_image);
            mAppName = (TextView) findViewById(R.id.alert);
            mAppVersion = (TextView) findViewById(R.id.txtx_discrp);
            mAppPackageName = (TextView) findViewById(R.id.mAppPackage);
            mAppStorageUsed = (TextView) findViewById(R.id.mAppStorageUsed);
            mAppRamUsed = (TextView) findViewById(R.id.mAppRamUsed);


            List<PackageInfo> list = getPackageManager().getInstalledPackages(
                    0);
            // Scans every installed package and loads label and icon only for the match; with no
            // match the fields keep earlier values, null and 0 on the first delivery, so the
            // version line would read "null (0)".
            for (int i = 0; i < list.size(); i++) {
                PackageInfo packageInfo = list.get(i);
                if (packageInfo.packageName.equals(pk)) {
                    pkgName = pk;
                    appName = packageInfo.applicationInfo.loadLabel(
                            getPackageManager()).toString();
                    appVersion = packageInfo.versionName;
                    appVerCode = packageInfo.versionCode;
                    app_icon = packageInfo.applicationInfo.loadIcon(getPackageManager());

                }
            }
            PackageManager pm = getPackageManager();
            final java.util.concurrent.Semaphore codeSizeSemaphore = new java.util.concurrent.Semaphore(1, true);
            try {
                // getPackageSizeInfo is hidden, so it is called by reflection
                Method method
                        = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                // The stats arrive later through the observer, while the binding below runs as
                // soon as this call returns, so the storage text can appear after the rest. Any
                // reflection failure, such as the method being absent, is caught and logged and
                // leaves the storage text unchanged.
                method
                        .invoke(pm, pkgName, new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {
                                // Storage used is code plus data plus cache; e.g. 10 MB + 4 MB + 1
                                // MB gives 15728640 bytes and "15 MB".
                                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg("Storage used  : " + bytesToHuman(pStats.codeSize + pStats.dataSize + pStats.cacheSize));

                                // the callback arrives on a binder thread, views must be touched on the UI thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAppStorageUsed.setText("Storage used  : " + bytesToHuman(pStats.codeSize + pStats.dataSize + pStats.cacheSize));
                                    }
                                });

                                codeSizeSemaphore.release();
                            }
                        }
                        );

            } catch (Exception e) {

                e.printStackTrace(System.err);
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.logCatMsg("Error " + e.getMessage());
            }
            // Binding data
            mAppIcon.setImageDrawable(app_icon);
            mAppPackageName.setText(pkgName);
            mAppName.setText(appName);
            // Shows e.g. versionName "1.2" with versionCode 5 as "1.2 (5)".
            mAppVersion.setText(appVersion + " (" + appVerCode + ")");
            // Called last, once pkgName and mAppRamUsed are set.
            getallapps();


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both percentages refresh while the package
        // details change only on a new intent. Used over total is rounded to a whole percent; e.g.
        // 12 of 32 GB gives 37.5 and shows "38%".
        int percent = (int) Math.round(((double) memoryInfo.usedInternalValue() / (double) memoryInfo.getTotalInternalMemorySize()) * 100);
        storageProgress.setText(percent + "%");
        // The numerator is cast to double, so the division is floating point even though the total
        // is not cast.
        int percentRam = (int) Math.round(((double) memoryInfo.usedRamValue() / memoryInfo.totalRamMemorySize()) * 100);
        ramProgress.setText(percentRam + "%");
    }


}
