package com.tornera.base.animation.SlideExit;

import android.view.View;

import com.tornera.base.animation.BaseAnimatorSet;

/**
 * Stand-in for the maker's dialog animation of this name.
 */
public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        slideOut(view, "translationY", 250);
    }
}
