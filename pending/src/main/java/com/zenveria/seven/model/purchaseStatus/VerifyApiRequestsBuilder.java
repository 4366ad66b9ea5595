/*
 * Queues at most one purchase request per call, using the first stored purchase that still needs
 * work. An unvalidated purchase gets a verify request through the open coordinator. Only when none
 * remain and the user is logged in to the API does the first unpushed purchase get an
 * add-subscriptions request through the account coordinator. A passed order id lets callers avoid
 * requesting the same purchase again.
 */
package com.zenveria.seven.model.purchaseStatus;

import android.content.Context;

import com.zenveria.seven.model.data.core.PurchaseValidation;
import com.zenveria.seven.model.data.dbmanager.PurchaseValidationManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.RealmResults;

public class VerifyApiRequestsBuilder {

    private static final String TAG = VerifyApiRequestsBuilder.class.getSimpleName();

    private Context context;
    private AccountCoordinator accountCoordinator;
    private OpenCoordinator openCoordinator;

    /**
     * Both coordinators come from the ApiCoordinator singleton by component type and are cast, so
     * each type must map to the matching coordinator class.
     */
    private VerifyApiRequestsBuilder(Context context) {
        this.context = context;
        this.accountCoordinator = (AccountCoordinator) ApiCoordinator.getInstance(context).getApiComponent(ApiComponentType.ACCOUNT);
        this.openCoordinator = (OpenCoordinator) ApiCoordinator.getInstance(context).getApiComponent(ApiComponentType.OPEN);
    }

    /**
     * Runs inside the caller's try block, so an exception here is logged there and the Realm
     * instance is still closed by the caller.
     */
    private void initUnpushedPurchasesRequests(PurchaseValidationManager validationManager, String lastPurchaseValidationOrderId, boolean isFinished) {
        RealmResults<PurchaseValidation> purchases = validationManager.getAllUnpushedPurchases();
        if (!purchases.isEmpty()){
            PurchaseValidation purchase = purchases.first();
            if (purchase == null){
                return;
            }

            // The last clause needs a non-null id, so this returns exactly when an id was given
            // and either the run is not finished or the first purchase has that id. For example,
            // id "A" with finished true and a first purchase "B" goes on to build a request.
            if ((!isFinished || lastPurchaseValidationOrderId == null || purchase.getOrderId().equals(lastPurchaseValidationOrderId))
                    && lastPurchaseValidationOrderId != null) {
                return;
            }

            accountCoordinator.buildRequest(AccountCoordinator.Command.ADD_SUBSCRIPTIONS, purchase.getOrderId(), purchase.getPurchaseToken(),
                    purchase.getSku(), purchase.getExpiresAt());
        } else {
            Log.v(TAG, "no purchases to verify or add");
        }
    }

    public static VerifyApiRequestsBuilder newInstance(Context context) {
        return new VerifyApiRequestsBuilder(context);
    }

    public void initPurchasesRequests() {
        initPurchasesRequests(null);
    }

    /**
     * With a given id and finished false, the add-subscriptions request is never reached, because
     * the unpushed branch returns for a non-null id unless finished is true.
     */
    public void initPurchasesRequests(String lastPurchaseValidationOrderId) {
        initPurchasesRequests(lastPurchaseValidationOrderId, false);
    }

    public void initPurchasesRequests(String lastPurchaseValidationOrderId, boolean finished) {
        PurchaseValidationManager validationManager = PurchaseValidationManager.newInstance();
        try {
            RealmResults<PurchaseValidation> purchases = validationManager.getAllUnvalidatedPurchases();
            if (!purchases.isEmpty()) {
                PurchaseValidation purchase = purchases.first();
                if (purchase == null) {
                    return;
                }

                // Because && binds tighter than ||, this is true unless an id is given and equals
                // the first purchase's order id.
                if (lastPurchaseValidationOrderId != null
                        && !purchase.getOrderId().equals(lastPurchaseValidationOrderId)
                        || lastPurchaseValidationOrderId == null) {
                    openCoordinator.buildRequest(OpenCoordinator.Command.VERIFY_PURCHASES, purchase.getOrderId(), purchase.getPurchaseToken(),
                            purchase.getSku());
                }
            } else if (AppPreferences.getInstance(context).isUserLoggedInToApi()) {
                initUnpushedPurchasesRequests(validationManager, lastPurchaseValidationOrderId, finished);
            }

        } catch (Exception exception){
            ErrorHandler.logError(exception, TAG, true);
        } finally {
            validationManager.closeRealmInstance();
        }
    }
}
