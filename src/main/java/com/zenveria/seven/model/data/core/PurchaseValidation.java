/*
 * Realm model holding one purchase's validation state, keyed by an int id. The constructor sets
 * defaults that put a new row in the never-validated state while still counting as valid. The
 * referrer is stored as a string and converted to and from Referrer in its getter and setter.
 */
package com.zenveria.seven.model.data.core;

import androidx.annotation.Nullable;

import com.zenveria.seven.ui.viewmodels.Referrer;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PurchaseValidation extends RealmObject {
    /**
     * The annotation applies to id despite the blank line. copyToRealmOrUpdate matches stored rows
     * on this value.
     */
    @PrimaryKey

    private int id;
    private String purchaseToken;
    private String orderId;
    private String sku;
    private long validatedAt;
    private boolean validationSuccess;
    // This field indicates if this purchase is still valid
    private boolean isValid;
    private boolean pushedToApi;
    private boolean isTrial;
    /**
     * Holds Referrer.getValue(); null means no referrer.
     */
    private String referer;
    private long expiresAt;

    public PurchaseValidation() {
        validatedAt = 0;
        validationSuccess = false;
        pushedToApi = false;
        expiresAt = 0;
        // Defaulting to true lets new rows match the manager's queries, which all require isValid
        // true.
        isValid = true;
        isTrial = false;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Nullable
    public Referrer getReferer() {
        // Guards the conversion so a row with no stored referrer yields null instead of calling
        // valueOfStr.
        if (referer == null) {
            return null;
        }

        return Referrer.valueOfStr(referer);
    }

    public String getSku() {
        return sku;
    }

    public long getValidatedAt() {
        return validatedAt;
    }

    /**
     * The getter name differs from the field, and manager queries must use the field name
     * "isValid".
     */
    public boolean isPurchaseValid() {
        return isValid;
    }

    public boolean isPushedToApi() {
        return pushedToApi;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public boolean isValidationSuccess() {
        return validationSuccess;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setPurchaseValid(boolean purchaseValid) {
        isValid = purchaseValid;
    }

    public void setPushedToApi(boolean pushedToApi) {
        this.pushedToApi = pushedToApi;
    }

    public void setReferer(@Nullable Referrer referer) {
        this.referer = referer == null ? null : referer.getValue();
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public void setValidatedAt(long validatedAt) {
        this.validatedAt = validatedAt;
    }

    public void setValidationSuccess(boolean validationSuccess) {
        this.validationSuccess = validationSuccess;
    }
}
