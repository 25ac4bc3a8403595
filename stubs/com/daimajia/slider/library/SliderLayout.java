// Stand-in for the image slider's view (SliderLayout): shows one slide at a time and moves to the
// next every duration. No page indicator or transition is drawn.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;

public class SliderLayout extends FrameLayout {

    public enum b {
        Default
    }

    private int current;
    private long duration;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % Math.max(1, getChildCount()));
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends com.daimajia.slider.library.b.a_2> void a(T slide) {
        addView(slide.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        show(current);
    }

    public void setDuration(long ms) {
        duration = ms;
        removeCallbacks(next);
        postDelayed(next, ms);
    }

    public void setIndicatorVisibility(PagerIndicator.a_2 visibility) {
    }

    public void setPresetTransformer(b transformer) {
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
