package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.d;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * The device's total internal storage, as home last formatted it, and the three lists.
 */
public class StorageListActivity extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().a(true);

        ((TextView) findViewById(R.id.totalStorage)).setText("Total storage: " + HomeActivity.totalMemory);
        open(R.id.applications, AllApplicationListActivity.class);
        open(R.id.images, AllImageListActivity.class);
        open(R.id.documents, AllDocumentListActivity.class);
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StorageListActivity.this, screen));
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
