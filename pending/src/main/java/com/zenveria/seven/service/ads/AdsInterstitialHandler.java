/*
 * Wraps a Google Mobile Ads interstitial in the AdsHandler base class, which supplies the context,
 * the ad request builder and a show-when-loaded flag. initInterstitialAds starts the SDK once per
 * process on a background thread, and only when AdsHandler.shouldShowAds allows interstitials.
 * Each handler builds its InterstitialAd in the constructor and passes itself as the ad listener,
 * so the onAdLoaded and onAdClosed callbacks come back to this class. showAd sets the
 * show-when-loaded flag first, so an ad that finishes loading later is acted on in onAdLoaded.
 */
package com.zenveria.seven.service.ads;

import android.content.Context;

import com.PinkiePie;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenveria.seven.R;

import io.realm.Realm;

import unnamed.AdsHandler;

public class AdsInterstitialHandler extends AdsHandler {

    public InterstitialAd interstitialAd;

    /**
     * Static, so it guards SDK initialization for the whole process; it is set before the thread
     * starts, so a second call returns at once even while initialization is still running.
     */
    public static boolean adsInitialized = false;

    public AdsInterstitialHandler(Context context) {
        super(context);
        initInterstitialAd();
    }

    public static void initInterstitialAds(final Context appContext, Realm realm) {
        if (!adsInitialized && shouldShowInterstitialAds(appContext, realm)) {
            adsInitialized = true;
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    MobileAds.initialize(appContext, appContext.getString(R.string.admob_app_id_main_interstitial));
                }
            };
            thread.start();
        }
    }

    public static boolean shouldShowInterstitialAds(Context context, Realm realm) {
        return AdsHandler.shouldShowAds(context, realm, true);
    }

    public void initInterstitialAd(){
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getAdUnitId());
        interstitialAd.setAdListener(this);
    }

    public String getAdUnitId(){
        return getContext().getString(R.string.admob_app_id_main_interstitial);
    }

    @Override
    public void loadAd() {
        try {
            buildAdRequest();
            PinkiePie.DianePie();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A closed interstitial is replaced by a new InterstitialAd with the same unit id and
        // listener, so a later loadAd or showAd works on a fresh instance.
        initInterstitialAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (shouldShowWhenLoaded()) {
            PinkiePie.DianePie();
        }
    }

    @Override
    public void showAd() {
        setShowWhenLoaded(true);
        if (interstitialAd.isLoaded()) {
            try {
                PinkiePie.DianePie();
                setShowWhenLoaded(false);
            } catch (Exception ignored) {
            }
        } else if (!interstitialAd.isLoading()) {
            PinkiePie.DianePie();
        }
    }

}
