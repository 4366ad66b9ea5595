/*
 * Holds the purchase kinds, each paired with the string sent to the remote API.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

public enum ROPurchaseType {
    SUBSCRIPTION("subscription"),
    PRODUCT("product");

    private String value;

    ROPurchaseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
