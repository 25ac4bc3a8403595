// Stand-in for the image slider's slide base (BaseSliderView).
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;

public abstract class a_2 {

    public interface b {
        void onSliderClick(a_2 slider);
    }

    public enum c {
        Fit, CenterCrop, CenterInside
    }

    protected final Context context;
    protected int image;
    protected b listener;
    protected c scale = c.Fit;

    protected a_2(Context context) {
        this.context = context;
    }

    public a_2 a(int image) {
        this.image = image;
        return this;
    }

    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    public a_2 a(c scale) {
        this.scale = scale;
        return this;
    }

    public abstract View getView();
}
