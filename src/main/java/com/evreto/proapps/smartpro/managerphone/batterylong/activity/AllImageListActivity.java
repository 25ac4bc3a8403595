/*
 * Shows every image the media store lists on external storage in a grid. Tapping an image opens it
 * full screen, and a selection mode lets the user delete several at once. Selection mode is
 * tracked in three places that must stay in step: the label text of selectAllTV ("Select Multiple"
 * means the mode is off), the static isDeleteSelected flag on the adapter class, and the per-entry
 * selected flags in imgList. Each handler that leaves the mode resets all three and then refreshes
 * the grid. Banner and interstitial ads are loaded in onCreate, and closing the interstitial ends
 * the activity.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import java.io.File;
import java.util.ArrayList;

public class AllImageListActivity extends AppCompatActivity {
    GridView gridView;
    LinearLayout deleteLayout;
    ImageView deleteIV, cancelIV;
    TextView selectAllTV;
    AdView adView;

    /**
     * Backing entries for the grid; the selected state of each image is stored on its entry here,
     * not in the views.
     */
    ArrayList<a_2> imgList;
    com.evreto.proapps.smartpro.managerphone.batterylong.a.d adapter;
    /**
     * Only read while in selection mode: true means the next tap on selectAllTV selects every
     * entry, false means it clears them.
     */
    boolean isAllSeleted = true;

    InterstitialAd mInterstitialAd;
    /**
     * Intent extra key under which a tapped image's file path is passed to ZoomImageViewActivity.
     */
    public final static String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    /**
     * Loads a single interstitial when the activity is created; nothing requests another one
     * afterwards. Its close callback calls finish(), so once shown from onBackPressed it becomes
     * the way the screen exits.
     */
    private void InterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));


        // Set Ad Listener to use the callbacks below
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_videos_list);

        // The flag is static, so it outlives any one activity instance; clearing it here stops
        // taps from toggling selection when a new list opens.
        com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(cn.pedant.SweetAlert.R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gridView = (GridView) findViewById(R.id.grid_view);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLayout);
        deleteIV = (ImageView) findViewById(R.id.deleteIV);
        cancelIV = (ImageView) findViewById(R.id.cancelIV);
        selectAllTV = (TextView) findViewById(R.id.selectAllTV);
        adView = (AdView) findViewById(R.id.adView);

        imgList = new ArrayList<>();
        // Built before getFileList fills imgList; it is attached to the grid only at the end of
        // getFileList.
        adapter = new com.evreto.proapps.smartpro.managerphone.batterylong.a.d(this, imgList);

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                deleteLayout.setVisibility(View.VISIBLE);
                imgList.get(i).setIsSelected(true);
                com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = true;
                selectAllTV.setText("Select All");
                // Resets the toggle so the next tap on the label selects everything rather than
                // clearing it.
                isAllSeleted = true;
                gridView.setSelection(i);
                // Consumed, so the same press does not also tap the item and deselect it.
                return true;
            }
        });

        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AllImageListActivity.this);
                builder.setTitle("Alert")
                        .setMessage("Are you sure to delete this file.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Walks from the end so remove(index) never shifts an entry that
                                // is still to be visited. For example, with three entries where 0
                                // and 2 are selected, index 2 is removed first and index 0 is
                                // still correct. An entry whose delete call returns false stays in
                                // the list.
                                for (int index = imgList.size() - 1; index >= 0; index--) {
                                    if (imgList.get(index).isSelected()) {
                                        File file = new File(imgList.get(index).getPath());
                                        if (com.evreto.proapps.smartpro.managerphone.batterylong.d.b.delete(AllImageListActivity.this, file)) {
                                            imgList.remove(index);
                                        }
                                    }
                                }

                                // Leaves selection mode after deleting. Entries that could not be
                                // deleted are deselected here too.
                                deleteLayout.setVisibility(View.GONE);
                                selectAllTV.setText("Select Multiple");
                                for (int j = 0; j < imgList.size(); j++) {
                                    imgList.get(j).setIsSelected(false);
                                }
                                com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = false;
                                adapter.notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // Cancelling the dialog deletes nothing and still leaves selection
                                // mode.
                                deleteLayout.setVisibility(View.GONE);
                                selectAllTV.setText("Select Multiple");
                                com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = false;
                                for (int j = 0; j < imgList.size(); j++) {
                                    imgList.get(j).setIsSelected(false);
                                }
                                adapter.notifyDataSetChanged();

                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel icon performs the same full reset as the dialog's Cancel button and a
                // back press in selection mode.
                deleteLayout.setVisibility(View.GONE);
                selectAllTV.setText("Select Multiple");
                com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = false;
                for (int j = 0; j < imgList.size(); j++) {
                    imgList.get(j).setIsSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The label cycles through three states. "Select Multiple" enters the mode with nothing
        // selected and changes the label to "Select All". "Select All" marks every entry and
        // changes the label to "UnSelect All". "UnSelect All" clears every entry and goes back to
        // "Select All". For example, starting outside the mode, three taps give: mode on, all
        // selected, none selected.
        selectAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAllTV.getText().toString().equals("Select Multiple")) {
                    deleteLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imgList.size(); i++) {
                        imgList.get(i).setIsSelected(false);
                    }
                    selectAllTV.setText("Select All");
                    isAllSeleted = true;
                    com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = true;
                    adapter.notifyDataSetChanged();
                } else if (isAllSeleted) {
                    for (int i = 0; i < imgList.size(); i++) {
                        imgList.get(i).setIsSelected(true);
                    }
                    selectAllTV.setText("UnSelect All");
                    isAllSeleted = false;
                } else {
                    for (int i = 0; i < imgList.size(); i++) {
                        imgList.get(i).setIsSelected(false);
                    }
                    selectAllTV.setText("Select All");
                    isAllSeleted = true;
                }
                adapter.notifyDataSetChanged();
            }
        });

        getFileList();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad container stays hidden unless the banner actually loads.
                findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
            }
        });

        // Runs after the grid is set up; the interstitial loads in the background while the list
        // is in use.
        InterstitialAd();
    }

    /**
     * Reads the file-path column of every row returned for external images and turns each row into
     * an unselected entry with id 0. Entries keep the order the cursor returns them in. The
     * adapter and click listener are attached only after the cursor has been read and closed.
     */
    private void getFileList() {
        Uri uri;

        Cursor cursor;
        int column_index;
        String PathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = getContentResolver().query(uri, projection, null, null, null);

        // getColumnIndexOrThrow throws IllegalArgumentException if the column is not in the
        // result, so a missing path column fails here rather than inside the loop.
        column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            PathOfImage = cursor.getString(column_index);

            a_2 image = new a_2();
            image.setId(0);
            image.setPath(PathOfImage);
            image.setIsSelected(false);
            imgList.add(image);

        }
        cursor.close();

        gridView.setAdapter(adapter);
        // Outside selection mode a tap opens the image full screen. Inside it, a tap flips that
        // entry's selected flag and refreshes the grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected) {
                    Intent intent = new Intent(AllImageListActivity.this, ZoomImageViewActivity.class);
                    intent.putExtra(EXTRA_IMAGE_PATH, imgList.get(position).getPath());
                    startActivity(intent);

                } else {
                    if (imgList.get(position).isSelected()) {
                        imgList.get(position).setIsSelected(false);
                    } else {
                        imgList.get(position).setIsSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * A plain request with no targeting options.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Outside selection mode, back leaves the screen. If the interstitial has loaded it is shown,
     * and its close callback finishes the activity; otherwise the activity finishes at once.
     * Inside selection mode, back only leaves the mode and stays on the list.
     */
    @Override
    public void onBackPressed() {
        if (selectAllTV.getText().toString().equals("Select Multiple")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
        } else {
            deleteLayout.setVisibility(View.GONE);
            selectAllTV.setText("Select Multiple");
            com.evreto.proapps.smartpro.managerphone.batterylong.a.d.isDeleteSelected = false;
            for (int j = 0; j < imgList.size(); j++) {
                imgList.get(j).setIsSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it behaves exactly like the back
        // key. The method returns true for every item, so all menu selections are treated as
        // handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }
}
