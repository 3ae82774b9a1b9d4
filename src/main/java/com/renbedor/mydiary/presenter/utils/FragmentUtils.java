/*
 * Switches which fragment is visible in a container by hiding the current one and then adding or
 * showing the target in one committed transaction. Fragments are hidden, never removed, so one
 * added earlier keeps its state and is only shown again on later switches.
 */
package com.renbedor.mydiary.presenter.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {
    //隐藏from，显示to
    public  static void switchFragment(FragmentManager mFragmentManager, int containViewId, Fragment from, Fragment to) {
        // Switching to the fragment already shown does nothing and commits no transaction.
        if (from != to) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // The first switch to a fragment adds it to the container; later ones only show it.
            if (!to.isAdded()) {
                ft.hide(from).add(containViewId, to).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
    }

    //隐藏容器中当前的fragment，显示to
    public  static void switchFragment(FragmentManager mFragmentManager, int containViewId, Fragment to) {
        // from is whatever currently occupies the container, or null when it holds none.
        Fragment from= mFragmentManager.findFragmentById(containViewId);
        if (from != to) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // An empty container has nothing to hide, so the transaction goes straight to adding
            // or showing the target.
            if (from != null) {
                ft.hide(from);
            }
            if (!to.isAdded()) {
                ft.add(containViewId, to).commit();
            } else {
                ft.show(to).commit();
            }
        }
    }
}
