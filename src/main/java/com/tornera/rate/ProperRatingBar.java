/*
 * Draws five star glyphs as child TextViews and keeps a rating from 1 to 5, which is 0 until the
 * first tap, recolouring the stars after every change.
 */
package com.tornera.rate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; tapping one rates that many.
 */
public class ProperRatingBar extends LinearLayout implements View.OnClickListener {
    private static final int STARS = 5;
    private int rating;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setOnClickListener(this);
            addView(star);
        }
        showRating();
    }

    @Override
    public void onClick(View star) {
        // The star's child index gives the rating: tapping the third star (index 2) sets 3, and
        // showRating then colours children 0 to 2.
        rating = indexOfChild(star) + 1;
        showRating();
    }

    private void showRating() {
        // Every child is cast to TextView, so the bar must hold only the five stars.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.parseColor("#FFC107") : Color.LTGRAY);
        }
    }

    public int getRating() {
        return rating;
    }
}
