package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.d;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.helper.b;

/**
 * Frees RAM when it opens, then shows how many apps it stopped and the percent of RAM in use.
 */
public class CleanRamOne extends d {

    /**
     * Stops the background processes of every installed app that is neither a system app nor this
     * app, and returns how many apps that was.
     */
    public static int stopBackgroundApps(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
                stopped++;
            }
        }
        return stopped;
    }

    /** Used RAM over total, in whole percent. */
    static int ramPercent(b memoryInfo) {
        return (int) Math.round((double) memoryInfo.usedRamValue() / memoryInfo.totalRamMemorySize() * 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_ram);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().a(true);

        int stopped = stopBackgroundApps(this);
        ((TextView) findViewById(R.id.stoppedApps)).setText(stopped + " apps stopped");
        ((TextView) findViewById(R.id.ramInUse)).setText("RAM in use: " + ramPercent(new b(this)) + "%");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
