/*
 * Keeps a Realm record of each store purchase's validation state and reports results to analytics.
 * onPurchaseInfoListAdded creates rows, the query methods pick out rows that still need
 * validating, pushing or counting as a live subscription, and the set... methods record results.
 * Each set... method that takes an order id looks the row up, passes it through getDetached,
 * changes that copy and writes it back with copyToRealmOrUpdate in its own transaction. Success
 * and push results also update the current user's membership date through a UserManager sharing
 * this Realm.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.crashlytics.android.answers.PurchaseEvent;
import com.zenveria.seven.model.data.core.PurchaseValidation;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.purchaseStatus.PurchaseInfo;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.ReceiptValidated;
import com.zenveria.seven.service.analytics.events.monetization.PurchaseMadeNew;
import com.zenveria.seven.service.analytics.events.monetization.SevenClubJoined;
import com.zenveria.seven.service.analytics.events.monetization.SevenClubPurchased;
import com.zenveria.seven.service.analytics.events.monetization.SevenClubTrialStarted;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.viewmodels.Referrer;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PurchaseValidationManager extends DbManager {
    /**
     * Instances come only from the two newInstance factories; the no-argument one hands DbManager
     * a null Realm.
     */
    private PurchaseValidationManager(Realm realm) {
        super(realm, PurchaseValidation.class);
    }

    /**
     * Builds an unmanaged row with every status field reset; isValid is not set here and stays
     * true from the PurchaseValidation constructor. With validatedAt 0 the row matches
     * getAllUnvalidatedPurchases.
     */
    private PurchaseValidation getNewDefaultPurchaseValidation(String orderId, String purchaseToken, String sku, Referrer referer) {
        PurchaseValidation purchaseValidation = new PurchaseValidation();
        purchaseValidation.setId((int) PrimaryKeyFactory.getInstance()
                .nextKey(PurchaseValidation.class)
        );
        purchaseValidation.setOrderId(orderId);
        purchaseValidation.setPurchaseToken(purchaseToken);
        purchaseValidation.setSku(sku);
        purchaseValidation.setValidatedAt(0);
        purchaseValidation.setValidationSuccess(false);
        purchaseValidation.setExpiresAt(0);
        purchaseValidation.setPushedToApi(false);
        purchaseValidation.setTrial(false);
        purchaseValidation.setReferer(referer);
        return purchaseValidation;
    }

    public static PurchaseValidationManager newInstance() {
        return new PurchaseValidationManager(null);
    }

    public static PurchaseValidationManager newInstance(Realm realm) {
        return new PurchaseValidationManager(realm);
    }

    /**
     * The whole list is written in one transaction; any exception goes to handleTransactionError.
     */
    public void addNewPurchaseValidations(List<PurchaseValidation> purchaseValidations) {
        try {
            realm.beginTransaction();

            realm.copyToRealm(purchaseValidations);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void editPurchaseValidation(PurchaseValidation purchaseValidation) {
        try {
            realm.beginTransaction();
            // copyToRealmOrUpdate matches on the primary key id, so a detached copy overwrites the
            // stored row with the same id.
            realm.copyToRealmOrUpdate(purchaseValidation);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public RealmResults<PurchaseValidation> getAll() {
        return realm.where(PurchaseValidation.class)
                .findAll();
    }

    /**
     * Rows validated successfully, not yet pushed, still valid and with an expiry after the
     * current time.
     */
    public RealmResults<PurchaseValidation> getAllUnpushedPurchases() {
        return realm.where(PurchaseValidation.class)
                .notEqualTo("validatedAt", 0)
                .equalTo("validationSuccess", true)
                .equalTo("pushedToApi", false)
                .greaterThan("expiresAt", System.currentTimeMillis())
                .notEqualTo("expiresAt", 0)
                .equalTo("isValid", true)
                .findAll();
    }

    /**
     * Matches rows never validated (validatedAt 0), or validated successfully but already expired.
     * For example, a row validated with expiresAt one hour ago is returned again. Rows whose last
     * validation failed have a nonzero validatedAt and validationSuccess false, so they match
     * neither branch.
     */
    public RealmResults<PurchaseValidation> getAllUnvalidatedPurchases() {
        return realm.where(PurchaseValidation.class)
                .beginGroup()
                    .equalTo("validatedAt", 0)
                .or()
                    .beginGroup()
                        .notEqualTo("validatedAt", 0)
                        .equalTo("validationSuccess", true)
                        .lessThan("expiresAt", System.currentTimeMillis())
                        .notEqualTo("expiresAt", 0)
                    .endGroup()
                .endGroup()
                .equalTo("isValid", true)
                .findAll();
    }

    /**
     * Only skus starting with "seven_club". Sorting ascending by expiresAt puts the subscription
     * that expires last at the end, which getLatestValidSubscription relies on.
     */
    public RealmResults<PurchaseValidation> getAllValidSubscriptions() {
        return realm.where(PurchaseValidation.class)
                .beginsWith("sku", "seven_club")
                .equalTo("validationSuccess", true)
                .notEqualTo("validatedAt", 0)
                .greaterThan("expiresAt", System.currentTimeMillis())
                .equalTo("isValid", true)
                .sort("expiresAt", Sort.ASCENDING)
                .findAll();
    }

    public PurchaseValidation getLatestValidSubscription() {
        RealmResults<PurchaseValidation> purchaseValidations = getAllValidSubscriptions();
        // Returns null when no live subscription exists, so callers must check.
        return purchaseValidations.isEmpty() ? null : purchaseValidations.last();
    }

    /**
     * Returns null when no row has this order id; onPurchaseInfoListAdded uses that to skip rows
     * already stored.
     */
    public PurchaseValidation getPurchaseValidationByOrderId(String orderId) {
        return realm.where(PurchaseValidation.class)
                .equalTo("orderId", orderId)
                .findFirst();
    }

    /**
     * If several rows share a sku, only the first match is returned.
     */
    public PurchaseValidation getPurchaseValidationBySku(String sku) {
        return realm.where(PurchaseValidation.class)
                .equalTo("sku", sku)
                .findFirst();
    }

    public boolean isLatestValidSubTrial() {
        PurchaseValidation latestSubValidation = getLatestValidSubscription();
        return latestSubValidation != null && latestSubValidation.isTrial();
    }

    /**
     * Entries with a null order id, or one already stored, are skipped. The lookup checks stored
     * rows only, so entries within the same list are not compared with each other.
     */
    public void onPurchaseInfoListAdded(List<PurchaseInfo> purchaseInfoList, Referrer referer) {
         List<PurchaseValidation> newPurchaseValidations = new ArrayList<>();

        for (PurchaseInfo pi : purchaseInfoList) {
            String orderId = pi.getOrderId();
            if (orderId != null && getPurchaseValidationByOrderId(orderId) == null) {
                PurchaseValidation purchaseValidation = getNewDefaultPurchaseValidation(
                        orderId,
                        pi.getPurchaseToken(),
                        pi.getProductId(),
                        referer
                );

                newPurchaseValidations.add(purchaseValidation);
            }
        }

        // Skips opening a transaction when nothing new was found.
        if (!newPurchaseValidations.isEmpty()) {
            addNewPurchaseValidations(newPurchaseValidations);
        }
    }

    /**
     * Does nothing if the order id is unknown. Otherwise it marks the row validated, successful
     * and pushed, then copies the row's stored expiresAt, which is unchanged here, into the user's
     * membership date.
     */
    public void setPushComplete(String orderId) {
        PurchaseValidation purchaseValidation = getDetached(getPurchaseValidationByOrderId(orderId));

        if (purchaseValidation == null) {
            return;
        }

        purchaseValidation.setValidatedAt(System.currentTimeMillis());
        purchaseValidation.setValidationSuccess(true);
        purchaseValidation.setPushedToApi(true);

        editPurchaseValidation(purchaseValidation);

        UserManager userManager = UserManager.newInstance(realm);

        userManager.setUserMembershipDate(purchaseValidation.getExpiresAt());
    }

    /**
     * Setting isValid false removes the row from every query that requires isValid true. Clearing
     * the referrer means a later setValidationSuccess sends no SevenClubTrialStarted or
     * SevenClubJoined event for it.
     */
    public void setSubscriptionNotValidAnymore(String orderId) {
        PurchaseValidation purchaseValidation = getDetached(getPurchaseValidationByOrderId(orderId));

        if (purchaseValidation == null) {
            return;
        }

        purchaseValidation.setPurchaseValid(false);
        purchaseValidation.setReferer(null);

        editPurchaseValidation(purchaseValidation);
    }

    /**
     * Changes the managed rows in place, which Realm allows only inside a transaction. Resetting
     * validatedAt to 0 makes each row match getAllUnvalidatedPurchases again.
     */
    public void setSubscriptionsForReevaluation() {
        RealmResults<PurchaseValidation> purchaseValidations = getAllValidSubscriptions();

        if (purchaseValidations.isEmpty()) {
            return;
        }

        try {
            realm.beginTransaction();

            for (PurchaseValidation pv : purchaseValidations) {
                pv.setValidationSuccess(false);
                pv.setValidatedAt(0);
                pv.setPushedToApi(false);
            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Records when the failed attempt happened. The nonzero validatedAt with validationSuccess
     * false keeps the row out of both the unvalidated and unpushed queries. A serverStatus of 500
     * becomes the message "Error code 500".
     */
    public void setValidationFailed(String orderId, int serverStatus) {
        PurchaseValidation purchaseValidation = getDetached(getPurchaseValidationByOrderId(orderId));

        if (purchaseValidation == null) {
            return;
        }

        purchaseValidation.setValidatedAt(System.currentTimeMillis());
        purchaseValidation.setValidationSuccess(false);

        editPurchaseValidation(purchaseValidation);

        AnalyticsController.getInstance().sendEvent(
                new ReceiptValidated(
                        false,
                        "Error code " + serverStatus,
                        purchaseValidation.isPurchaseValid()
                )
        );
    }

    public void setValidationSuccess(String orderId, long expiresAt, boolean isValid, boolean isTrial) {
        PurchaseValidation purchaseValidation = getDetached(getPurchaseValidationByOrderId(orderId));

        if (purchaseValidation == null) {
            return;
        }

        // The old expiry, referrer and sku are read before the copy is overwritten, because the
        // referrer is cleared and expiresAt replaced below.
        long prevExpiresAt = purchaseValidation.getExpiresAt();
        Referrer referrer = purchaseValidation.getReferer();
        String sku = purchaseValidation.getSku();

        purchaseValidation.setValidatedAt(System.currentTimeMillis());
        purchaseValidation.setValidationSuccess(true);
        purchaseValidation.setExpiresAt(expiresAt);
        purchaseValidation.setPurchaseValid(isValid);
        purchaseValidation.setTrial(isTrial);
        purchaseValidation.setReferer(null);

        editPurchaseValidation(purchaseValidation);

        // Clear user membership date when membership is no more valid
        if (!isValid && IabSkuList.isSubscription(sku)) {
            UserManager userManager = UserManager.newInstance(realm);
            long holderExpiresAt = userManager.getCurrentUser().getClubMemberUntil();

            // The date is cleared only if the user's stored date equals this row's previous
            // expiry. For example, with a previous expiry of 1000 and a user date of 1000 the date
            // becomes 0, but a user date of 2000 set by another purchase is kept.
            if (holderExpiresAt == prevExpiresAt) {
                userManager.setUserMembershipDate(0);
            }
        }

        // For a valid subscription with a referrer, a trial sends SevenClubTrialStarted and
        // SevenClubJoined. A non-trial sends SevenClubJoined, SevenClubPurchased with false as its
        // last argument, PurchaseMadeNew and the Fabric PurchaseEvent. Without a referrer, a
        // non-trial subscription sends SevenClubPurchased with true, then PurchaseMadeNew and
        // PurchaseEvent.
        if (isValid) {
            if (IabSkuList.isSubscription(sku)) {
                if (referrer != null) {
                    if (isTrial) {
                        AnalyticsController.getInstance().sendEvent(
                                new SevenClubTrialStarted(referrer, sku)
                        );
                    }

                    AnalyticsController.getInstance().sendEvent(
                            new SevenClubJoined(referrer, sku)
                    );
                }

                if (!isTrial) {
                    AnalyticsController.getInstance().sendEvent(
                            new SevenClubPurchased(referrer, sku, referrer == null)
                    );
                }
            }

            if (!isTrial) {
                AnalyticsController.getInstance().sendEvent(
                        new PurchaseMadeNew(sku)
                );

                AnalyticsController.getInstance().fabricSendPredefinedEvent(new PurchaseEvent().putItemId(sku));
            }
        }

        // Sent for every successful validation, with isValid telling whether the purchase is still
        // valid.
        AnalyticsController.getInstance().sendEvent(
                new ReceiptValidated(
                        true,
                        null,
                        isValid
                )
        );
    }
}
