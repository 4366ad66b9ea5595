/*
 * Holds a purchase record that Gson fills from the JSON keys sku_identifier and purchase_token;
 * the class has getters and no setters.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import com.google.gson.annotations.SerializedName;

public class ROInAppPurchase {

    @SerializedName("sku_identifier")
    private String skuIdentifier;
    @SerializedName("purchase_token")
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSkuIdentifier() {
        return skuIdentifier;
    }
}
