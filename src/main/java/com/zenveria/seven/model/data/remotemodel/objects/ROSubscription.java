/*
 * Holds one subscription record read from a remote JSON response, with Gson mapping the snake_case
 * keys named in each @SerializedName to the fields. The constructor sets every field and the
 * getters only read them, so an instance does not change after creation.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROSubscription {

    @SerializedName("expires_at")
    private RODateTime expiresAt;

    @SerializedName("is_trial")
    private boolean isTrial;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("is_valid")
    private boolean isValid;

    public ROSubscription(RODateTime expiresAt, boolean isTrial, String productId, boolean isValid) {
        this.expiresAt = expiresAt;
        this.isTrial = isTrial;
        this.productId = productId;
        this.isValid = isValid;
    }

    public RODateTime getExpiresAt() {
        return expiresAt;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public boolean isValid() {
        return isValid;
    }
}
