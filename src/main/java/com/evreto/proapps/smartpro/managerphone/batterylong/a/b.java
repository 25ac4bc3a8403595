/*
 * Adapts a list of a_2 items to rows: count, item and id come straight from the shared list, and
 * getView shows each item's file name with a selection check mark. Subclasses reuse context, list
 * and showSelected, and supply their own row layout and static delete-mode flag.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The document list's rows: the file's name. The app and image adapters extend it.
 */
public class b extends BaseAdapter {
    /** While true, each row shows whether it is selected. */
    public static boolean isDeleteSelected = false;
    protected final Context context;
    /**
     * Only the reference is stored, so changes to the caller's list show here once the adapter is
     * notified.
     */
    protected final ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> list;

    public b(Context context, ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_document, parent, false);
        }
        // File.getName keeps the part after the last separator, so /sdcard/docs/report.pdf shows
        // as report.pdf.
        com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 document = list.get(position);
        ((TextView) convertView.findViewById(R.id.fileName)).setText(new File(document.getPath()).getName());
        showSelected(convertView, isDeleteSelected, document);
        return convertView;
    }

    /** The row's check mark shows the row's selection while in delete mode, and hides otherwise. */
    protected static void showSelected(View row, boolean deleteMode, com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 item) {
        CheckBox selected = (CheckBox) row.findViewById(R.id.selected);
        selected.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so turning on delete mode shows
        // selections that were already made.
        selected.setChecked(item.isSelected());
    }
}
