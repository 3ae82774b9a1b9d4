/*
 * Shows a star-rating dialog and remembers, through RatingSPUtils under the key "rate", that the
 * user has rated. The activity, listener, dialog and rating bar are kept in static fields that the
 * button handlers read when clicked, so each call overwrites the state used by any dialog still
 * open. Results go to the RatingResultListener as finish, cancel or already-rated.
 */
package com.tornera.rate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class RateUtils {

    private static Activity mActivity;
    private static RatingResultListener mListener;

    private static Dialog mDialog;
    private static ProperRatingBar mRatingBar;
    private static RatingSPUtils mSpUtil;

    public static Dialog CreateRateDlg(Activity activity, RatingResultListener listener)
    {
        mListener = listener;
        mActivity = activity;
        mSpUtil = new RatingSPUtils(mActivity, "rate");
        // The already-rated shortcut needs a listener: with a null listener the dialog is shown
        // again. When it applies, null is returned, so callers must check for it.
        if (mSpUtil.getBoolean("rate", false) && mListener != null)
        {
            mListener.OnAlreadRated();
            return null;
        }
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_stars);
        // If the layout has no ratingBar view this is null, and the OK handler then does nothing.
        mRatingBar = (ProperRatingBar) mDialog.findViewById(R.id.ratingBar);

        // If a button view is missing, the NullPointerException skips the remaining handler setup;
        // it is printed, and the dialog is still shown.
        try {

            mDialog.findViewById(R.id.rating_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // This handler does not close the dialog; that is left to the listener.
                        mListener.OnRatingCancel();
                    }
                }
            });

            mDialog.findViewById(R.id.rating_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, OK does nothing and no rating is saved.
                    if (mListener != null) {
                        if (mRatingBar != null) {
                            // Zero stars only shows a toast, keeps the dialog open and stores no
                            // rating. Below 4 the listener is told and the dialog stays open. At 4
                            // or more the dialog closes and the store page opens.
                            if (mRatingBar.getRating() == 0) {
                                Toast.makeText(mActivity, mActivity.getString(R.string.toast_show), Toast.LENGTH_SHORT).show();
                            } else if (mRatingBar.getRating() < 4) {
                                mSpUtil.put("rate", true);
                                mListener.OnRatingFinish();
                            } else {
                                mSpUtil.put("rate", true);
                                // A rating of 4 or 5 closes the dialog before the store page
                                // opens, and OnRatingFinish is not called.
                                mDialog.cancel();
                                GoogleUtils.OpenMarket(mActivity, mActivity.getPackageName());
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog.show();
        return mDialog;
    }
}
