package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.legacy.ApplicationUpdateLog;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod;
import com.zenveria.seven.model.data.resource.RetentionOffer;
import com.zenveria.seven.model.purchases.MembershipStatus;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads the stored subscription purchases. Whether the user is paid comes from MembershipStatus,
 * which follows SubscriptionPurchase.isActive; the other answers describe the latest purchase.
 */
public class SubscriptionPurchaseManager extends DbManager {

    public SubscriptionPurchaseManager(Realm realm) {
        super(realm, SubscriptionPurchase.class);
    }

    public static SubscriptionPurchaseManager newInstance() {
        return new SubscriptionPurchaseManager(null);
    }

    public static SubscriptionPurchaseManager newInstance(Realm realm) {
        return new SubscriptionPurchaseManager(realm);
    }

    public RealmResults<SubscriptionPurchase> getAllSubscriptionPurchases() {
        return realm.where(SubscriptionPurchase.class).sort("purchasedAt", Sort.DESCENDING).findAll();
    }

    public RealmResults<SubscriptionPurchase> getAllPlayStoreSubscriptionPurchases() {
        return realm.where(SubscriptionPurchase.class)
                .equalTo("storeType", ROStoreType.PLAY_STORE.getValue())
                .sort("purchasedAt", Sort.DESCENDING)
                .findAll();
    }

    /**
     * The purchase made last, or null when none is stored.
     */
    public SubscriptionPurchase getLatestSubscriptionPurchase() {
        return realm.where(SubscriptionPurchase.class).sort("purchasedAt", Sort.DESCENDING).findFirst();
    }

    public boolean isMember() {
        return MembershipStatus.isUserMember(realm);
    }

    /**
     * A member whose latest purchase is a trial.
     */
    public boolean isInTrial() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.isActive() && latest.isTrial();
    }

    /**
     * Whether any stored purchase started with a trial.
     */
    public boolean wasInTrial() {
        for (SubscriptionPurchase purchase : getAllSubscriptionPurchases()) {
            if (purchase.isTrial()) return true;
        }
        return false;
    }

    /**
     * A trial is offered once, and not to members.
     */
    public boolean isEligibleForTrial() {
        return !wasInTrial() && !isMember();
    }

    public boolean isCancelled() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.getCancelledAt() > 0;
    }

    public boolean isAutoRenewActive() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.isActive() && latest.isAutoRenew();
    }

    public boolean isCurrentSubscriptionMonthly() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.getPeriod() == ROTimePeriod.P1M;
    }

    /**
     * Expiry time of the latest purchase in milliseconds, 0 without purchases.
     */
    public long getSubscriptionExpiryDate() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null ? latest.getExpiresAt() : 0L;
    }

    /**
     * End of the latest purchase's trial, or null when it has none.
     */
    public Calendar getEndOfTrial() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        if (latest == null || !latest.isTrial()) return null;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(latest.getPurchasedAt());
        addPeriod(end, latest.getTrialPeriod(), 1);
        return end;
    }

    /**
     * Length of the latest purchase's trial in days, or null when it has none.
     */
    public Integer getTrialPeriodInDays() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        Calendar end = getEndOfTrial();
        if (latest == null || end == null) return null;
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTimeInMillis() - latest.getPurchasedAt());
    }

    public boolean hasBillingIssue() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.getStatus() == ROSubscriptionPurchaseStatus.BILLING_ISSUE;
    }

    public boolean isInAccountHold() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        return latest != null && latest.getStatus() == ROSubscriptionPurchaseStatus.ACCOUNT_HOLD;
    }

    /**
     * Whole days left of the grace period while the latest purchase has a billing issue, else
     * null.
     */
    public Integer getRemainingDaysOfGracePeriod() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        if (latest == null || latest.getStatus() != ROSubscriptionPurchaseStatus.BILLING_ISSUE) return null;
        long endOfGrace = latest.getExpiresAt() + TimeUnit.DAYS.toMillis(latest.getGracePeriodDays());
        long left = endOfGrace - System.currentTimeMillis();
        return left > 0 ? (int) TimeUnit.MILLISECONDS.toDays(left) : 0;
    }

    /**
     * Days since the last purchase ran out, or null while the user is a member or never was one.
     */
    public Integer getDaysSinceMembershipExpired() {
        SubscriptionPurchase latest = realm.where(SubscriptionPurchase.class).sort("expiresAt", Sort.DESCENDING).findFirst();
        if (latest == null || isMember()) return null;
        return (int) TimeUnit.MILLISECONDS.toDays(Math.max(0, System.currentTimeMillis() - latest.getExpiresAt()));
    }

    /**
     * A membership given rather than bought in a store: the active purchase comes from neither the
     * App Store nor the Play Store.
     */
    public boolean isGifted() {
        for (SubscriptionPurchase purchase : getAllSubscriptionPurchases()) {
            if (purchase.isActive()) {
                return purchase.getStoreType() != ROStoreType.APP_STORE && purchase.getStoreType() != ROStoreType.PLAY_STORE;
            }
        }
        return false;
    }

    /**
     * How many times the latest purchase renewed: its paid periods after the trial, less the
     * first.
     */
    public int getNumOfRenewalsOnLatestPurchase() {
        SubscriptionPurchase latest = getLatestSubscriptionPurchase();
        if (latest == null || latest.getPeriod() == null) return 0;
        Calendar periodEnd = Calendar.getInstance();
        periodEnd.setTimeInMillis(latest.getPurchasedAt());
        if (latest.isTrial()) addPeriod(periodEnd, latest.getTrialPeriod(), 1);
        int periods = 0;
        while (periodEnd.getTimeInMillis() < latest.getExpiresAt()) {
            addPeriod(periodEnd, latest.getPeriod(), 1);
            periods++;
        }
        return Math.max(0, periods - 1);
    }

    /**
     * The latest Play Store purchase replaced a different product that was still running when it
     * was bought.
     */
    public boolean isCrossGrade() {
        RealmResults<SubscriptionPurchase> purchases = getAllPlayStoreSubscriptionPurchases();
        if (purchases.size() < 2) return false;
        SubscriptionPurchase latest = purchases.get(0);
        SubscriptionPurchase previous = purchases.get(1);
        return latest.getSkuIdentifier() != null
                && !latest.getSkuIdentifier().equals(previous.getSkuIdentifier())
                && previous.getExpiresAt() > latest.getPurchasedAt();
    }

    /**
     * The retention offer open to the user, or null when there is none. Such an offer is a store
     * product (IabSkuList's *_canceled / *_expired SKUs) made to win back a Play Store subscriber
     * whose plan was cancelled or ran out. Which offer follows which purchase, and until when, is
     * written nowhere in the tree, and both places that show one need the store's own answers (the
     * banner the previous SKU among the store's purchases, the screen the offer's introductory
     * price), which the store never gives here; so no offer is active and nothing is granted.
     * applicationUpdateLog is the app's install and update log the callers pass.
     */
    public RetentionOffer isRetentionOfferActive(List<ApplicationUpdateLog> applicationUpdateLog) {
        return null;
    }

    private static void addPeriod(Calendar calendar, ROTimePeriod period, int times) {
        if (period == null) return;
        switch (period) {
            case P3D:
                calendar.add(Calendar.DAY_OF_YEAR, 3 * times);
                break;
            case P1W:
                calendar.add(Calendar.WEEK_OF_YEAR, times);
                break;
            default:
                calendar.add(Calendar.MONTH, ROTimePeriod.getNumberOfMonths(period) * times);
        }
    }
}
