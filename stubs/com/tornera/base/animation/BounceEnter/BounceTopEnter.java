package com.tornera.base.animation.BounceEnter;

import android.view.View;

import com.tornera.base.animation.BaseAnimatorSet;

/**
 * Stand-in for the maker's dialog animation of this name.
 */
public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        bounceIn(view, "translationY", -250);
    }
}
