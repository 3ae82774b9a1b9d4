package com.tornera.base.nineoldandroids.animation;

/**
 * Stand-in for the maker's copy of nineoldandroids' Animator: the framework animator that
 * BaseAnimatorSet runs, handed to its listener.
 */
public class Animator {
    private final android.animation.Animator animator;

    public Animator(android.animation.Animator animator) {
        this.animator = animator;
    }
}
