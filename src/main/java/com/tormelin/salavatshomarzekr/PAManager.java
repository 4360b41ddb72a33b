/*
 * Chooses which ad network to show for banners and interstitials. It picks at random among
 * Pandora's middle splash, Pandora's app list and an AppBrain interstitial, and falls back to
 * another network when the picked one is not ready. A lazily created singleton keeps the first
 * Context passed to getInstance. The show methods use the AppBrain builder and Pandora.get(), so
 * initializePTAAds and initializePandora run first in MenuActivity.onCreate. AppBrain load state
 * lives in a static flag set by its callbacks, and a stored listener routes dismiss and
 * load-failure events back to the chooser that asked.
 */
package com.tormelin.salavatshomarzekr;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import java.util.Random;

public class PAManager {

    private static final String TAG = PAManager.class.getSimpleName();
    private static PAManager mInstance = null;
    /**
     * Static flag set by the AppBrain load callbacks and cleared once an ad is presented. It
     * decides whether show() is attempted.
     */
    private static boolean isAppbrainLoaded;
    private IAppbrainInterstitialListener mAppbrainInterstitialListener;
    private Context context;
    private InterstitialBuilder interstitialBuilder;


    private static final String SHOW_PANDORA_AD = "show_pandora_ad";
    private static final String SHOW_APPBRAIN_AD = "show_appbrain_ad";

    private static final String SHOW_APP_LIST = "show_app_list";


