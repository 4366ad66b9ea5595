package com.zenveria.seven.legacy.model.purchases;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.model.data.remotemodel.enums.ROInAppPurchase;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.ROSubscriptionPurchase;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.ui.viewmodels.Referrer;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import io.realm.Realm;
import timber.log.Timber;

/**
 * Applies the results of the purchase endpoints (verify and get subscriptions, open and account)
 * to local state: the buyer identifier and purchases state in preferences, and the stored
 * subscription purchases. Membership follows only the stored purchase rows
 * (MembershipStatus); nothing here marks a user paid without one.
 */
public class PurchaseEndpointHandler {

    private final Context context;
    private final Realm realm;

    private PurchaseEndpointHandler(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public static PurchaseEndpointHandler newInstance(Context context, Realm realm) {
        return new PurchaseEndpointHandler(context, realm);
    }

    /**
     * Anonymous verify: keeps the buyer identifier the server returned (a null one leaves the
     * stored one untouched), then applies the purchases.
     */
    public void resultOpenVerifyPurchase(boolean hasValidPurchases, @Nullable String buyerIdentifier,
                                         @Nullable Long subscriptionPurchasesState,
                                         @Nullable List<ROSubscriptionPurchase> subscriptionPurchases,
                                         @Nullable List<ROInAppPurchase> inAppPurchases,
                                         @Nullable Referrer referrer) {
        if (buyerIdentifier != null) {
            AppPreferences.getInstance(context).setPurchasesBuyerIdentifier(buyerIdentifier);
        }
        applyPurchases(subscriptionPurchasesState, subscriptionPurchases);
        Timber.d("open verify: valid purchases %s, in-app purchases %s, referrer %s", hasValidPurchases,
                inAppPurchases != null ? inAppPurchases.size() : 0, referrer);
    }

    /**
     * Logged-in verify: the purchases database answered, so its down state is cleared.
     */
    public void resultAccountVerifyPurchase(boolean hasValidPurchases,
                                            @Nullable Long subscriptionPurchasesState,
                                            @Nullable List<ROSubscriptionPurchase> subscriptionPurchases,
                                            @Nullable List<ROInAppPurchase> inAppPurchases,
                                            @Nullable Referrer referrer) {
        AppPreferences.getInstance(context).setPurchasesDatabaseDownState(false);
        applyPurchases(subscriptionPurchasesState, subscriptionPurchases);
        Timber.d("account verify: valid purchases %s, in-app purchases %s, referrer %s", hasValidPurchases,
                inAppPurchases != null ? inAppPurchases.size() : 0, referrer);
    }

    public void resultOpenGetSubscriptions(@Nullable Long subscriptionPurchasesState,
                                           @Nullable List<ROSubscriptionPurchase> subscriptionPurchases) {
        applyPurchases(subscriptionPurchasesState, subscriptionPurchases);
    }

    public void resultAccountGetSubscriptions(@Nullable Long subscriptionPurchasesState,
                                              @Nullable List<ROSubscriptionPurchase> subscriptionPurchases) {
        applyPurchases(subscriptionPurchasesState, subscriptionPurchases);
    }

    /**
     * The server does not know the stored buyer identifier: it is cleared, so the next verify
     * gets a new one.
     */
    public void resultBuyerIdentifierNotFound() {
        AppPreferences.getInstance(context).setPurchasesBuyerIdentifier(null);
    }

    /**
     * The purchases database is down: marked in preferences until a logged-in verify succeeds.
     * No purchase is stored.
     */
    public void resultGeneralDatabaseError(@Nullable List<ROArgument> arguments, @Nullable Referrer referrer) {
        AppPreferences.getInstance(context).setPurchasesDatabaseDownState(true);
        Timber.w("purchases database down, %s arguments, referrer %s",
                arguments != null ? arguments.size() : 0, referrer);
    }

    /**
     * Asks the backend for a new installer identifier.
     */
    public void createInstaller() {
        ApiCoordinator.getInstance(context).initCommand(OpenCoordinator.Command.CREATE_INSTALLER);
    }

    /**
     * The account's purchases leave with the account: stored purchases, buyer identifier and
     * purchases state are cleared.
     */
    public void signedOutFromAccount() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setPurchasesBuyerIdentifier(null);
        preferences.setPurchasesState(0);
        preferences.setPurchasesDatabaseDownState(false);
        replaceSubscriptionPurchases(null);
    }

    /**
     * A null list leaves the stored purchases as they are; a list (empty included) replaces them.
     */
    private void applyPurchases(@Nullable Long subscriptionPurchasesState,
                                @Nullable List<ROSubscriptionPurchase> subscriptionPurchases) {
        if (subscriptionPurchasesState != null) {
            AppPreferences.getInstance(context).setPurchasesState(subscriptionPurchasesState);
        }
        if (subscriptionPurchases != null) {
            replaceSubscriptionPurchases(subscriptionPurchases);
        }
    }

    private void replaceSubscriptionPurchases(@Nullable List<ROSubscriptionPurchase> subscriptionPurchases) {
        realm.executeTransaction(r -> {
            r.delete(SubscriptionPurchase.class);
            if (subscriptionPurchases == null) return;
            int id = 1;
            for (ROSubscriptionPurchase remote : subscriptionPurchases) {
                SubscriptionPurchase purchase = new SubscriptionPurchase();
                purchase.setId(id++);
                purchase.setSkuIdentifier(remote.getSkuIdentifier());
                purchase.setPurchasedAt(remote.getPurchasedAt());
                purchase.setExpiresAt(remote.getExpiresAt());
                purchase.setStatus(remote.getStatus());
                purchase.setCancelledAt(remote.getCancelledAt());
                purchase.setAutoRenew(remote.isAutoRenew());
                purchase.setGracePeriodDays(remote.getGracePeriodDays());
                purchase.setPeriod(remote.getPeriod());
                purchase.setTrialPeriod(remote.getTrialPeriod());
                purchase.setIntroductoryPricePeriod(remote.getIntroductoryPricePeriod());
                purchase.setStoreType(remote.getStoreType());
                purchase.setGifted(remote.isGifted());
                r.copyToRealm(purchase);
            }
        });
        KoinJavaComponent.<DataChangeManager>get(DataChangeManager.class).onSubscriptionStatusChanged();
    }
}
