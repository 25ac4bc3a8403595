// Stand-in for the image slider's page indicator: only the visibility values the code passes.
package com.daimajia.slider.library.Indicators;

public class PagerIndicator {

    public enum a_2 {
        Visible, Invisible
    }
}
