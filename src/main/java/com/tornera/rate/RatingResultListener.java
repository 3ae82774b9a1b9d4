/*
 * Outcomes of the rating dialog: low rating submitted, cancelled, already rated.
 */
package com.tornera.rate;

public interface RatingResultListener {
    void OnRatingFinish();

    void OnRatingCancel();

    void OnAlreadRated();
}
