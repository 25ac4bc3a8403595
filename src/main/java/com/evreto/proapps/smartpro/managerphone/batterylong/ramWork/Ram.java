package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.d;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.helper.b;

/**
 * The device's RAM: the percent in use as an arc gauge, and the total as home last formatted it.
 */
public class Ram extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().a(true);

        ((ArcProgress) findViewById(R.id.ram_progress)).setProgress(CleanRamOne.ramPercent(new b(this)));
        ((TextView) findViewById(R.id.totalRam)).setText("Total RAM: " + HomeActivity.totalRam);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
