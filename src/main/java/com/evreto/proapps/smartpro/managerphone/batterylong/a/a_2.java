/*
 * Builds each app row, reusing a recycled view when the list hands one back. It fills the icon and
 * name from the row's a_2 item, sets the check mark through b.showSelected, and points the
 * Uninstall button at the system uninstall screen.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import java.util.ArrayList;

/**
 * The app list's rows: icon, name and an Uninstall button. The uninstall is asked for with the
 * row's position as request code, which AllApplicationListActivity.onActivityResult reads back.
 */
public class a_2 extends b {
    /** While true, each row shows whether it is selected. */
    public static boolean isDeleteSelected = false;

    public a_2(Context context, ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is being recycled. Otherwise an old row is refilled, so
        // every field below must be set on each call, or a previous app's icon, name or check mark
        // would show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_app, parent, false);
        }
        final com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 app = list.get(position);
        ((ImageView) convertView.findViewById(R.id.appIcon)).setImageDrawable(app.getAppicon());
        ((TextView) convertView.findViewById(R.id.appName)).setText(app.getAppname());
        // This reads this class's own isDeleteSelected, which hides the one in b, so delete mode
        // for the app list is switched here and not on b.
        showSelected(convertView, isDeleteSelected, app);
        convertView.findViewById(R.id.uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this list the path holds a package name, so the URI becomes package: followed
                // by that name. The cast below needs context to be an Activity; any other Context
                // throws ClassCastException.
                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + app.getPath()));
                // Asks the uninstaller to send its outcome back as an activity result rather than
                // finishing without one.
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                ((Activity) context).startActivityForResult(intent, position);
            }
        });
        return convertView;
    }
}
