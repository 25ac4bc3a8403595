/*
 * Decodes the picture once, sized against the longer screen side. Every touch then goes to a
 * ScaleGestureDetector, whose callback multiplies a running scale and applies it to the image view
 * around the fingers' focus point.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.evreto.proapps.smartpro.managerphone.batterylong.a.d;
import com.evreto.proapps.smartpro.managerphone.batterylong.clearboost.R;

/**
 * Shows the picture at AllImageListActivity.EXTRA_IMAGE_PATH fitted to the screen; two fingers
 * zoom it between its fitted size and five times that.
 */
public class ZoomImageViewActivity extends Activity {
    ImageView imageView;
    ScaleGestureDetector scaleDetector;
    /**
     * The cumulative zoom: 1 is the fitted size, and onScale keeps the value between 1 and 5.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        imageView = (ImageView) findViewById(R.id.zoomImage);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // d.decode halves the picture only while both halves stay at or above this size. An
        // 8000x6000 picture with a 1920 px side gets sample 2 and decodes at 4000x3000, because
        // 2000x1500 would fall below 1920 in height.
        imageView.setImageBitmap(d.decode(getIntent().getStringExtra(AllImageListActivity.EXTRA_IMAGE_PATH),
                Math.max(metrics.widthPixels, metrics.heightPixels)));

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each gesture step multiplies by the detector's factor and then clamps. At 4.8, a
                // factor of 1.1 gives 5.28, which is held at 5.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                // Pivoting at the focus point keeps the spot between the fingers in place while
                // the view scales.
                imageView.setPivotX(detector.getFocusX());
                imageView.setPivotY(detector.getFocusY());
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the detector's result, so the event counts as handled whenever the detector
        // consumed it.
        return scaleDetector.onTouchEvent(event);
    }
}
