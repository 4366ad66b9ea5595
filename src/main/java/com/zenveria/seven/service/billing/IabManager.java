package com.zenveria.seven.service.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchaseStatus.PriceCacheManager;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.ui.viewmodels.Referrer;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import kotlin.Unit;

/**
 * The oldest screens' in-app billing manager (club pages, oldest onboarding, single-workout
 * purchase). It keeps no billing of its own: every call is handed on to the program's billing
 * ({@link BillingHelper}), so prices, purchases and membership are the ones that billing reports.
 * A purchase flow is complete only when that billing reports a completed purchase; a flow that can
 * not start (billing not connected, product unknown) is reported as failed.
 */
public class IabManager implements EventBus.SkuDetailsUpdatedListener {

    public interface ServiceConnectionListener {
        void onConnected();
    }

    /**
     * The club pages take the bought product and the replaced ones; the workout purchase only
     * takes the completion.
     */
    public interface PurchaseFlowListener {
        default void onPurchaseFlowComplete() {
        }

        default void onPurchaseFlowComplete(String productId, @Nullable List<String> oldProductIdList) {
            onPurchaseFlowComplete();
        }

        void onPurchaseFlowFailed();
    }

    private static final EventType[] billingEvents = {EventType.SKU_DETAILS_UPDATED};

    private final Activity activity;
    private final BillingHelper billingHelper;
    @Nullable private ServiceConnectionListener connectionListener;
    private boolean awaitingPurchase;

    public IabManager(Activity activity, @Nullable ServiceConnectionListener connectionListener) {
        this.activity = activity;
        this.connectionListener = connectionListener;
        billingHelper = KoinJavaComponent.get(BillingHelper.class);

        if (connectionListener != null) {
            // The billing reports SKU_DETAILS_UPDATED once it has connected and when its prices
            // arrive.
            DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, billingEvents);
            if (billingHelper.isConnected()) {
                // Posted, so the caller has its manager assigned when onConnected runs.
                new Handler(Looper.getMainLooper()).post(this::onSkuDetailsUpdated);
            }
        }
        // Does nothing while connected.
        billingHelper.startConnection();
    }

    public static String getSkuIdentifierForMonthlyMembership() {
        return IabSkuList.getDefaultMonthlySku().getSku();
    }

    public static String getSkuIdentifierForWorkoutId(int workoutId) {
        return "workout_" + workoutId;
    }

    @Override
    public void onSkuDetailsUpdated() {
        if (connectionListener != null && billingHelper.isConnected()) {
            connectionListener.onConnected();
        }
    }

    /**
     * The price the store gave for the SKU, or an empty string while none is known.
     */
    public String getPrice(String sku) {
        String price = BillingHelper.getPriceForSkuIdentifier(sku);
        return "?".equals(price) ? "" : price;
    }

    /**
     * Keeps the store's club prices in the price cache the club pages read.
     */
    public void queryPrices() {
        PriceCacheManager cache = PriceCacheManager.newInstance(activity);
        for (IabSkuList.SubscriptionType type : IabSkuList.SubscriptionType.values()) {
            String price = getPrice(type.getSku());
            if (!price.isEmpty()) {
                cache.updatePriceForSku(type.getSku(), price);
            }
        }
    }

    /**
     * Owned purchases go to the backend for verification, which sets the membership.
     */
    public void queryInventory() {
        billingHelper.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION);
    }

    public void launchClubMembershipPurchaseFlow(Referrer referrer, IabSkuList.SubscriptionType type, PurchaseFlowListener listener) {
        if (canStart(type.getSku(), listener)) {
            listenForCompletion(type.getSku(), null, listener);
            billingHelper.launchClubMembershipPurchaseFlow(activity, type.getSku(), referrer);
        }
    }

    public void launchClubMembershipPurchaseFlowForUpgrade(Referrer referrer, IabSkuList.SubscriptionType type,
                                                           PurchaseFlowListener listener, List<String> oldSkus) {
        if (oldSkus.isEmpty()) {
            listener.onPurchaseFlowFailed();
        } else if (canStart(type.getSku(), listener)) {
            listenForCompletion(type.getSku(), oldSkus, listener);
            billingHelper.launchClubMembershipPurchaseFlowForUpgrade(activity, type.getSku(), oldSkus.get(0), referrer);
        }
    }

    public void launchWorkoutPurchaseFlow(int workoutId, PurchaseFlowListener listener) {
        launchPurchaseFlow(getSkuIdentifierForWorkoutId(workoutId), listener);
    }

    /**
     * One product of the store (an instructor in the oldest shop); a null or unknown product fails.
     */
    public void launchPurchaseFlow(@Nullable String sku, PurchaseFlowListener listener) {
        if (canStart(sku, listener)) {
            listenForCompletion(sku, null, listener);
            billingHelper.launchClubMembershipPurchaseFlow(activity, sku, null);
        }
    }

    /**
     * True while a purchase flow waits for the billing's answer.
     */
    public boolean isBusy() {
        return awaitingPurchase;
    }

    /**
     * The store's purchase results reach the billing through its own listener, not through the
     * activity result, so there is nothing to hand on here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Stops listening; the billing's connection is shared with the rest of the app and stays.
     */
    public void unbindService() {
        connectionListener = null;
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, billingEvents);
        if (awaitingPurchase) {
            awaitingPurchase = false;
            billingHelper.setOnPurchasesCompletedExternalListener(() -> Unit.INSTANCE);
        }
    }

    private boolean canStart(@Nullable String sku, PurchaseFlowListener listener) {
        if (sku == null || !billingHelper.isConnected() || BillingHelper.getSkuDetailsForSkuName(sku) == null) {
            listener.onPurchaseFlowFailed();
            return false;
        }
        return true;
    }

    private void listenForCompletion(String sku, @Nullable List<String> oldSkus, PurchaseFlowListener listener) {
        awaitingPurchase = true;
        billingHelper.setOnPurchasesCompletedExternalListener(() -> {
            awaitingPurchase = false;
            listener.onPurchaseFlowComplete(sku, oldSkus);
            return Unit.INSTANCE;
        });
    }
}
