/*
 * Loads and shows ad units, and sends analytics hits, in response to events posted on the base
 * event bus. Init stores the unit ids and the tracker id, creates the tracker, registers for
 * events, and starts loading the big, mid and small native ads and the interstitial. Each loader
 * creates its view once and reuses it. Load callbacks set the mHas flags, and the show handlers
 * read those flags to choose between showing the loaded view and starting a new load. A unit whose
 * id is null or blank is skipped by both its loader and its show path.
 */
package com.tornera.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tornera.base.clouds.TorneraCloudListener;
import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.AnalyticsEventEvent;
import com.tornera.base.events.AnalyticsScreenEvent;
import com.tornera.base.events.ShowAdsEvent;
import com.tornera.base.events.ShowBannerEvent;
import com.tornera.base.events.ShowFullEvent;
import com.tornera.base.events.ShowGiftEvent;
import com.tornera.base.events.ShowMidEvent;
import com.tornera.base.events.ShowSmallEvent;
import com.tornera.base.tools.AppUtils;
import com.tornera.base.tools.CloudUtils;
import com.tornera.base.tools.GpUtils;
import com.tornera.base.tools.LogUtils;
import com.tornera.base.tools.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdsInterface {

    /**
     * Ad unit ids set by Init. A null or blank id disables the matching format.
     */
    private String mBanner;
    private String mFull;

    /**
     * Tracker id, stored by Init with a "UA-" prefix.
     */
    private String mAnalytics;
    private String mNativeBig;
    private String mNativeMid;
    private String mNativeSmall;

    /**
     * Each view is created lazily by its Load method and reused for every later load and show.
     */
    private NativeExpressAdView adView = null;
    private NativeExpressAdView adMidView = null;
    private NativeExpressAdView adSmallView = null;
    private InterstitialAd adInterstitial = null;

    /**
     * Each flag turns true in its view's onAdLoaded. mHasRefreshedAds goes false when the big ad
     * is placed in a dialog, and mHasInterstitialAds goes false when the interstitial is shown;
     * the other flags are never reset here.
     */
    boolean mHasRefreshedAds = false;
    boolean mHasAds = false;
    boolean mHasMidAds = false;
    boolean mHasSmallAds = false;
    boolean mHasInterstitialAds = false;

    /**
     * Sizes in dp, passed to AdSize only when each native view is first created, so changing them
     * later does not resize an existing view.
     */
    public int ADS_WIDTH = 320;
    public int ADS_HEIGHT = 320;

    public int SMALL_ADS_WIDTH = 320;
    public int SMALL_ADS_HEIGHT = 100;

    public int MID_ADS_WIDTH = 320;
    public int MID_ADS_HEIGHT = 132;

    private Context mContext;
    /**
     * The latest ads dialog. It is replaced on each big-ad show and dismissed by the big ad's
     * onAdClosed.
     */
    private Dialog mAdsDlg;

    private Tracker mTracker;

    /**
     * Creates the tracker on the first call. Init calls this before registering, so PostAnalytics
     * has a tracker before any event arrives.
     */
    private synchronized Tracker getDefaultTracker() {
            if (mTracker == null) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
                mTracker = analytics.newTracker(mAnalytics);
            }
            return mTracker;
    }

    private void PostAnalytics(String category, String action) {
        // Any failure is only printed, including a null tracker when Init has not run, so an
        // analytics error does not stop the show path that called it.
        try {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void PostAnalyticsScreen(String screen) {
        try {
            mTracker.setScreenName(screen);
            mTracker
                    .send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
            LogUtils.e("AnalyticsScreenEvent exception "+ex.toString());
            ex.printStackTrace();
        }
    }

    private void ShowSmallAds(int direct, RelativeLayout adContainer) {

        // The hit is sent before the id check, so it counts requests even when the small unit is
        // not configured.
        PostAnalytics("Show", "SmallNative");

        if (mNativeSmall == null || mNativeSmall.trim().equals("")) {
            return;
        }


        Log.i("Ads", "Show small ads");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        //如果现在已经添加了广告则删除
        try {
            // A view can have only one parent, so the old container is emptied, which removes all
            // of its children, not just the ad. On the first call adSmallView is still null, and
            // the resulting exception is swallowed.
            if (adSmallView.getParent() != null)
                ((RelativeLayout) adSmallView.getParent()).removeAllViews();
        } catch (Exception ex) {
        }


        // If nothing has loaded yet, a load starts, which also creates the view. The view is then
        // added anyway while that load continues.
        if (!mHasSmallAds) {
            Log.i("Ads", "Load small ads");
            LoadSmallAds();
        }

        if (adSmallView != null) {
            adContainer.addView(adSmallView, params);
        } else
            Log.i("Ads", "Small adview empty!");

    }

    private void ShowMidAds(int direct, RelativeLayout adContainer) {

        PostAnalytics("Show", "MidNative");

        if (mNativeMid == null || mNativeMid.trim().equals("")) {
            return;
        }


        Log.i("Ads", "Show mid ads");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        try {
            // Same detach step as for the small ad, with the same swallowed exception while
            // adMidView is still null.
            if (adMidView.getParent() != null)
                ((RelativeLayout) adMidView.getParent()).removeAllViews();
        } catch (Exception ex) {

        }


        if (!mHasMidAds) {
            Log.i("Ads", "Load mid ads");
            LoadMidAds();
        }

        if (adMidView != null) {
            adContainer.addView(adMidView, params);
        }

    }

    private void ShowInterstitialAd() {

        PostAnalytics("Show", "ShowInterstitial");

        // Null when the full-screen id is blank, because LoadInterstitialAd then never creates it.
        if (adInterstitial == null)
            return;

        // A loaded ad is shown once and the flag cleared; its onAdClosed starts the next load.
        // Without a loaded ad, this call only starts a load and shows nothing.
        if (mHasInterstitialAds) {
            adInterstitial.show();
            mHasInterstitialAds = false;
        } else {
            LoadInterstitialAd();
        }
    }

    private void ShowBannerAds(Activity activity, int direct, RelativeLayout adContainer) {

        if (mBanner == null || mBanner.trim().equals("")) {
            return;
        }

        // A new banner view is built on every call rather than reused.
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(mBanner);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);


        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The banner it replaces is released first.
        if (adContainer.getChildAt(0) instanceof AdView) {
            ((AdView) adContainer.getChildAt(0)).destroy();
        }
        // The container ends up holding only the new banner.
        adContainer.removeAllViews();
        adContainer.addView(mAdView, params);


        // Unlike the native and interstitial requests, this one adds no test device.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }

    public void LoadInterstitialAd() {

        // Returns before creating anything, so adInterstitial stays null when no id is configured.
        if (mFull == null || mFull.trim().equals("")) {
            return;
        }

        if (adInterstitial == null) {
            adInterstitial = new InterstitialAd(mContext);
            adInterstitial.setAdUnitId(mFull);

            // The listener is attached once, at creation. onAdClosed reloads so a fresh ad is
            // ready for the next show. Failures are ignored and leave the flag false until a later
            // call loads again.
            adInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LoadInterstitialAd();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mHasInterstitialAds = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }


            });
        }

        // No request is made while one is in flight, so repeated calls do not stack loads. The
        // builder marks one device id as a test device; the other native loaders use the same
        // guard and request.
        if (!adInterstitial.isLoading()) {
            adInterstitial.loadAd(new AdRequest.Builder()
                            .addTestDevice("A8220912D48F3F5463F817F4C16725E7")
                            .build()
            );
        }
    }


    public void LoadAds() {
        if (mNativeBig == null || mNativeBig.trim().equals("")) {
            return;
        }

        if (adView == null) {
            adView = new NativeExpressAdView(mContext);
            AdSize adSize = new AdSize(ADS_WIDTH, ADS_HEIGHT);
            adView.setAdSize(adSize);
            adView.setAdUnitId(mNativeBig);

            adView.setAdListener(new AdListener() {
                // Closing the big ad also closes the dialog holding it, then starts the next load
                // into the same view.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    if (mAdsDlg != null && mAdsDlg.isShowing())
                        mAdsDlg.dismiss();

                    LoadAds();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // mHasAds stays true from here on, so every later ShowAdsDialog takes the
                    // branch that reuses this view.
                    mHasAds = true;
                    mHasRefreshedAds = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }


            });
        }

        if (!adView.isLoading()) {
            adView.loadAd(new AdRequest.Builder()
                            .addTestDevice("A8220912D48F3F5463F817F4C16725E7")
                            .build()
            );
        }

    }

    public void LoadSmallAds() {

        if (mNativeSmall == null || mNativeSmall.trim().equals("")) {
            return;
        }

        if (adSmallView == null) {
            adSmallView = new NativeExpressAdView(mContext);
            AdSize adSize = new AdSize(SMALL_ADS_WIDTH, SMALL_ADS_HEIGHT);
            adSmallView.setAdSize(adSize);
            adSmallView.setAdUnitId(mNativeSmall);

            adSmallView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LoadSmallAds();
                }

                // Failures are only logged. mHasSmallAds stays false, so the next ShowSmallAds
                // starts another load.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.i("Ads", "Small ads load failed!");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("Ads", "Small ads load ok");
                    mHasSmallAds = true;
                }


            });
        }

        if (!adSmallView.isLoading()) {
            adSmallView.loadAd(new AdRequest.Builder()
                            .addTestDevice("A8220912D48F3F5463F817F4C16725E7")
                            .build()
            );
        }
    }

    public void LoadMidAds() {

        if (mNativeMid == null || mNativeMid.trim().equals("")) {
            return;
        }

        if (adMidView == null) {
            adMidView = new NativeExpressAdView(mContext);
            AdSize adSize = new AdSize(MID_ADS_WIDTH, MID_ADS_HEIGHT);
            adMidView.setAdSize(adSize);
            adMidView.setAdUnitId(mNativeMid);

            adMidView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LoadMidAds();
                }

                // As with the small ad, a failure leaves mHasMidAds false, so the next ShowMidAds
                // retries.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.i("Ads", "Mid ads load failed!");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("Ads", "Mid ads load ok");
                    mHasMidAds = true;
                }


            });
        }

        if (!adMidView.isLoading()) {
            adMidView.loadAd(new AdRequest.Builder()
                            .addTestDevice("A8220912D48F3F5463F817F4C16725E7")
                            .build()
            );
        }
    }


    /**
     * Follows one of two paths, depending on whether the big native ad has loaded. If it has not,
     * a dialog is created but never shown, the quit listener (if any) is invoked at once, and a
     * load starts. If it has, adView moves into a new dialog that reloads on dismiss and is shown
     * with the requested direction.
     */
    private void ShowAdsDialog(Activity activity, int direct, View.OnClickListener quitListener) {

        PostAnalytics("Show", "BigNative");


        if (!mHasAds) {
            mAdsDlg = DialogUtil.CreateAdsDialog(activity, null);

            if (quitListener != null) {
                mAdsDlg.findViewById(R.id.ads_quit).setVisibility(View.VISIBLE);
                // The caller's quit action runs right away with the quit view as argument, without
                // any user click.
                quitListener.onClick(mAdsDlg.findViewById(R.id.ads_quit));
            } else {
                mAdsDlg.findViewById(R.id.ads_quit_wrap).setVisibility(View.GONE);
            }

            LoadAds();
        } else {

            if (mAdsDlg != null) {
                // The previous dialog's container is emptied first, so adView has no parent when
                // it is added to the new dialog.
                RelativeLayout __adsContainer = (RelativeLayout) mAdsDlg.findViewById(R.id.adsView);
                __adsContainer.removeAllViews();
                mAdsDlg = DialogUtil.CreateAdsDialog(activity, null);
            } else {
                mAdsDlg = DialogUtil.CreateAdsDialog(activity, null);
            }

            // Reloading on dismiss refreshes the content of the same adView for the next show.
            mAdsDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LoadAds();
                }
            });

            RelativeLayout __adsContainer = (RelativeLayout) mAdsDlg.findViewById(R.id.adsView);
            RelativeLayout.LayoutParams __Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            __adsContainer.addView(adView, __Params);
            mHasRefreshedAds = false;

            // setmClickListener binds the quit listener to both the quit and close views, and it
            // also makes dismiss skip the exit animation. Without a listener, the dialog plays its
            // exit animation when closed.
            if (quitListener != null) {

                mAdsDlg.findViewById(R.id.ads_quit_wrap).setVisibility(View.VISIBLE);
                ((AdsDialog) mAdsDlg).setmClickListener(quitListener);
            } else {
                mAdsDlg.findViewById(R.id.ads_quit_wrap).setVisibility(View.GONE);
            }

            ((AdsDialog) mAdsDlg).show(direct);
        }

        // Set last in both branches, so it replaces the close listener that bindListener
        // installed.
        mAdsDlg.findViewById(R.id.ads_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostAnalytics("Click", "CloseFull");
                mAdsDlg.dismiss();
            }
        });
    }


    /**
     * Detaches the ad view from the dialog and cancels it. With a null dialog or a missing
     * container, the exception is swallowed and nothing happens.
     */
    public void CleanAdsDialogRes() {
        try {
            RelativeLayout __adsContainer = (RelativeLayout) mAdsDlg.findViewById(R.id.adsView);
            __adsContainer.removeAllViews();
            mAdsDlg.cancel();
        } catch (Exception ex) {
        }
    }

    /**
     * Must run before any event is posted here: it sets the context every loader uses and the
     * tracker PostAnalytics sends through. For example, analytics "12345-1" becomes the tracker id
     * "UA-12345-1".
     */
    public void Init(Context context, String banner, String full, String analytics, String nativeBig, String nativeMid, String nativeSmall) {
        mContext = context;

        mBanner = banner;

        mFull = full;

        mAnalytics = "UA-" + analytics;
        mNativeBig = nativeBig;
        mNativeMid = nativeMid;
        mNativeSmall = nativeSmall;

        // The tracker is created before registering, so a hit posted right after registration has
        // a tracker to go to.
        getDefaultTracker();


        EventBus.getDefault().register(this);

        // All four formats start loading now, so they can be ready when the first show event
        // arrives.
        LoadAds();
        LoadMidAds();
        LoadSmallAds();
        LoadInterstitialAd();
    }

    public void Release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handlers below run only while this object is registered, that is, between Init and
     * Release.
     */
    public void onEventMainThread(ShowMidEvent event) {
        ShowMidAds(event.direct, event.adContainer);
    }

    public void onEventMainThread(ShowSmallEvent event) {
        ShowSmallAds(event.direct, event.adContainer);
    }

    public void onEventMainThread(ShowFullEvent event) {
        ShowInterstitialAd();
    }

    public void onEventMainThread(ShowAdsEvent event) {

        // Any exception from building or showing the dialog is swallowed, so a failed show leaves
        // no trace beyond the analytics hit.
        try {
            PostAnalytics("Show", "FullAds");

            if (mNativeBig == null || mNativeBig.trim().equals("")) {
                return;
            }

            ShowAdsDialog(event.activity, event.direct, event.clickListener);
        }catch (Exception ex){

        }
    }

    public void onEventMainThread(ShowBannerEvent event) {
        PostAnalytics("Show", "BannerAds");
        ShowBannerAds(event.activity, event.direct, event.adContainer);
    }

    public void onEventMainThread(AnalyticsEventEvent event) {
        PostAnalytics(event.mCategory, event.mAction);
    }

    public void onEventMainThread(AnalyticsScreenEvent event) {
        LogUtils.e("AnalyticsScreenEvent");
        PostAnalyticsScreen(event.mScreenName);
    }

    /**
     * Sends the app version, language, package and screen size to the cloud "GetGift" request. It
     * opens the returned url unless the app named by the returned package is already installed.
     */
    public void onEventMainThread(ShowGiftEvent event) {
        try {
            String pack = event.mActivity.getPackageName();

            Map<String, String> params = new HashMap<>();
            params.put("version", "" + event.version);
            params.put("language", "" + event.lan);
            params.put("package", pack);
            params.put("screen_width", "" + ScreenUtils.getScreenWidth());
            params.put("screen_height", "" + ScreenUtils.getScreenHeight());
            CloudUtils.RequestFromCloud(event.mActivity, new TorneraCloudListener() {
                @Override
                public void OnSuccess(String s) {
                    try {
                        // getString throws when "url" or "pack" is missing; the catch below prints
                        // it and nothing is opened.
                        JSONObject object = new JSONObject(s);
                        String url = object.getString("url");
                        String idpack = object.getString("pack");
                        if(url != null && !url.trim().equals("")){
                            // With pack empty the url opens. With pack naming an installed app it
                            // is skipped. With pack naming an app that is not installed it opens.
                            if(idpack == null || idpack.trim().equals("") || !AppUtils.isInstallApp(event.mActivity, idpack)) {
                                GpUtils.OpenUrl(event.mActivity, url);
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void OnFailed(String s) {

                }
            }, "GetGift", params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
