/*
 * Runs the home screen: gauges for storage, RAM and temperature plus a battery icon, each opening
 * another screen, and tiles that open other apps or their store pages. onCreate wires the views
 * and click handlers, prepares the interstitial ads and restarts BatteryService, which onDestroy
 * stops again. onResume recomputes used and total RAM and storage from the memory helper into the
 * labels, the gauges and two public static strings, and requests an interstitial when none is
 * loaded. The RAM button and storage gauge show a loaded interstitial first and continue from its
 * close handler, with two launch flags choosing the target. The first back press goes through the
 * rating dialog, which may finish the activity at once.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.d.b;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CPUCoolerActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.CleanRamOne;
import com.evreto.proapps.smartpro.managerphone.batterylong.ramWork.Ram;
import com.evreto.proapps.smartpro.managerphone.batterylong.service.BatteryService;

import java.text.DecimalFormat;
import java.util.List;

public class HomeActivity extends AppCompatActivity{
    /**
     * These public static view handles are assigned in onCreate from this activity's layout, so
     * they are null before that and each new instance of the activity overwrites them.
     */
    public static ArcProgress temp_progress;
    ArcProgress storageProgress, ramProgress;
    TextView storageTv, ramTv,ramBtn;
    public static TextView batteryPercent;

    Toolbar toolbar;
    public static ImageView batteryLevel;
    public static ImageView currentImageView;
    /**
     * Helper queried for used and total RAM and internal storage; onCreate only logs its figures,
     * while onResume puts them into the gauges and labels.
     */
    com.evreto.proapps.smartpro.managerphone.batterylong.helper.b memoryInfo;

    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd2;


    /**
     * Refreshed on every onResume with the formatted totals for internal storage and RAM, so both
     * hold empty strings until the first resume.
     */
    public static String totalMemory="";
    public static String totalRam="";

    /**
     * Last usage percentages computed in onResume, from 0 to 100 as long as the used value does
     * not exceed the total.
     */
    double storagePercet=0;
    double ramPercent=0;

    /**
     * Choose which screen the first interstitial's close handler opens; each tap handler sets one
     * flag true and the other false before it shows the ad.
     */
    Boolean isRamActivityLunch=false;
    /**
     * False until the first back press, which runs the rating flow instead of leaving; any later
     * back press finishes the activity.
     */
    Boolean isBackPressed=false;

    Boolean	isStorageActivityLunch=false;

    /**
     * When the ad is shown, navigation continues only from onAdClosed, so the launch flags must be
     * set before show() is called.
     */
    private void InterstitialAd() {

        // Created once per onCreate, but loading is left to requestNewInterstitial from onResume,
        // so isLoaded stays false until a request made on resume completes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // When neither flag is set, closing the ad opens nothing; the flags are not reset
                // here and keep their values until the next tap sets them.
                if (isRamActivityLunch) {
                    startActivity(new Intent(HomeActivity.this, Ram.class));
                }
                else if(isStorageActivityLunch) {
                    startActivity(new Intent(HomeActivity.this, StorageListActivity.class));

                }

            }
        });

    }
    private void InterstitialAd2() {

        // Uses the same ad unit string as the first interstitial; whenever this ad is closed, its
        // handler opens CleanRamOne.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.admob_interstitial_id));
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

    startActivity(new Intent(HomeActivity.this, CleanRamOne.class));
            }



        });
    }
    @Override
    public void onBackPressed() {
        // On the first press RateUsDialog either shows the dialog or finishes at once when offline
        // or when five or more rate clicks are stored; the activity stays open only if the dialog
        // shows, and then the next press finishes it.
        if(!isBackPressed){
            RateUsDialog();
            isBackPressed=true;
        }
        else{
            finish();
        }

    }

    private void RateUsDialog(){
        // Preferences wrapper holding the count of Rate Now taps; once the count reaches 5, the
        // dialog is no longer offered.
        final com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2 prefs = new com.evreto.proapps.smartpro.managerphone.batterylong.c.a_2(this);
        // Without a connection the dialog is skipped, and the back press simply closes the
        // activity.
        if(com.evreto.proapps.smartpro.managerphone.batterylong.d.a_2.isConnectingToInternet(this)){
            // Example: with a stored count of 4 the dialog shows, and a Rate Now tap raises the
            // count to 5, so on a later instance the first back press finishes without asking.
            if(prefs.getGetRateClickCount() < 5) {

                final View view = getLayoutInflater().inflate(R.layout.rate_us_dialog_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);

                TextView title = (TextView) view.findViewById(cn.pedant.SweetAlert.R.id.title);
                TextView description = (TextView) view.findViewById(R.id.description);
                Button rateNowButton = (Button) view.findViewById(R.id.RateNow);
                Button remindButton = (Button) view.findViewById(R.id.remindLetter);
                Button cancelButton = (Button) view.findViewById(R.id.cancel);
                // Created before the listeners so that every button handler can dismiss this same
                // dialog. Dismissing only closes the dialog; the activity stays open, and because
                // isBackPressed is now true, another back press leaves.
                final AlertDialog alertDialog = builder.create();

                rateNowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The count is raised before the launch, so the tap is recorded even if
                        // both store intents throw.
                        prefs.setRateClickCount(prefs.getGetRateClickCount() + 1);
                        // The market: scheme targets an installed store app; when no activity
                        // handles it, ActivityNotFoundException falls back to the web store URL
                        // for the same package name.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }


                        alertDialog.dismiss();

                    }
                });
                remindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent;
                        // The package lookup throws when that app is missing, which picks the web
                        // page URL over the app deep link; any exception takes that same branch.
                        try {
                            getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000019900000000"));
                        } catch (Exception e) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleStudio/"));
                        }
                        startActivity(intent);

                        alertDialog.dismiss();

                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });


                alertDialog.show();
            }
            else{

                finish();
            }
        }
        else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Both storage permissions are checked before the storage list opens, and the same array
        // goes to requestPermissions with request code 2, which onRequestPermissionsResult
        // matches.
        final String[] PERMISSIONS = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE };


        memoryInfo = new com.evreto.proapps.smartpro.managerphone.batterylong.helper.b(this);
        storageTv = (TextView)findViewById(R.id.storage);
        ramTv=(TextView)findViewById(R.id.ram);
        storageProgress=(ArcProgress) findViewById(R.id.storage_progress);
        ramProgress=(ArcProgress) findViewById(R.id.ram_progress);
        temp_progress = (ArcProgress) findViewById(R.id.temp_progress);
        ramBtn=(TextView) findViewById(R.id.ramBtn);
        batteryPercent=(TextView) findViewById(R.id.batteryPercent);
        batteryLevel=(ImageView) findViewById(R.id.batteryLevel);
        currentImageView=(ImageView)findViewById(R.id.currentImageView);
        //insert toolbar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // These figures only go to the log; the visible labels are filled in onResume.
        b.logCatMsg("RamMemorySize " + formatSize(memoryInfo.totalRamMemorySize()));
        b.logCatMsg("UsedRamValue " + formatSize(memoryInfo.usedRamValue()));

        b.logCatMsg("TotalInternalMemorySize " + formatSize(memoryInfo.getTotalInternalMemorySize()));
        b.logCatMsg("UsedInternalValue " + formatSize(memoryInfo.usedInternalValue()));


        batteryLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,BatteryInfoActivity.class));
            }
        });
        ramBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the ad is loaded, it is shown and Ram opens from onAdClosed.
                // Otherwise Ram opens immediately.
                if(mInterstitialAd.isLoaded()) {
                    isRamActivityLunch=true;
                    isStorageActivityLunch=false;
                    mInterstitialAd.show();
                }
                else{

                    startActivity(new Intent(HomeActivity.this, Ram.class));
                }
            }
        });

        storageProgress.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Below API 23 hasPermissions returns true, so the storage path skips any runtime
                // request there.
                if(hasPermissions(HomeActivity.this, PERMISSIONS)){


                if(mInterstitialAd.isLoaded()) {
                    isStorageActivityLunch=true;
                    isRamActivityLunch=false;
                    mInterstitialAd.show();
                }

                else{

                    startActivity(new Intent(HomeActivity.this, StorageListActivity.class));
                }
                }
                else{

                    // Asks for both permissions; if they are granted, onRequestPermissionsResult
                    // opens StorageListActivity directly, without the interstitial.
                    requestPermissions(PERMISSIONS, 2);
                }

            }
        });

        ramProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(HomeActivity.this, CleanRamOne.class));
            }
        });
        temp_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, CPUCoolerActivity.class));
            }
        });

        // The handler shows the guide dialog from clearCache; nothing is deleted here, and the
        // user may only be sent on to the system storage settings.
        findViewById(R.id.clearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });


        //================banner ad=============//
        AdView mAdView = (AdView) findViewById(R.id.madView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The layout holding this banner keeps its layout-defined visibility until an ad loads,
        // and is then made visible; the second banner below follows the same pattern with its own
        // layout.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
            }
        });

        //================banner ad=============//
        AdView mAdView1 = (AdView) findViewById(R.id.madView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        mAdView1.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                findViewById(R.id.adlayout1).setVisibility(View.VISIBLE);
            }
        });



        // Prepare the Interstitial Ad
        InterstitialAd();
        InterstitialAd2();

        // Stopping a running instance and then starting makes each onCreate begin with a fresh
        // start of BatteryService; onDestroy stops it again.
        if (BatteryInfoActivity.isServiceRunning(this, BatteryService.class))
            stopService(new Intent(this, BatteryService.class));
        startService(new Intent(this, BatteryService.class));

        ImageView audioPlayer = (ImageView) findViewById(R.id.audioPlayer);
        ImageView videoRecorder=(ImageView)findViewById(R.id.videoRecorder);
        ImageView gpsSpeedometer=(ImageView)findViewById(R.id.gpsSpeedometer);
        ImageView pencilSketch=(ImageView)findViewById(R.id.pencileSketch);
        ImageView gpsRouteFinder=(ImageView)findViewById(R.id.GpsRouteFinder);
        ImageView aroundMePlaces=(ImageView)findViewById(R.id.aroundMePlaces);
        ImageView digitalGpsSpeedometer=(ImageView)findViewById(R.id.digitalGpsSpeedometer);


        // Each tile passes a package name to loadApplication, which launches the app if it is
        // installed or opens its store listing otherwise; several tiles share the same package
        // name.
        gpsSpeedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadApplication("com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
            }
        });

        gpsRouteFinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApplication("com.evreto.restorepics.freerecoverofphotos.newrestoreapp.recoveryvideopro.backalldatapro");
            }
        });

       pencilSketch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               loadApplication("com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
            }
        });

        audioPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadApplication("com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
            }
        });
        videoRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApplication("com.speedometer.evreto.gpsdigitalpro.offline.hud.new");
            }
        });

        digitalGpsSpeedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadApplication("com.codemee.speedometerlite.gpsdigital.liteoffline.lite.hud");
            }
        });


        aroundMePlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApplication("ubee.webpro.volumeboost.maxpro");
            }
        });

        // Same store-app-then-web fallback as the rating dialog, but this path leaves the rate
        // count untouched.
        findViewById(R.id.RateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        findViewById(R.id.Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the web store link as plain text through the system chooser, so the user
                // picks the target app each time.
                String long_url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                b.logCatMsg(long_url);


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, long_url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        findViewById(R.id.MoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    // Opens a publisher search in the store app, falling back to the web search
                    // when no activity handles market: links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                }catch(ActivityNotFoundException anfe){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio")));
                }
            }
        });

        //----applying animation on Icon-----/
        gpsSpeedometer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
       // Each icon gets its own animation instance loaded from the same resource, so the icons
       // animate independently of one another.
       pencilSketch.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
        gpsRouteFinder.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
        audioPlayer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
        videoRecorder.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
        digitalGpsSpeedometer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));
        aroundMePlaces.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feedinout));

    }

    /**
     * Returns true exactly when the package manager finds the package, and false on
     * NameNotFoundException; the activity info requested by GET_ACTIVITIES is not read.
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
    private void loadApplication(String packageName) {

        // An installed app without a launcher activity has no launch intent, so nothing opens.
        if (appInstalledOrNot(packageName)) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) startActivity(launchIntent);

        }else {
            // The app is not installed, so its store listing opens, with the web URL as fallback
            // when no activity handles market: links.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ packageName)));
            }
        }

    }
    private void clearCache(){
        // The positive button opens the system internal storage settings and then dismisses the
        // dialog; the negative button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.guide_layout, null);
        builder.setView(view);
        builder.setPositiveButton("Got It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));

                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

       AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Called from onResume whenever mInterstitialAd isn't loaded, so a new load is requested on each
     * resume until it is. Only the first interstitial is loaded here.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    public static String floatForm (double d)
    {
        // The #.## pattern keeps at most two decimals and drops trailing zeros, so 1.5 prints as
        // 1.5 and 2.0 prints as 2.
        return new DecimalFormat("#.##").format(d);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before API 23 permissions are granted at install, so the method returns true. It also
        // returns true for a null context, a null array or an empty array, and returns false at
        // the first permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public String formatSize(long size) {
        // Each unit is 1024 times the one before it; eb is 2^60 and fits in a long, so the final
        // branch covers sizes up to Long.MAX_VALUE.
        long kb = 1024L;
        long mb = kb * 1024L;
        long gb = mb * 1024L;
        long tb = gb * 1024L;
        long pb = tb * 1024L;
        long eb = pb * 1024L;

        // Picks the largest unit not above size: 1536 is below mb, so 1536 / 1024 = 1.5 gives 1.5
        // KB, and 5368709120 / gb gives 5 GB. Negative sizes fall into this first branch.
        if (size < kb) {
            return floatForm(size) + " byte";
        } else if (size < mb) {
            return floatForm((double) size / kb) + " KB";
        } else if (size < gb) {
            return floatForm((double) size / mb) + " MB";
        } else if (size < tb) {
            return floatForm((double) size / gb) + " GB";
        } else if (size < pb) {
            return floatForm((double) size / tb) + " TB";
        } else if (size < eb) {
            return floatForm((double) size / pb) + " PB";
        } else {
            return floatForm((double) size / eb) + " Eb";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Every branch, and any id that matches none of them, ends in return true, so the
        // superclass handler is never called.
        if (id == R.id.nav_rate_us ) {
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            }catch(ActivityNotFoundException anfe){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }

        } else if (id == R.id.nav_share) {
            String long_url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            b.logCatMsg(long_url);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, long_url);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        } else if (id == R.id.nav_more) {
            try{

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
            }catch(ActivityNotFoundException anfe){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio")));
            }

        }
        else if(id == R.id.privacy_policy){
            try{
                // Any exception from this launch is printed and swallowed, so the screen stays as
                // it is.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://samplestudio.example/p/privacy-policy.html")));
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return true;
    }


    /**
     * Returns true without acting on the item.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }


    @Override
    protected void onDestroy() {
        // Stops the service that onCreate started, before the superclass teardown.
        if (BatteryInfoActivity.isServiceRunning(this, BatteryService.class))
            stopService(new Intent(this, BatteryService.class));
        super.onDestroy();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 2 matches the storage permission request. The loop overwrites the flag at each
        // entry, so the outcome follows the last result; an empty grantResults leaves it false and
        // shows the toast.
        if (requestCode == 2) {
            boolean permission = false;
            for (int i=0; i < grantResults.length; i++) {
                if (grantResults[i]== PackageManager.PERMISSION_GRANTED){
                    permission =true;

                } else {
                    permission=false;
                }
            }

            if(!permission){
                b.Toast(this,"Smart Manager Plus cannot work properly without giving Location Permission.Please allow permission first");
            }
            else{
                // Opens the storage list directly, skipping the interstitial that the tap path
                // uses.
                startActivity(new Intent(getBaseContext(), StorageListActivity.class));

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the labels and gauges follow current usage.
        ramTv.setText(ramFormate(memoryInfo.usedRamValue())+" / "+ramFormate(memoryInfo.totalRamMemorySize()));
        storageTv.setText(formatSize(memoryInfo.usedInternalValue())+" / "+formatSize(memoryInfo.getTotalInternalMemorySize()));
         // Example: 16 GB used of 64 GB gives 0.25 * 100 = 25, and the gauge shows 25. With a
         // total of zero, the double division gives NaN or infinity instead of throwing.
         storagePercet=( (double)memoryInfo.usedInternalValue()/(double)memoryInfo.getTotalInternalMemorySize())*100;
        storageProgress.setProgress((int) Math.round(storagePercet));
        ramPercent=((double)memoryInfo.usedRamValue()/(double)memoryInfo.totalRamMemorySize())*100;
        ramProgress.setProgress((int) Math.round(ramPercent));

        // Keeps the public static totals current for code that reads them outside this method.
        totalMemory=formatSize(memoryInfo.getTotalInternalMemorySize());
        totalRam=ramFormate(memoryInfo.totalRamMemorySize());

        // A new load is requested only while none is loaded, so an ad that is already waiting is
        // kept for the next tap.
        if (!mInterstitialAd.isLoaded()) {
            requestNewInterstitial();

        }
    }
    /**
     * Divides once by 1024 for the MB figure and twice for GB, so the input is treated as
     * kilobytes, and GB is used only above 1. For example, 3145728 gives 3 GB, while 1048576 gives
     * exactly 1.0, fails the test and prints as 1024 MB.
     */
    public String ramFormate(long mem) {


        DecimalFormat df = new DecimalFormat("#.#");
        String data = "";

        double mb = mem / 1024.0;
        double gb = mem / 1024.0 / 1024.0;
        try {
            if (gb > 1) {
                data = df.format(gb).concat(" GB");
            } else {
                data = df.format(mb).concat(" MB");
            }
        } catch (Exception e) {

            // data stays empty when formatting throws, so the caller gets an empty string.
            e.printStackTrace();
        }
        return data;

    }

    public void startAppNotification(){

        // Scans every installed package for the icon of one hard-coded package; Packageicon stays
        // null when that package is not installed.
        List<PackageInfo> packageList = getPackageManager().getInstalledPackages(0);
        Drawable Packageicon = null;

        for (int i = 0; i< packageList.size(); i++) {
            PackageInfo packageInfo = packageList.get(i);

            if (packageInfo.packageName.equals("com.speedometer.evreto.gpsdigitalpro.offline.hud.new")){
                Packageicon = packageInfo.applicationInfo.loadIcon(getPackageManager());
            }}
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Built with only a small icon; the custom RemoteViews below supply the body through
        // contentView.
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.batterynotification).build();




        RemoteViews notificationView = new RemoteViews(this.getPackageName(), R.layout.appnotification);


        notificationView.setTextViewText(R.id.alert, "Urdu Keyboard is Safe");
        notificationView.setTextViewText(R.id.txtx_discrp, "click to view details");
        // The icon is shown only when the package is installed and its icon is a bitmap.
        if (Packageicon instanceof BitmapDrawable) {
            Bitmap bitmap=((BitmapDrawable) Packageicon).getBitmap();
            notificationView.setImageViewBitmap(R.id.notifiation_image, bitmap);
        }


        // Tapping opens NewInsatllApp, which gets the same hard-coded package name under the extra
        // key pkgname.
        Intent intent = new Intent(this,NewInsatllApp.class);
        intent.putExtra("pkgname","com.speedometer.evreto.gpsdigitalpro.offline.hud.new");

        // FLAG_ONE_SHOT lets this pending intent be sent only once. Request code 1 keeps it apart
        // from the detail button's pending intent below, which uses 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                intent, PendingIntent.FLAG_ONE_SHOT);

              notification.contentView = notificationView;
        notification.contentIntent = pendingIntent;
        // FLAG_AUTO_CANCEL removes the notification when its content intent fires.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The detail button gets its own pending intent with flags 0, so unlike the content intent
        // it is not limited to a single send.
        notificationView.setOnClickPendingIntent(R.id.checkdetail,
                PendingIntent.getActivity(this, 0, intent, 0));

        // On KitKat and older the detail button is hidden, leaving only a tap on the notification
        // body.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            notificationView.setViewVisibility(R.id.checkdetail, View.INVISIBLE);
        }



        // With a fixed ID, each call replaces the previous notification instead of adding another
        // one.
        int ID=2;

        notificationManager.notify(ID, notification);



    }
}
