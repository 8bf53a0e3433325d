package com.jaltatia.android.vantage.basic.views;

import android.view.View;

/*
 On Vantage K155 the view is hidden with setVisibility(View.INVISIBLE)
 instead of being collapsed.
*/
public class SlideAnimationK155 extends SlideAnimation{

    public SlideAnimationK155() {
        super();
    }

    /**
     * INVISIBLE keeps the view's layout space, so neighbouring views do not shift.
     */
    @Override
    public void collapse(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
