package com.evreto.proapps.smartpro.managerphone.batterylong.ramWork;

import android.os.Bundle;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.HomeActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.activity.ToolbarActivity;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;
import com.evreto.proapps.smartpro.managerphone.batterylong.helper.b;

/**
 * The device's RAM: the percent in use as an arc gauge, and the total as home last formatted it.
 */
public class Ram extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_ram);

        ((ArcProgress) findViewById(R.id.ram_progress)).setProgress(CleanRamOne.ramPercent(new b(this)));
        ((TextView) findViewById(R.id.totalRam)).setText("Total RAM: " + HomeActivity.totalRam);
    }
}
