/*
 * Shows the ads layout in a dialog and animates it in and out. show(int) picks a matching
 * enter/exit animation pair. onAttachedToWindow plays the enter animation on the inflated root
 * view. dismiss plays the exit animation before really closing, unless a click listener is set.
 * While either animation runs, two flags swallow touches and back presses. setContentView must run
 * before the dialog is shown, because the animations and the listener binding all use the view it
 * inflates.
 */
package com.tornera.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tornera.base.animation.BaseAnimatorSet;
import com.tornera.base.animation.BounceEnter.BounceBottomEnter;
import com.tornera.base.animation.BounceEnter.BounceLeftEnter;
import com.tornera.base.animation.BounceEnter.BounceRightEnter;
import com.tornera.base.animation.BounceEnter.BounceTopEnter;
import com.tornera.base.animation.SlideExit.SlideBottomExit;
import com.tornera.base.animation.SlideExit.SlideLeftExit;
import com.tornera.base.animation.SlideExit.SlideRightExit;
import com.tornera.base.animation.SlideExit.SlideTopExit;
import com.tornera.base.nineoldandroids.animation.Animator;

public class AdsDialog extends Dialog {

    protected Context context;
    /**
     * Exit animation that dismiss plays; show(int) replaces it together with showAnim.
     */
    BaseAnimatorSet dismissAnim;
    BaseAnimatorSet showAnim;

    /**
     * When non-null, dismiss closes at once with no exit animation, and this listener is bound to
     * both the quit and close views.
     */
    View.OnClickListener mClickListener;

    /**
     * Direction codes for show(int). Any other value keeps the current pair, which setDialogTheme
     * sets to the top pair at construction.
     */
    public static final int FROM_TOP = 0;
    public static final int FROM_BOTTOM = 1;
    public static final int FROM_LEFT = 2;
    public static final int FROM_RIGHT = 3;

    @Override
    public void show() {
        super.show();
    }

    /**
     * Picks the animation pair before calling show(), because onAttachedToWindow reads showAnim
     * later. For example, show(FROM_LEFT) uses BounceLeftEnter to enter and SlideLeftExit to
     * leave.
     */
    public void show(int direct) {
        switch (direct) {
            case FROM_TOP:
                showAnim = new BounceTopEnter();
                dismissAnim = new SlideTopExit();
                break;
            case FROM_BOTTOM:
                showAnim = new BounceBottomEnter();
                dismissAnim = new SlideBottomExit();
                break;
            case FROM_LEFT:
                showAnim = new BounceLeftEnter();
                dismissAnim = new SlideLeftExit();
                break;
            case FROM_RIGHT:
                showAnim = new BounceRightEnter();
                dismissAnim = new SlideRightExit();
                break;
        }
        show();
    }

    // Always inflates the ads layout, whatever resource id is passed in.
    @Override
    public void setContentView(int layoutResID) {
        // The root is kept in realView because both animations and bindListener act on it.
        realView = View.inflate(context, R.layout.dialog_ads, null);
        // Binding happens here, so a listener passed to the constructor reaches the quit and close
        // views as soon as they exist.
        bindListener();
        setContentView(realView);
    }

    /**
     * Must be called after setContentView, since bindListener reads realView.
     */
    public void setmClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        bindListener();
    }

    private void bindListener() {
        // With no listener, the views keep whatever click handlers they already have.
        if (mClickListener != null) {
            realView.findViewById(R.id.ads_quit).setOnClickListener(mClickListener);
            realView.findViewById(R.id.ads_close).setOnClickListener(mClickListener);
        }
    }

    /**
     * True from the start of the enter animation until its end or cancel. Together with
     * isDismissAnim, it blocks touches and back presses.
     */
    private boolean isShowAnim;

    private View realView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public AdsDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        // The listener is stored before any content exists, so the later setContentView call can
        // bind it.
        mClickListener = listener;
        setDialogTheme();
    }

    private void setDialogTheme() {

        // Window features must be requested before content is set, which is why this runs from the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent background with dimming behind leaves only the layout over a darkened
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        showAnim = new BounceTopEnter();
        dismissAnim = new SlideTopExit();

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch while either animation runs, so no button can be
        // pressed mid-animation.
        if (isDismissAnim || isShowAnim) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }


    public void Release() {

    }

    private boolean isDismissAnim;

    @Override
    public void onBackPressed() {
        // Back presses during an animation are dropped, not queued.
        if (!isDismissAnim && !isShowAnim) {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // With a click listener the dialog closes immediately; the animated path is taken only
        // when none is set.
        if(mClickListener != null) {
            super.dismiss();
        }else {
            // The real dismiss runs from this listener on end or cancel, so the view stays on
            // screen until the exit animation finishes. isDismissAnim covers that interval.
            dismissAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isDismissAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isDismissAnim = false;
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isDismissAnim = false;
                    superDismiss();
                }
            }).playOn(realView);
        }


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the window is attached and plays on the view inflated by setContentView,
        // so realView must already be set here.
        showAnim.listener(new BaseAnimatorSet.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowAnim = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowAnim = false;
            }
        }).playOn(realView);

    }


    /**
     * Calls Dialog.dismiss directly, bypassing the animated override; the exit-animation listener
     * uses it to finish closing.
     */
    public void superDismiss() {
        super.dismiss();
    }
}
