/*
 * Maps the purchase-verification response through Gson SerializedName keys. It holds a validity
 * flag, the in-app and subscription purchase lists and a state number.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROInAppPurchase;
import com.zenveria.seven.model.data.remotemodel.objects.ROSubscriptionPurchase;

import java.util.List;

public class ResponseVerifyPurchase {
    /**
     * Primitive, so an absent key reads as false.
     */
    @SerializedName("has_valid_purchases")
    private boolean hasValidPurchases;

    /**
     * The lists are null, not empty, when their key is absent.
     */
    @SerializedName("in_app_purchases")
    private List<ROInAppPurchase> inAppPurchases;

    @SerializedName("subscription_purchases")
    private List<ROSubscriptionPurchase> subscriptionPurchases;

    /**
     * Boxed, so it stays null when the key is absent, as the Nullable getter marks.
     */
    @SerializedName("subscription_purchases_state")
    private Long subscriptionPurchasesState;

    public List<ROInAppPurchase> getInAppPurchases() {
        return inAppPurchases;
    }

    public List<ROSubscriptionPurchase> getSubscriptionPurchases() {
        return subscriptionPurchases;
    }

    @Nullable
    public Long getSubscriptionPurchasesState() {
        return subscriptionPurchasesState;
    }

    public boolean hasValidPurchases() {
        return hasValidPurchases;
    }
}
