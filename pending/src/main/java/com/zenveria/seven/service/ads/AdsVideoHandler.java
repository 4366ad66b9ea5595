/*
 * Connects the shared rewarded-video ad object from MobileAds to the AdsHandler base and reports
 * the outcome to a VideoWatchedListener supplied by the caller. The constructor fetches the
 * rewarded instance for the handler's context and registers this class as its listener, so the SDK
 * callbacks below drive the flow. A reward destroys the ad and reports onVideoWatched, and a
 * failed load reports onVideoCantBeWatched. Closing fetches the instance again and re-registers
 * the listener. showAd sets the show-when-loaded flag before checking isLoaded, so
 * onRewardedVideoAdLoaded can act when loading finishes later.
 */
package com.zenveria.seven.service.ads;

import android.content.Context;

import com.PinkiePie;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zenveria.seven.R;

import unnamed.AdsHandler;

public class AdsVideoHandler extends AdsHandler implements RewardedVideoAdListener {

    public RewardedVideoAd rewardedVideoAd;
    /**
     * May be null; both callbacks that use it check for null before calling it.
     */
    public VideoWatchedListener watchedListener;

    public interface VideoWatchedListener {
        void onVideoWatched();
        void onVideoCantBeWatched();
    }

    public AdsVideoHandler(Context context, VideoWatchedListener activity) {
        super(context);
        this.watchedListener = activity;
        initRewardedVideoAd();
    }

    public void initRewardedVideoAd(){
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    public String getAdUnitId(){
         return getContext().getString(R.string.admob_app_id_main_video);
    }

    @Override
    public void loadAd() {
        try {
            getAdUnitId();
            buildAdRequest();
            PinkiePie.DianePie();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The ad is destroyed for this context before the reward is reported;
        // onRewardedVideoAdClosed later fetches the instance again and re-registers this listener.
        rewardedVideoAd.destroy(getContext());
        if (watchedListener != null) {
            watchedListener.onVideoWatched();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        initRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (watchedListener != null) {
            watchedListener.onVideoCantBeWatched();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (shouldShowWhenLoaded()) {
            PinkiePie.DianePie();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void showAd() {
        setShowWhenLoaded(true);
        if (rewardedVideoAd.isLoaded()) {
            try {
                PinkiePie.DianePie();
                setShowWhenLoaded(false);
            } catch (Exception e) {
            }
        } else {
            PinkiePie.DianePie();
        }
    }
}
