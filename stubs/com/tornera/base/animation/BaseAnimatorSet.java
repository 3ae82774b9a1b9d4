package com.tornera.base.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tornera.base.nineoldandroids.animation.Animator;

/**
 * Stand-in for the maker's dialog animations: each one is played by the framework's
 * android.animation, whose start, repeat, end and cancel reach the listener.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet;
    private AnimatorListener listener;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet listener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        final Animator animator = new Animator(animatorSet);
        if (listener != null) {
            final AnimatorListener l = listener;
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(android.animation.Animator a) {
                    l.onAnimationStart(animator);
                }

                @Override
                public void onAnimationRepeat(android.animation.Animator a) {
                    l.onAnimationRepeat(animator);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator a) {
                    l.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationCancel(android.animation.Animator a) {
                    l.onAnimationCancel(animator);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Moves in from the given distance along the property, overshooting a little, and fades in.
     */
    protected void bounceIn(View view, String property, float dp) {
        float from = dp * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, property, from, -from / 10, from / 25, 0));
    }

    /**
     * Moves out by the given distance along the property and fades out.
     */
    protected void slideOut(View view, String property, float dp) {
        float to = dp * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, property, 0, to));
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationRepeat(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);
    }
}
