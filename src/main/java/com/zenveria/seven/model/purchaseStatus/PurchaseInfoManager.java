/*
 * Stores the list of purchase records in app preferences and keeps no cache of its own. Each call
 * fetches the preferences singleton for the held context, then reads or writes the stored list.
 */
package com.zenveria.seven.model.purchaseStatus;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.ErrorHandler;

import java.util.List;

public class PurchaseInfoManager {

    private static final String TAG = PurchaseInfoManager.class.getSimpleName();

    private Context context;

    private PurchaseInfoManager(Context context) {
        this.context = context;
    }

    public static PurchaseInfoManager newInstance(Context context) {
        return new PurchaseInfoManager(context);
    }

    /**
     * Appends by reading the stored list, adding the new records and writing the whole list back.
     * Any exception is logged rather than thrown.
     */
    public void addPurchaseDataToList(List<PurchaseInfo> purchaseDataList) {
        try {
            AppPreferences preferences = AppPreferences.getInstance(context);
            List<PurchaseInfo> list = preferences.getPurchasesInfoData();
            list.addAll(purchaseDataList);
            preferences.setPurchasesInfoData(list);
        } catch (Exception exception) {
            ErrorHandler.logError(exception, TAG, true);
        }
    }

    public List<PurchaseInfo> getActivePurchases() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        return preferences.getPurchasesInfoData();
    }

    /**
     * Writes null as the stored list.
     */
    public void resetPurchaseData() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setPurchasesInfoData(null);
    }
}
