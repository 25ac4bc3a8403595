// Stand-in for the image slider's plain image slide (DefaultSliderView): its picture fills the
// slider as its scale says, and a tap calls its listener.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class b extends a_2 {

    public b(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        final a_2 slide = this;
        ImageView view = new ImageView(context);
        view.setImageResource(image);
        view.setScaleType(scale == c.Fit ? ImageView.ScaleType.FIT_XY
                : scale == c.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSliderClick(slide);
            }
        });
        return view;
    }
}
