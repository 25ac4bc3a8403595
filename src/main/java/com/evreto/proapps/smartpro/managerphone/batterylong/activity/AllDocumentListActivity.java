/*
 * Finds .pdf, .txt and .log files in the top level of external storage and lets the user select
 * and delete them. onResume runs LoadDocumentsTask, which scans with GetAllDocumentFile off the UI
 * thread and copies the result into documentFileList, the list the adapter holds. Selection mode
 * lives in three places that must change together: the static b.isDeleteSelected flag, the
 * visibility of deleteLayout, and the text of selectAllTV. onBackPressed and the label's own
 * handler read that text to tell the modes apart. A long press or a tap on "Select Multiple"
 * enters selection mode, and cancel, back or either dialog button leave it, each clearing every
 * row's selection.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evreto.proapps.smartpro.managerphone.batterylong.a.b;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import java.io.File;
import java.util.ArrayList;

public class AllDocumentListActivity extends AppCompatActivity {

    ListView listView;
    ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> documentFileList;
    b adapter;
    InterstitialAd mInterstitialAd;
    TextView selectAllTV;
    /**
     * True while the label reads "Select All", meaning the next label tap selects every row; false
     * while it reads "UnSelect All", meaning the next tap clears them.
     */
    boolean isAllSeleted = true;
    /**
     * Holds the delete and cancel buttons and is shown only in selection mode.
     */
    LinearLayout deleteLayout;
    ImageView deleteIV, cancelIV;
    /**
     * Closing the interstitial finishes the activity, so it is loaded once here and never
     * reloaded.
     */
    private void setupInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // Load ads into Interstitial Ads
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });
    }

    AdView adView;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Scans only the files directly in the storage root; subfolders are skipped, not entered.
     * Matching is by case-sensitive suffix, so "notes.txt" is listed, while "Report.PDF" and a
     * folder named "old.log" are not. Each row's path field holds the file's full path, which the
     * delete dialog turns back into a File.
     */
    public ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> GetAllDocumentFile() {
        // Every resume rescans the storage on a background thread, so the scan fills a new list;
        // the shown list is swapped for it on the UI thread.
        ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> documents = new ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>();
        File file = Environment.getExternalStorageDirectory();


        File[] fileList = file.listFiles();
        if (fileList == null) {
            // Storage not readable, e.g. without permission
            return documents;
        }
        for (int i = 0; i < fileList.length; i++) {

            if (!fileList[i].isDirectory()) {
                if (fileList[i].getName().endsWith(".pdf")
                        ||fileList[i].getName().endsWith(".txt")
                        ||fileList[i].getName().endsWith(".log")) {
                    com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 bean = new com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2();
                    bean.setPath(fileList[i].getPath());
                    bean.setIsSelected(false);
                    bean.setId(0);
                    documents.add(bean);


                }

            }

        }
        return documents;
    }


    /**
     * The label text is the mode check. While it reads "Select Multiple" the screen is in normal
     * mode, and back leaves the activity, showing a loaded interstitial first. Otherwise back only
     * ends selection mode and clears every row's selection.
     */
    @Override
    public void onBackPressed() {
        if (selectAllTV.getText().toString().equals("Select Multiple")) {
            // Showing Admob Insterstitial Ads
            if (mInterstitialAd.isLoaded())
                mInterstitialAd.show();
            else
                finish();
        } else {
            deleteLayout.setVisibility(View.GONE);
            selectAllTV.setText("Select Multiple");
            b.isDeleteSelected = false;
            for (int j = 0; j < documentFileList.size(); j++) {
                documentFileList.get(j).setIsSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_mp3_list);
        // The flag is static, so it outlives any single activity instance; resetting it here means
        // taps do nothing until selection mode starts.
        b.isDeleteSelected = false;
        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(cn.pedant.SweetAlert.R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLayout);
        deleteIV = (ImageView) findViewById(R.id.deleteIV);
        cancelIV = (ImageView) findViewById(R.id.cancelIV);
        selectAllTV = (TextView) findViewById(R.id.selectAllTV);
        adView = (AdView) findViewById(R.id.adView);
        documentFileList = new ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>();
        adapter = new b(this, documentFileList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps act only in selection mode, where they flip the tapped row's selection; in
                // normal mode a tap has no effect.
                if (b.isDeleteSelected) {
                    if (documentFileList.get(position).isSelected()) {
                        documentFileList.get(position).setIsSelected(false);
                    } else {
                        documentFileList.get(position).setIsSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters selection mode with the pressed row already selected. It
                // also switches the label so back and the label handler see the new mode. It is
                // consumed, so the same press does not also tap the row and deselect it.
                deleteLayout.setVisibility(View.VISIBLE);
                documentFileList.get(position).setIsSelected(true);
                b.isDeleteSelected = true;
                selectAllTV.setText("Select All");
                isAllSeleted = true;
                return true;
            }
        });

        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(AllDocumentListActivity.this);
                builder.setTitle("Alert").setMessage("Are you sure to delete this file.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Walks backwards so that removing row i does not shift the rows still to
                        // be visited. With rows a, b, c and a and c selected, i = 2 removes c,
                        // then i = 0 removes a, leaving b.
                        for (int i = (documentFileList.size() - 1); i >= 0; i--) {
                            if (documentFileList.get(i).isSelected()) {
                                File file = new File(documentFileList.get(i).getPath());
                                boolean delFileStatus = com.evreto.proapps.smartpro.managerphone.batterylong.d.b.delete(AllDocumentListActivity.this, file);

                                // A row is removed only when the delete call returns true; a file
                                // that could not be deleted keeps its row and is deselected below
                                // with the rest.
                                if (delFileStatus) {
                                    documentFileList.remove(i);
                                }

                            }
                        }

                        // After deleting, the screen returns to normal mode the same way the
                        // cancel button does.
                        deleteLayout.setVisibility(View.GONE);
                        selectAllTV.setText("Select Multiple");
                        for (int j = 0; j < documentFileList.size(); j++) {
                            documentFileList.get(j).setIsSelected(false);
                        }
                        b.isDeleteSelected = false;
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();

                    }
                })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel in the dialog leaves selection mode altogether, not just
                                // the dialog, so every selection is lost.
                                deleteLayout.setVisibility(View.GONE);
                                selectAllTV.setText("Select Multiple");
                                b.isDeleteSelected = false;
                                for (int j = 0; j < documentFileList.size(); j++) {
                                    documentFileList.get(j).setIsSelected(false);
                                }
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        // Leaves selection mode without deleting anything.
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLayout.setVisibility(View.GONE);
                selectAllTV.setText("Select Multiple");
                b.isDeleteSelected = false;
                for (int j = 0; j < documentFileList.size(); j++) {
                    documentFileList.get(j).setIsSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        });

        selectAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label cycles through three texts. On "Select Multiple" it enters selection
                // mode with nothing selected and shows "Select All". On "Select All" it selects
                // every row and shows "UnSelect All". On "UnSelect All" it clears every row and
                // shows "Select All" again. onBackPressed compares the same strings, so a change
                // to one text must be made in both places.
                if (selectAllTV.getText().toString().equals("Select Multiple")) {

                    deleteLayout.setVisibility(View.VISIBLE);
                    for (int j = 0; j < documentFileList.size(); j++) {
                        documentFileList.get(j).setIsSelected(false);
                    }
                    selectAllTV.setText("Select All");
                    isAllSeleted = true;
                    b.isDeleteSelected = true;
                    adapter.notifyDataSetChanged();

                } else {
                    if (isAllSeleted) {
                        for (int i = 0; i < documentFileList.size(); i++) {
                            documentFileList.get(i).setIsSelected(true);
                        }
                        selectAllTV.setText("UnSelect All");
                        isAllSeleted = false;
                    } else {
                        for (int j = 0; j < documentFileList.size(); j++) {
                            documentFileList.get(j).setIsSelected(false);
                        }
                        selectAllTV.setText("Select All");
                        isAllSeleted = true;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Showing Admob Banner Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner container is made visible only after an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
            }
        });

        //Setup Interstitial Ads
        setupInterstitialAd();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so files removed elsewhere while the screen was hidden drop out,
        // and new matching files appear.
        new LoadDocumentsTask().execute();
        super.onResume();
    }

    /**
     * The String parameters go unused; execute() is called with none.
     */
    private class LoadDocumentsTask extends AsyncTask<String, Void, ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2>> {
        @Override
        protected ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> doInBackground(String... params) {
            return GetAllDocumentFile();
        }

        @Override
        protected void onPostExecute(ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> result) {
            super.onPostExecute(result);
            // The list is refilled in place because the adapter holds this same list object.
            documentFileList.clear();
            documentFileList.addAll(result);
            adapter.notifyDataSetChanged();
            findViewById(R.id.porgressBar).setVisibility(View.GONE);
            // The adapter is attached only when at least one file was found; with none, the list
            // stays without an adapter and a toast says so.
            if (documentFileList.size() > 0) {

                listView.setAdapter(adapter);

            } else {
                com.evreto.proapps.smartpro.managerphone.batterylong.d.b.Toast(AllDocumentListActivity.this, "No Document Found");
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


    }

}
