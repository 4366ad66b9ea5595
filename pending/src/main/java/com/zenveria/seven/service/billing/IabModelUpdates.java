/*
 * Applies billing results to the app's local data: purchase records and their validation, heart
 * counts, cached prices, the member flag, and workout ownership. Every method except
 * setPurchaseStatusAsBuyer locks on this instance, so these updates run one at a time on a shared
 * instance. The price cache and purchase info managers are created once in the constructor and
 * reused. The other managers are created inside each call and closed with closeRealmInstance
 * before it returns.
 */
package com.zenveria.seven.service.billing;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.model.data.dbmanager.PurchaseValidationManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.purchaseStatus.PriceCacheManager;
import com.zenveria.seven.model.purchaseStatus.PurchaseInfo;
import com.zenveria.seven.model.purchaseStatus.PurchaseInfoManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.monetization.SubscriptionPurchased;
import com.zenveria.seven.service.analytics.events.monetization.SubscriptionTypeChanged;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.ArrayList;
import java.util.List;

class IabModelUpdates {

    private PurchaseInfoManager purchaseInfoManager;
    private PriceCacheManager priceCacheManager;

    IabModelUpdates(Context context){
        priceCacheManager = PriceCacheManager.newInstance(context);
        purchaseInfoManager = PurchaseInfoManager.newInstance(context);
    }

    /**
     * Wraps the single record in a new list so one path handles both cases. The lock taken here
     * also covers the private list overload, which takes no lock of its own.
     */
    void addPurchaseInfo(@Nullable Referrer referrer, PurchaseInfo purchaseInfo){
        synchronized (this){
            List<PurchaseInfo> purchaseInfoList = new ArrayList<>();
            purchaseInfoList.add(purchaseInfo);
            addPurchaseInfo(referrer, purchaseInfoList);
        }
    }

    /**
     * Stores the records in purchaseInfoManager first, then hands the same list and the referrer,
     * which may be null, to a new PurchaseValidationManager and closes it. Callers must already
     * hold the lock on this instance.
     */
    private void addPurchaseInfo(@Nullable Referrer referrer, List<PurchaseInfo> purchaseInfoList){

        purchaseInfoManager.addPurchaseDataToList(purchaseInfoList);

        PurchaseValidationManager purchaseValidationManago = PurchaseValidationManager.newInstance();
        purchaseValidationManago.onPurchaseInfoListAdded(purchaseInfoList, referrer);
        purchaseValidationManago.closeRealmInstance();
    }

    void consumeHeart(int numberOfHearts){

        synchronized (IabModelUpdates.this) {
            HeartEventManager heartEventManager = HeartEventManager.newInstance();
            // The count is passed to addHearts unchanged; no sign or range check is made here.
            heartEventManager.addHearts(numberOfHearts);
            heartEventManager.closeRealmInstance();
        }
    }

    void reevaluateSubscriptionValidations(){

        synchronized (IabModelUpdates.this) {

            // If an active subscription type is found, nothing is queued for reevaluation;
            // subscriptions are marked only when it is null. The application context is used here,
            // not one passed in.
            if (MembershipStatus.getActiveSubscriptionType(SevenApplication.getAppContext()) != null) return;

            PurchaseValidationManager manager = PurchaseValidationManager.newInstance();
            manager.setSubscriptionsForReevaluation();
            manager.closeRealmInstance();
        }
    }

    void resetPurchaseInfoData(){
        synchronized (IabModelUpdates.this){
            purchaseInfoManager.resetPurchaseData();
        }
    }

    /**
     * Runs without the lock. It sets the flag only while it is false, so repeat calls write
     * nothing, and nothing here clears it.
     */
    void setPurchaseStatusAsBuyer(Context context){
        AppPreferences appPreferences = AppPreferences.getInstance(context);

        if(!appPreferences.hasUserMadeAtLeastOnePurchase()) {
            appPreferences.setHasUserMadeAtLeastOnePurchase(true);
        }
    }

    void updateProductCachedPrice(SkuDetailsInfo skuDetailsInfo) {
        synchronized (IabModelUpdates.this) {
            // A null skuDetailsInfo is skipped without error.
            if (skuDetailsInfo != null) {
                priceCacheManager.updatePriceForSku(skuDetailsInfo.productId, skuDetailsInfo.price);
            }
        }
    }

    /**
     * Analytics are sent for every purchase. Membership state changes only when the purchase flag
     * disagrees with the current member status: a member with purchase false loses membership, and
     * a non-member with purchase true gains it. When the two match, nothing changes.
     */
    void updateUserSubscription(Context context, boolean purchase, IabSkuList.SubscriptionType subscriptionType, Referrer referrer, @Nullable List<String> oldSubscriptionType) {

        synchronized (IabModelUpdates.this) {

            if(purchase) {
                AnalyticsController.getInstance().sendEvent(new SubscriptionPurchased(subscriptionType.getSku()));

                // Only the first entry of the old list is reported as the previous type; a null or
                // empty list sends no change event.
                if (oldSubscriptionType != null && !oldSubscriptionType.isEmpty()) {
                    //Track subscription upgrades
                    AnalyticsController.getInstance().sendEvent(new SubscriptionTypeChanged(subscriptionType.getSku(), oldSubscriptionType.get(0), referrer));
                }
            }

            if (SevenApplication.getUserMemberStatus() && !purchase) {
                // not premium
                SevenApplication.setUserMemberStatus(false);
                UserManager manager = UserManager.newInstance();
                // The membership date is stored as 0 when membership is lost.
                manager.setUserMembershipDate(0L);
                manager.closeRealmInstance();

            } else if (!SevenApplication.getUserMemberStatus() && purchase) {
                // premium
                SevenApplication.setUserMemberStatus(true);
                //Reset account hold status when user buys a new subscription
                MembershipStatus.setIsInAccountHold(context, null);
            }
        }
    }

    /**
     * Writes only when the stored state differs from owned: not purchased with owned true sets
     * true, and purchased with owned false sets false. Otherwise nothing is written, so
     * notifyForSync has no effect.
     */
    void updateWorkoutPurchaseStatus(int workoutId, boolean owned, boolean notifyForSync){

        synchronized (IabModelUpdates.this) {
            WorkoutManager workoutManager = WorkoutManager.newInstance();

            if (!workoutManager.isWorkoutPurchased(workoutId) && owned) {
                workoutManager.setWorkoutPurchaseStatus(workoutId, true, notifyForSync);
            } else if (workoutManager.isWorkoutPurchased(workoutId) && !owned) {
                workoutManager.setWorkoutPurchaseStatus(workoutId, false, notifyForSync);
            }

            workoutManager.closeRealmInstance();
        }
    }

}
