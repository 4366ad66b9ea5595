/*
 * Lists the invite and gift link hosts, each with a dev variant, and maps a host string back to
 * its constant.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum RODynamicLinkHost {
    INVITE("invite.app.example"),
    DEV_INVITE("dev.invite.app.example"),
    GIFT("gift.app.example"),
    DEV_GIFT("dev.gift.app.example");

    final String value;

    RODynamicLinkHost(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

    @Nullable
    public static RODynamicLinkHost fromRemoteValue(final String value) {
        if (value == null) return null;
        for (RODynamicLinkHost type: values()) {
            if (type.getValue().equals(value)) return type;
        }

        return null;
    }
}
