/*
 * Maps the subscription purchases response, a list plus a state number, through Gson
 * SerializedName keys.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROSubscriptionPurchase;

import java.util.List;

public class ResponseGetSubscriptionPurchases {
    @SerializedName("subscription_purchases")
    private List<ROSubscriptionPurchase> subscriptionPurchases;

    /**
     * Boxed Long, so it is null when the key is absent. It has the same type as the state filter
     * that RequestGetSubscriptionPurchases accepts.
     */
    @SerializedName("subscription_purchases_state")
    private Long subscriptionPurchasesState;

    public List<ROSubscriptionPurchase> getSubscriptionPurchases() {
        return subscriptionPurchases;
    }

    public Long getSubscriptionPurchasesState() {
        return subscriptionPurchasesState;
    }
}
