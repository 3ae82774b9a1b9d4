/*
 * Drives AdsInterface as the app does: Init with unit ids and an analytics id, then EventBus
 * events, checking dialogs, container views, load flags and log lines. Ad loads here finish as
 * tasks posted to the main looper, so tests call idle before relying on a loaded ad. tearDown
 * releases each test's instance.
 */
package com.tornera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.renbedor.mydiary.Screens;
import com.tornera.base.animation.BounceEnter.BounceBottomEnter;
import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.AnalyticsEventEvent;
import com.tornera.base.events.AnalyticsScreenEvent;
import com.tornera.base.events.ShowAdsEvent;
import com.tornera.base.events.ShowBannerEvent;
import com.tornera.base.events.ShowFullEvent;
import com.tornera.base.events.ShowGiftEvent;
import com.tornera.base.events.ShowMidEvent;
import com.tornera.base.events.ShowSmallEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Ads through their public calls: AdsInterface.Init with unit ids, then the events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsInterfaceTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdsInterface ads = new AdsInterface();

    /**
     * Runs after every test, even a failing one.
     */
    @After
    public void tearDown() throws Exception {
        ads.Release();
        Screens.reset();
    }

    /**
     * Advances the paused main looper by the given seconds, running every task due by then, such
     * as the ad loaders' onAdLoaded callbacks.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void adsDialogCallsQuitBeforeLoadingThenShowsAnimatedAndCloses() {
        // Posted before any load has run, the event is expected to hand the quit view to the
        // listener at once instead of opening a dialog.
        ads.Init(activity, "banner", "full", "12345-1", "big", "mid", "small");
        final View[] quit = new View[1];
        EventBus.getDefault().post(new ShowAdsEvent(activity, AdsDialog.FROM_TOP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit[0] = v;
            }
        }));
        assertEquals(R.id.ads_quit, quit[0].getId());

        idle(1);
        EventBus.getDefault().post(new ShowAdsEvent(activity, AdsDialog.FROM_BOTTOM, null));
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdsDialog);
        assertTrue(dialog.isShowing());
        RelativeLayout container = (RelativeLayout) dialog.findViewById(R.id.adsView);
        assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);
        // With a null listener the quit area is expected to be hidden, and FROM_BOTTOM selects the
        // bottom bounce.
        assertEquals(View.GONE, dialog.findViewById(R.id.ads_quit_wrap).getVisibility());
        assertTrue(((AdsDialog) dialog).showAnim instanceof BounceBottomEnter);

        // Close does not dismiss at once; the dialog stays up until idling lets the exit animation
        // end.
        dialog.findViewById(R.id.ads_close).performClick();
        assertTrue("the exit animation runs first", dialog.isShowing());
        idle(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fullEventShowsALoadedInterstitialOnce() {
        ads.Init(activity, "banner", "full", "12345-1", "big", "mid", "small");
        idle(1);
        assertTrue(ads.mHasInterstitialAds);
        // The first show uses up the loaded interstitial; a second show, with nothing loaded,
        // leaves the flag false.
        EventBus.getDefault().post(new ShowFullEvent(0));
        assertFalse(ads.mHasInterstitialAds);
        EventBus.getDefault().post(new ShowFullEvent(0));
        assertFalse(ads.mHasInterstitialAds);
        // After another second the flag is expected back, as a new load completes.
        idle(1);
        assertTrue(ads.mHasInterstitialAds);
    }

    @Test
    public void aLoadedInterstitialDoesNotCountAsTheBigNativeAd() {
        // With the big unit empty, the interstitial still loads but mHasAds must stay false, so
        // the two flags are independent.
        ads.Init(activity, "banner", "full", "12345-1", "", "mid", "small");
        idle(1);
        assertTrue(ads.mHasInterstitialAds);
        assertFalse(ads.mHasAds);
    }

    @Test
    public void smallMidAndBannerEventsPutTheirAdIntoTheContainerUnlessTheUnitIsEmpty() {
        ads.Init(activity, "banner", "full", "12345-1", "big", "mid", "");
        idle(1);
        RelativeLayout mid = new RelativeLayout(activity);
        RelativeLayout banner = new RelativeLayout(activity);
        RelativeLayout small = new RelativeLayout(activity);
        EventBus.getDefault().post(new ShowMidEvent(0, mid));
        EventBus.getDefault().post(new ShowBannerEvent(activity, 0, banner));
        EventBus.getDefault().post(new ShowSmallEvent(0, small));
        assertTrue(mid.getChildAt(0) instanceof NativeExpressAdView);
        // Demands exactly AdView, not the NativeExpressAdView subclass used for mid.
        assertSame(AdView.class, banner.getChildAt(0).getClass());
        assertEquals(0, small.getChildCount());

        View midAd = mid.getChildAt(0);
        RelativeLayout again = new RelativeLayout(activity);
        // Posting mid again moves the same view into the new container and out of the old; a View
        // has one parent, and adding one that still has a parent throws.
        EventBus.getDefault().post(new ShowMidEvent(0, again));
        assertSame(midAd, again.getChildAt(0));
        assertEquals(0, mid.getChildCount());
    }

    @Test
    public void analyticsEventsPostHitsAndAFailedGiftOpensNothing() {
        ads.Init(activity, "banner", "full", "12345-1", "big", "mid", "small");
        EventBus.getDefault().post(new AnalyticsEventEvent("Menu", "Open"));
        EventBus.getDefault().post(new AnalyticsScreenEvent("Main"));
        String hits = "";
        // Gathers the lines the tracker logs under Analytics; each holds the tracking id, current
        // screen name and hit map, e.g. category=Menu.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            hits += item.msg + "\n";
        }
        assertTrue(hits, hits.contains("UA-12345-1") && hits.contains("category=Menu") && hits.contains("action=Open"));
        assertTrue(hits, hits.contains("screen=Main"));

        EventBus.getDefault().post(new ShowGiftEvent(activity, 3, "en"));
        // Null means no activity was started, so this gift event opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
