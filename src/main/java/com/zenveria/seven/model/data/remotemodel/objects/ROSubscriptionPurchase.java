/*
 * Holds one subscription purchase as Gson maps it from JSON. Dates are kept as RODateTime and
 * enum-like fields as raw strings. Each getter converts on every call, turning dates into
 * timestamps and strings into ROTimePeriod, ROSubscriptionPurchaseStatus, ROStoreType or
 * OwnershipType, so nothing is cached and the raw field values remain the only source.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod;

public class ROSubscriptionPurchase {

    @SerializedName("cancelled_at")
    private RODateTime cancelledAt;
    @SerializedName("expires_at")
    private RODateTime expiresAt;
    @SerializedName("grace_period_days")
    private long gracePeriodDays;
    @SerializedName("introductory_price_period")
    private String introductoryPricePeriod;
    @SerializedName("ownership")
    private String ownership;
    @SerializedName("period")
    private String period;
    @SerializedName("purchased_at")
    private RODateTime purchasedAt;
    @SerializedName("sku_identifier")
    private String skuIdentifier;
    @SerializedName("status")
    private String status;
    @SerializedName("store")
    private String storeType;
    @SerializedName("trial_period")
    private String trialPeriod;
    @SerializedName("auto_renew")
    private boolean autoRenew;

    /**
     * Returns cancelledAt date in timestamp.
     *
     * @return parsed cancelledAt date. If null then -1.
     */
    public long getCancelledAt() {
        return (cancelledAt != null) ? cancelledAt.getTimestamp() : -1;
    }

    public long getExpiresAt() {
        // There is no null fallback here, unlike getCancelledAt, so expires_at must be present
        // before this is called.
        return expiresAt.getTimestamp();
    }

    public long getGracePeriodDays() {
        return gracePeriodDays;
    }

    @Nullable
    public ROTimePeriod getIntroductoryPricePeriod() {
        // @Nullable marks that this lookup may give null, as with getStoreType and getTrialPeriod,
        // so callers should check before use.
        return ROTimePeriod.getForValue(introductoryPricePeriod);
    }

    public OwnershipType getOwnershipType() {
        return OwnershipType.fromValue(ownership);
    }

    public ROTimePeriod getPeriod() {
        return ROTimePeriod.getForValue(period);
    }

    public long getPurchasedAt() {
        // As with getExpiresAt, purchased_at must be set because there is no -1 fallback.
        return purchasedAt.getTimestamp();
    }

    public String getSkuIdentifier() {
        return skuIdentifier;
    }

    public ROSubscriptionPurchaseStatus getStatus() {

        return ROSubscriptionPurchaseStatus.getForValue(status);
    }

    @Nullable
    public ROStoreType getStoreType() {

        return ROStoreType.getForValue(storeType);
    }

    @Nullable
    public ROTimePeriod getTrialPeriod() {
        return ROTimePeriod.getForValue(trialPeriod);
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isGifted() {
        // Derived through getOwnershipType, so this is true only when that conversion of the
        // ownership string returns GIFTED.
        return getOwnershipType() == OwnershipType.GIFTED;
    }

}
