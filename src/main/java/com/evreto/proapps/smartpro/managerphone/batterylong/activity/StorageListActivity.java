/*
 * Shows the total storage text that HomeActivity keeps in a static field, and wires three views to
 * open the app, image and document list screens.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * The device's total internal storage, as home last formatted it, and the three lists.
 */
public class StorageListActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_storage_list);

        ((TextView) findViewById(R.id.totalStorage)).setText("Total storage: " + HomeActivity.totalMemory);
        // Each open call binds one view id to one screen class. Adding a list needs one more call
        // and a matching view in the layout.
        open(R.id.applications, AllApplicationListActivity.class);
        open(R.id.images, AllImageListActivity.class);
        open(R.id.documents, AllDocumentListActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it; each click starts that activity
     * with an explicit intent.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StorageListActivity.this, screen));
            }
        });
    }
}
