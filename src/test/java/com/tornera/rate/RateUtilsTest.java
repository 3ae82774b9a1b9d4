/*
 * Tests the rating dialog from RateUtils.CreateRateDlg, with the test itself as listener: each
 * callback appends its word to told, so the order of callbacks can be compared as one string.
 */
package com.tornera.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rate dialog through RateUtils.CreateRateDlg.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUtilsTest implements RatingResultListener {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * E.g. a cancel followed by an already-rated call gives "cancel rated ".
     */
    private String told = "";

    @Override
    public void OnRatingFinish() {
        told += "finish ";
    }

    @Override
    public void OnRatingCancel() {
        told += "cancel ";
    }

    @Override
    public void OnAlreadRated() {
        told += "rated ";
    }

    /**
     * Clicks the star child at index stars - 1, so 3 clicks the third, then checks that the bar
     * reports that rating.
     */
    private static void tapStars(Dialog dialog, int stars) {
        ProperRatingBar bar = (ProperRatingBar) dialog.findViewById(R.id.ratingBar);
        bar.getChildAt(stars - 1).performClick();
        assertEquals(stars, bar.getRating());
    }

    @Test
    public void okAsksForAStarTellsALowRatingAndOpensTheStoreForAHighOne() {
        Dialog dialog = RateUtils.CreateRateDlg(activity, this);
        assertTrue(dialog.isShowing());
        // Pressing OK with no star only shows a toast.
        dialog.findViewById(R.id.rating_ok).performClick();
        assertEquals("Please tap a star first", ShadowToast.getTextOfLatestToast());

        // Three stars plus OK is expected to call OnRatingFinish once and leave the dialog open.
        tapStars(dialog, 3);
        dialog.findViewById(R.id.rating_ok).performClick();
        assertEquals("finish ", told);
        assertTrue(dialog.isShowing());

        // Five stars closes the dialog and opens the app's Play Store page by ACTION_VIEW.
        tapStars(dialog, 5);
        dialog.findViewById(R.id.rating_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void cancelIsToldAndOnceRatedNoDialogShows() {
        Dialog dialog = RateUtils.CreateRateDlg(activity, this);
        dialog.findViewById(R.id.rating_cancel).performClick();
        assertEquals("cancel ", told);
        // Rating four stars and pressing OK counts as rated, so a later CreateRateDlg returns null
        // and calls OnAlreadRated.
        assertNotNullThenRate(dialog);
        assertNull(RateUtils.CreateRateDlg(activity, this));
        assertEquals("cancel rated ", told);
    }

    /**
     * Rates four stars and presses OK; the only check is tapStars' rating assertion.
     */
    private void assertNotNullThenRate(Dialog dialog) {
        tapStars(dialog, 4);
        dialog.findViewById(R.id.rating_ok).performClick();
    }
}
