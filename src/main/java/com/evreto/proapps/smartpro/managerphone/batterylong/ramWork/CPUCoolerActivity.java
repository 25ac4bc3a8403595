/*
 * Shows the battery temperature, read once from the sticky battery broadcast. Each Cool Down tap
 * calls CleanRamOne.stopBackgroundApps and shows the count it returns.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.activity.ToolbarActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * The battery temperature, and a Cool Down button that stops background apps as CleanRamOne does.
 */
public class CPUCoolerActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_cpu_cooler);

        // A null receiver only returns the last sticky battery intent; when there is none, the
        // temperature view keeps its layout text.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 355 shows as 35.5 °C.
        if (battery != null) {
            ((TextView) findViewById(R.id.temperature)).setText(
                    battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + " °C");
        }
        findViewById(R.id.coolDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs on the UI thread on every tap. The count covers every installed
                // non-system app other than this one, whether or not it had processes running.
                int stopped = CleanRamOne.stopBackgroundApps(CPUCoolerActivity.this);
                ((TextView) findViewById(R.id.stoppedApps)).setText(stopped + " apps stopped");
            }
        });
    }
}
