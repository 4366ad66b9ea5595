/*
 * Gson-mapped response holding subscription purchases and a numeric purchases state, read from the
 * subscription_purchases and subscription_purchases_state keys. Both getters return what Gson set,
 * so either can be null when its key is missing.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROSubscriptionPurchase;

import java.util.List;

public class ResponseGetSubscriptionPurchases {
    @SerializedName("subscription_purchases")
    private List<ROSubscriptionPurchase> subscriptionPurchases;

    @SerializedName("subscription_purchases_state")
    private Long subscriptionPurchasesState;

    public List<ROSubscriptionPurchase> getSubscriptionPurchases() {
        return subscriptionPurchases;
    }

    public Long getSubscriptionPurchasesState() {
        return subscriptionPurchasesState;
    }
}
