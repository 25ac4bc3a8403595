package com.evreto.proapps.smartpro.managerphone.batterylong.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

import java.util.ArrayList;

/**
 * The image grid's cells: the picture at the row's path, down-sampled to the cell's size.
 */
public class d extends b {
    /** While true, each cell shows whether it is selected. */
    public static boolean isDeleteSelected = false;

    public d(Context context, ArrayList<com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2> list) {
        super(context, list);
    }

    /**
     * Decodes the picture, halving its size while both sides stay at or above size pixels. Null
     * when the file is no picture.
     */
    public static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_image, parent, false);
        }
        com.evreto.proapps.smartpro.managerphone.batterylong.b.a_2 image = list.get(position);
        ImageView picture = (ImageView) convertView.findViewById(R.id.picture);
        picture.setImageBitmap(decode(image.getPath(), picture.getLayoutParams().height));
        showSelected(convertView, isDeleteSelected, image);
        return convertView;
    }
}
