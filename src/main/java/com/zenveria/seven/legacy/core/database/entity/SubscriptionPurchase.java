package com.zenveria.seven.legacy.core.database.entity;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.concurrent.TimeUnit;

/**
 * Realm-persisted subscription record. Enum-typed values are kept as their string values and
 * converted back in each getter, so a value stored by a setter is read back through the matching
 * getter.
 */
public class SubscriptionPurchase extends RealmObject {

    @PrimaryKey
    private int id;

    @Index
    private String skuIdentifier;

    @Index
    private long purchasedAt;

    @Index
    private long expiresAt;

    private String status;

    private long cancelledAt;

    private boolean autoRenew;

    private long gracePeriodDays;

    private String period;

    private String trialPeriod;

    private String introductoryPricePeriod;

    private String storeType;

    private boolean gifted;



    public SubscriptionPurchase() {
        super();
    }

    //getters

    public long getCancelledAt() { return cancelledAt; }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getGracePeriodDays() { return gracePeriodDays; }

    public int getId() {
        return id;
    }

    @Nullable
    public ROTimePeriod getIntroductoryPricePeriod() {
       return ROTimePeriod.getForValue(introductoryPricePeriod);
    }

    public ROTimePeriod getPeriod() {
        return ROTimePeriod.getForValue(period);
    }

    public long getPurchasedAt() {
        return purchasedAt;
    }

    public String getSkuIdentifier() {
        return skuIdentifier;
    }

    public ROSubscriptionPurchaseStatus getStatus() { return ROSubscriptionPurchaseStatus.getForValue(status); }

    @Nullable
    public ROStoreType getStoreType() {
        return ROStoreType.getForValue(storeType);
    }

    @Nullable
    public ROTimePeriod getTrialPeriod() {
        return ROTimePeriod.getForValue(trialPeriod);
    }

    //boolean accessors

    /**
     * a subscription can only be active in two cases:
     * 1 - a subscription is in a normal state, in that case it's inactive after its expiry date has passed
     *     (plus the grace period if it's set to auto-renew)
     * 2 - a subscription is in a payments issue state, in that case it's inactive after its grace period has expired
     * any other state is inactive
     * @return whether the subscription is currently active
     */
    public boolean isActive() {
        // Stays false for a null status and for any status other than BILLING_ISSUE and NORMAL.
        boolean isActive = false;

        if (getStatus() != null) {
            // Days become milliseconds to match expiresAt; e.g. 3 grace days add 259,200,000 ms to
            // the expiry before comparing with now.
            long gracePeriod = TimeUnit.DAYS.toMillis(getGracePeriodDays());
            // Both checks use a strict greater-than, so a subscription whose end time equals the
            // current millisecond is already inactive.
            switch (getStatus()) {
                // Here the grace period counts whether or not auto-renew is on.
                case BILLING_ISSUE:
                    //if in grace period, it's active regardless, otherwise it's not active
                    if (getExpiresAt() + gracePeriod > System.currentTimeMillis()) {
                        isActive = true;
                    }
                    break;
                case NORMAL:
                    //if it's set to autorenew, then a grace period is applicable, otherwise it's simply
                    //based on its expiry date
                    if (getExpiresAt() + (isAutoRenew() ? gracePeriod : 0) > System.currentTimeMillis()) {
                        isActive = true;
                    }
            }
        }

        return isActive;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isPlayStorePurchase() {
        return getStoreType() == ROStoreType.PLAY_STORE;
    }

    public boolean isGifted() { return gifted; }

    public boolean isTrial() {
        // Depends only on a trial period being stored and resolving to a non-null value, not on
        // the purchase or expiry dates.
        return getTrialPeriod() != null;
    }



    //setters

    public void setAutoRenew(boolean autoRenew) { this.autoRenew = autoRenew; }

    public void setGifted(boolean gifted) { this.gifted = gifted; }

    public void setCancelledAt(long cancelledAt) { this.cancelledAt = cancelledAt; }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setGracePeriodDays(long gracePeriodDays) { this.gracePeriodDays = gracePeriodDays;}

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroductoryPricePeriod(@Nullable ROTimePeriod introductoryPricePeriod) {
        // A null period is stored as null rather than as a string value.
        this.introductoryPricePeriod = introductoryPricePeriod != null ? introductoryPricePeriod.getValue() : null;
    }

    public void setPeriod(ROTimePeriod period) {
        this.period = period != null ? period.getValue() : null;
    }

    public void setPurchasedAt(long purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public void setSkuIdentifier(String skuIdentifier) {
        this.skuIdentifier = skuIdentifier;
    }

    public void setStatus(ROSubscriptionPurchaseStatus status) { this.status = status != null ? status.getValue() : null; }

    public void setStoreType(ROStoreType storeType) { this.storeType = storeType != null ? storeType.getValue() : null; }

    public void setTrialPeriod(@Nullable ROTimePeriod trialPeriod) {
        this.trialPeriod = trialPeriod != null ? trialPeriod.getValue() : null;
    }
}
