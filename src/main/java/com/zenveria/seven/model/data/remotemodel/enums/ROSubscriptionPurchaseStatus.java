/*
 * Maps the subscription purchase status strings sent by the server to constants. getForValue
 * compares exactly and is case-sensitive, so "Normal" is not matched; a null or unrecognised
 * string returns null rather than a default status.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROSubscriptionPurchaseStatus {
    NORMAL("normal"),

    BILLING_ISSUE("billing_issue"),
    ACCOUNT_HOLD("account_hold"),
    REFUNDED("refunded");

    ROSubscriptionPurchaseStatus(String value) {
        this.value = value;
    }

    private String value;

    @Nullable
    public static ROSubscriptionPurchaseStatus getForValue(String value) {
        if (value == null) {
            return null;
        }
        for (ROSubscriptionPurchaseStatus type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }
}
