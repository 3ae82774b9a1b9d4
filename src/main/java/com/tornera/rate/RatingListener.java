package com.tornera.rate;

/**
 * Hands over the whole ProperRatingBar; read the rating from it.
 */
public interface RatingListener {
    /**
     * This interface is used to "listen" the ProperRatingBar
     * @param ratingBar with the rating value
     */

    void onRatePicked(ProperRatingBar ratingBar);
}