    /**
     * Not synchronized. The Context from the first call is kept for the life of the process, and
     * later arguments are ignored.
     */
    public static PAManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PAManager(context);
        }
        return mInstance;
    }

    private PAManager(Context context) {
        this.context = context;
    }


    public void initializePTAAds() {
        initializeAppbrain();
    }

    public void initializePandora() {
        // Creates Pandora with the end splash, middle splash, app list and banner features turned
        // on. Every other method reaches it only through Pandora.get().
        Pandora.create(context, "identity").active_end_splash().active_middle_splash().active_app_list().active_banner();
    }

    /**
     * Adds a Pandora banner view to the container at wrap-content size, then activates the banner
     * feature again.
     */
    private void showPandoraBanner(ViewGroup adsContainer) {

        ad pandoraBanner = new ad(context);
        adsContainer.addView(pandoraBanner, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Pandora.get().active_banner();


    }

    /**
     * Shows the end splash only when its code is ready. Any exception is printed and swallowed, so
     * the exit in onBackPressed still happens.
     */
    public void showPandoraEndSplash() {
        try {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayEndSplash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one reusable AppBrain interstitial for the LEVEL_COMPLETE slot and starts its first
     * preload. The callbacks keep isAppbrainLoaded in step: true on load, false on a failed load
     * or once an ad is presented.
     */
    private void initializeAppbrain() {
        interstitialBuilder = InterstitialBuilder.create()
                .setAdId(AdId.LEVEL_COMPLETE)
                .setListener(new InterstitialListener() {
                    @Override
                    public void onPresented() {
                        isAppbrainLoaded = false;
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onDismissed(boolean b) {
                        // Hands the close event to the waiting chooser once, then drops the
                        // listener so later events do not reach it.
                        if (mAppbrainInterstitialListener != null) {
                            mAppbrainInterstitialListener.onInterstitialAdClosed();
                        }
                        mAppbrainInterstitialListener = null;
                    }

                    @Override
                    public void onAdLoaded() {
                        isAppbrainLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError interstitialError) {
                        if (mAppbrainInterstitialListener != null) {
                            mAppbrainInterstitialListener.onInterstitialAdNotLoaded();
                        }
                        isAppbrainLoaded = false;
                    }


                }).setOnDoneCallback(() -> {
                    // After each ad finishes, the next one is preloaded, so the flag can become
                    // true again.
                    interstitialBuilder.preload(context);
                });
        interstitialBuilder.preload(context);

    }

    /**
     * The listener is stored before the check so that later dismiss or load-failure callbacks
     * reach the most recent caller, until its ad is dismissed. If no ad is loaded,
     * onInterstitialAdNotLoaded runs synchronously.
     */
    private void showAppbrainInterstitialAd(IAppbrainInterstitialListener iInterstitialListener) {

        mAppbrainInterstitialListener = iInterstitialListener;

        if (isAppbrainLoaded) {
            interstitialBuilder.show(context);
        } else {
            if (iInterstitialListener != null) {
                iInterstitialListener.onInterstitialAdNotLoaded();
            }

        }
    }

    /**
     * Adds an AppBrain banner. If the request fails, a Pandora banner is added when that code is
     * ready; if it succeeds, a small ads logo is added to the same container.
     */
    private void showAppbrainBanner(ViewGroup adsContainer, String adType) {
        AppBrainBanner banner = new AppBrainBanner(context);
        adsContainer.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onAdRequestDone(boolean success) {
                if (!success) {
                    if (Pandora.get().is_Banner_Code_Ready()) {
                        showPandoraBanner(adsContainer);

                    }
                } else {
                    addAdsLogo(adsContainer);
                }
            }
        });
    }

    private void addAdsLogo(ViewGroup adsContainer) {
        ImageView ads_logo = new ImageView(context);
        ads_logo.setImageResource(R.drawable.ads_logo_);
        // The 40 by 40 size is in pixels, passed as the layout width and height.
        adsContainer.addView(ads_logo, 40, 40);
    }


    /**
     * Last-resort app list: shown only when its status is ready and enabled, otherwise nothing
     * happens.
     */
    private void showTApplistInterstitialAd() {
        if (Pandora.get().is_ApplistStatus_Ready()) {
            if (Pandora.get().get_ApplistStatus()) {
                Pandora.get().displayAppList();
            }
        }
    }

    /**
     * AppBrain-only attempt with an empty listener, so a missing ad ends the chain silently.
     */
    private void showTAInterstitialAd() {
        showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
            }

            @Override
            public void onInterstitialAdNotLoaded() {
            }
        });
    }

    /**
     * Last-resort middle splash, shown only if the splash code is ready.
     */
    private void showPTInterstitialAd() {
        if (Pandora.get().is_Splash_Code_Ready()) {
            Pandora.get().displayMiddleSplash();
        }
    }

    /**
     * Picks between the app list and AppBrain, and each hands over to the other when unavailable.
     * Pandora's splash is not tried here.
     */
    private void showTAAInterstitialAd() {
        final String[] adsList = {SHOW_APP_LIST, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();

                } else {
                    showTAInterstitialAd();
                }
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {

                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showTApplistInterstitialAd();
                }
            });

        }

    }

    /**
     * Picks between the Pandora splash and the app list, and each falls back to the other.
     */
    private void showTPApplistInterstitialAd() {
        final String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTApplistInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    try {
                        Pandora.get().displayAppList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showPTInterstitialAd();
                }
            } else {
                showPTInterstitialAd();
            }
        }
    }


    /**
     * Picks between the Pandora splash and AppBrain, and each falls back to the other.
     */
    private void showPTAInterstitialAd() {
        final String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showPTInterstitialAd();
                }
            });
        }
    }

    /**
     * Pandora is picked half the time, but it falls back to AppBrain when its banner code is not
     * ready. AppBrain can in turn fall back to Pandora if its request fails.
     */
    public void showPTAManagerBannerAd(ViewGroup container) {
        final String[] adsList = {SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Banner_Code_Ready()) {
                showPandoraBanner(container);
            } else {
                showAppbrainBanner(container, adType);
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainBanner(container, adType);
        }
    }

    /**
     * Top-level chooser with three equal choices. Example: if AppBrain is picked and no ad is
     * loaded, onInterstitialAdNotLoaded runs at once. TPApplist then picks between the Pandora
     * splash and the app list, each falling back to the other. Within one synchronous call, each
     * network is tried at most once on every path.
     */
    public void showPTAManagerInterstitialAd() {
        final String[] adsList = {SHOW_APP_LIST, SHOW_PANDORA_AD, SHOW_APPBRAIN_AD};
        String adType = getRandomAds(adsList);
        if (adType.equals(SHOW_PANDORA_AD)) {
            if (Pandora.get().is_Splash_Code_Ready()) {
                Pandora.get().displayMiddleSplash();
            } else {
                showTAAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APP_LIST)) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    Pandora.get().displayAppList();
                } else {
                    showPTAInterstitialAd();
                }
            } else {
                showPTAInterstitialAd();
            }
        } else if (adType.equals(SHOW_APPBRAIN_AD)) {
            showAppbrainInterstitialAd(new IAppbrainInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                }

                @Override
                public void onInterstitialAdNotLoaded() {
                    showTPApplistInterstitialAd();
                }
            });
        }
    }


    /**
     * Uniform pick over the array, with a new Random created on each call. Every caller passes two
     * or three entries.
     */
    private String getRandomAds(String[] adsList) {
        Random r = new Random();
        return adsList[r.nextInt(adsList.length)];
    }


    /**
     * Callback for the chooser that requested an AppBrain interstitial. Closed follows a
     * dismissal; not-loaded comes either synchronously from the show attempt or later from a
     * failed preload.
     */
    public interface IAppbrainInterstitialListener {
        void onInterstitialAdClosed();

        void onInterstitialAdNotLoaded();
    }
}
