package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.ToolbarActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.helper.b;

/**
 * Frees RAM when it opens, then shows how many apps it stopped and the percent of RAM in use.
 */
public class CleanRamOne extends ToolbarActivity {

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
        setContentWithToolbar(R.layout.activity_clean_ram);

        int stopped = stopBackgroundApps(this);
        ((TextView) findViewById(R.id.stoppedApps)).setText(stopped + " apps stopped");
        ((TextView) findViewById(R.id.ramInUse)).setText("RAM in use: " + ramPercent(new b(this)) + "%");
    }
}
