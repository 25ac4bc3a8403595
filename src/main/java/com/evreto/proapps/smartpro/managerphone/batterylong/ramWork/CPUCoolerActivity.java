package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.d;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * The battery temperature, and a Cool Down button that stops background apps as CleanRamOne does.
 */
public class CPUCoolerActivity extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().a(true);

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            ((TextView) findViewById(R.id.temperature)).setText(
                    battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + " °C");
        }
        findViewById(R.id.coolDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stopped = CleanRamOne.stopBackgroundApps(CPUCoolerActivity.this);
                ((TextView) findViewById(R.id.stoppedApps)).setText(stopped + " apps stopped");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
