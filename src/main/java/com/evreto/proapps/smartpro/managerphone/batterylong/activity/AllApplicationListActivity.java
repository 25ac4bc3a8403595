/*
 * Lists the installed apps that are neither system apps nor this app, and opens each app's system
 * details screen on tap. onResume starts LoadApplicationsTask, which builds a fresh list off the
 * UI thread with getintalledApps. It then copies that list into apksList, the same list object the
 * adapter was given in onCreate. The static a_2.isDeleteSelected flag, cleared in onCreate,
 * decides whether a tap opens the details screen or toggles the row's selection. Leaving goes
 * through onBackPressed: it shows a loaded interstitial and finishes when that closes, or finishes
 * at once.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.d.b;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AllApplicationListActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Created once in onCreate and handed to the adapter, so it is refilled in place rather than
     * replaced; positions in it are the positions the ListView and onActivityResult use.
     */
    ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> apksList;
    com.evreto.proapps.smartpro.managerphone.batterylong.a.a_2 adapter;
    InterstitialAd mInterstitialAd;

    AdView adView;

    /**
     * The interstitial is loaded once per activity instance and never reloaded, because closing it
     * finishes the activity.
     */
    private void setupInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // Load ads into Interstitial Ads
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });
    }


    /**
     * Rounds to at most two decimals and drops trailing zeros, e.g. 1.5 gives "1.5" and 2.0 gives
     * "2".
     */
    public static String floatForm(double d)
    {
        return new DecimalFormat("#.##").format(d);
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Picks the unit from the highest set bit. For 1536, 63 minus 53 leading zeros is 10, and
     * dividing by 10 gives index 1; 1536 / 1024 = 1.5 then gives "1.5 Kb". Values under 1024,
     * negatives included, take the first branch, e.g. 512 gives "512 byte".
     */
    public String formatSize(long v) {
        if (v < 1024) return floatForm(v) + " byte";
        int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
        return floatForm((double) v / (1L << (z * 10))) + " " + new String[]{"byte", "Kb", "Mb", "Gb", "Tb", "Pb", "Eb"}[z];
    }


    public ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> getintalledApps() {

        // This runs on a background thread on every resume, so it fills a new list; the shown
        // list is swapped for it on the UI thread.
        ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> apps = new ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>();

        List<ApplicationInfo> installedApps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < installedApps.size(); i++) {
            ApplicationInfo pInfo = installedApps.get(i);
            // Apps with FLAG_SYSTEM set, and this app's own package, land in the empty branch and
            // get no row.
            if ((((pInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1) || ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)) || pInfo.packageName.equals(getPackageName())) {

            } else {
                com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 bean = new com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2();

                bean.setPath(pInfo.packageName);
                bean.setIsSelected(false);
                bean.setId(0);
                // The label is looked up again by package name. If that lookup fails the app still
                // gets a row, with an empty name and its icon.
                PackageManager pm = getApplicationContext().getPackageManager();
                Drawable icon = pm.getApplicationIcon(pInfo);

                try {
                    bean.setAppname(pm.getApplicationLabel(pm.getApplicationInfo(pInfo.packageName, PackageManager.GET_META_DATA)).toString());
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    bean.setAppname("");
                }
                bean.setAppicon(icon);

                apps.add(bean);

            }
        }
        return apps;
    }


    /**
     * Treats requestCode as a row position. Only codes below the current list size are handled,
     * and on RESULT_OK the row at that index is removed, so the code must still match that row's
     * index when the result arrives. The other result codes only log.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        b.logCatMsg("requestCode " + requestCode);
        if (requestCode < apksList.size()) {

            // If the user agreed to the operation
            if (resultCode == Activity.RESULT_OK) {
                b.logCatMsg("onActivityResult: user accepted the (un)install");
                apksList.remove(requestCode);
                adapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                b.logCatMsg("onActivityResult: user canceled the (un)install");
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                b.logCatMsg("onActivityResult: failed to (un)install");
            }
        }

    }

    /**
     * Both paths end the activity, since the interstitial's onAdClosed listener calls finish().
     */
    @Override
    public void onBackPressed() {
        // Showing Admob Insterstitial Ads
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps_list);
        // The flag is static and read by the item click listener, so it is reset here to make taps
        // open the details screen rather than toggle selection.
        com.evreto.proapps.smartpro.managerphone.batterylong.a.a_2.isDeleteSelected = false;
        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(cn.pedant.SweetAlert.R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView);
        adView = (AdView) findViewById(R.id.adView);
        apksList = new ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>();
        // The adapter is not attached here; onPostExecute attaches it only once a non-empty list
        // has loaded.
        adapter = new com.evreto.proapps.smartpro.managerphone.batterylong.a.a_2(this, apksList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // In this mode the row's path field holds the package name, which forms the
                // package: URI the settings details screen expects.
                if (!com.evreto.proapps.smartpro.managerphone.batterylong.a.a_2.isDeleteSelected) {
                    // Open the system details screen of the application
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + apksList.get(position).getPath()));
                    startActivity(intent);
                } else {
                    if (apksList.get(position).isSelected()) {
                        apksList.get(position).setIsSelected(false);
                    } else {
                        apksList.get(position).setIsSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Showing Admob Banner Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner container is made visible only after an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
            }
        });

        //Setup Intertitial Ads
        setupInterstitialAd();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the details screen rescans and an app
        // uninstalled there drops out of the list.
        new LoadApplicationsTask().execute();
        super.onResume();
    }

    /**
     * The String parameters go unused; execute() is called with none.
     */
    private class LoadApplicationsTask extends AsyncTask<String, Void, ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>> {
        @Override
        protected ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> doInBackground(String... params) {
            return getintalledApps();
        }

        @Override
        protected void onPostExecute(ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> result) {
            super.onPostExecute(result);
            // Clearing and refilling the adapter's own list object keeps the adapter pointing at
            // the current data.
            apksList.clear();
            apksList.addAll(result);
            adapter.notifyDataSetChanged();

            // The progress bar is hidden after the load whether or not any app was found.
            findViewById(R.id.porgressBar).setVisibility(View.GONE);
            // With no apps the list is left without an adapter and only a toast is shown.
            if (apksList.size() > 0) {

                listView.setAdapter(adapter);
                com.evreto.proapps.smartpro.managerphone.batterylong.helper.a_2.getListViewSize(listView);
            } else {
                b.Toast(AllApplicationListActivity.this, "No Application Found");
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
