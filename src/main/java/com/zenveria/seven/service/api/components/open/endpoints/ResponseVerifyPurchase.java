/*
 * Gson-mapped result of purchase verification. It holds the buyer identifier, the in-app and
 * subscription purchases returned, a subscription purchases state and a validity flag.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROInAppPurchase;
import com.zenveria.seven.model.data.remotemodel.objects.ROSubscriptionPurchase;

import java.util.List;

public class ResponseVerifyPurchase {
    @SerializedName("buyer_identifier")
    private String buyerIdentifier;

    @SerializedName("in_app_purchases")
    private List<ROInAppPurchase> inAppPurchases;

    @SerializedName("subscription_purchases")
    private List<ROSubscriptionPurchase> subscriptionPurchases;

    @SerializedName("subscription_purchases_state")
    private Long subscriptionPurchasesState;

    /**
     * Because this field is a primitive, it stays false when has_valid_purchases is absent from
     * the JSON. It is never null.
     */
    @SerializedName("has_valid_purchases")
    private boolean hasValidPurchases;

    /**
     * The buyer identifier is null when the response omits buyer_identifier.
     */
    @Nullable
    public String getBuyerIdentifier() {
        return buyerIdentifier;
    }

    public List<ROInAppPurchase> getInAppPurchases() {
        return inAppPurchases;
    }

    public List<ROSubscriptionPurchase> getSubscriptionPurchases() {
        return subscriptionPurchases;
    }

    /**
     * The state is a boxed Long, so it is null when subscription_purchases_state is absent, unlike
     * the primitive validity flag below.
     */
    @Nullable
    public Long getSubscriptionPurchasesState() {
        return subscriptionPurchasesState;
    }

    public boolean isHasValidPurchases() {
        return hasValidPurchases;
    }
}
