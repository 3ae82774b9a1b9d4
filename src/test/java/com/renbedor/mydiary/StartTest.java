package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: asks the PackageManager for the manifest's launcher intent, starts that
 * activity under the manifest's Application, lets the splash's 2 s pass and prints the screen
 * that then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheDiaryList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        Activity screen = Screens.start();
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals((float) GlobalApplication.mHeight / GlobalApplication.mWidth, GlobalApplication.Proportion_h_w, 0.001f);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        assertTrue(Screens.visibleTexts(screen).contains("No diary yet: tap + to write one"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlvlayout_show_hide).getVisibility());
    }
}
