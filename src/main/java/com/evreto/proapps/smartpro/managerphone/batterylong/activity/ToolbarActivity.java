package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * A screen whose layout holds a toolbar titled with app_name and an up arrow that closes it, as on
 * the list screens.
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    protected void setContentWithToolbar(int layout) {
        setContentView(layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
