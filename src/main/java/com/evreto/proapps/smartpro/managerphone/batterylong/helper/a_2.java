/*
 * Measures every row a list adapter produces and fixes the ListView's height to their total plus
 * dividers, so the list needs no scrolling of its own.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class a_2 {

    /** Sets the list's height to the sum of its rows and dividers, so that it shows whole. */
    public static void getListViewSize(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null makes the adapter build a new view for each position, so the cost grows
            // with the row count.
            View row = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each row take its natural height, with no limit from the list's
            // size.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three rows of 50 px with 2 px dividers give 150 + 2 × 2
        // = 154 px.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
