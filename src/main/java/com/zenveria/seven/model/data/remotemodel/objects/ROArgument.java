/*
 * Carries the purchase token, SKU and purchase type as JSON-named fields.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROPurchaseType;

public class ROArgument {
    @SerializedName("purchase_token")
    private String purchaseToken;

    @SerializedName("sku_id")
    private String skuId;

    @SerializedName("purchase_type")
    private String purchaseType;

    /**
     * purchaseType must be non-null; its string value is stored so it is written as
     * "purchase_type".
     */
    public ROArgument(String purchaseToken, String skuId, ROPurchaseType purchaseType) {
        this.purchaseToken = purchaseToken;
        this.skuId = skuId;
        this.purchaseType = purchaseType.getValue();
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getSkuId() {
        return skuId;
    }
}
