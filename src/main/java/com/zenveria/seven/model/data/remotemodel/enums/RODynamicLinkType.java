/*
 * Names the two link kinds, invite and gift, and finds one either from its remote string or from
 * an RODynamicLinkHost.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum RODynamicLinkType {
    INVITE("invite"),
    GIFT("gift");

    final String value;

    RODynamicLinkType(String value) {
        this.value = value;
    }
    public String getValue() {return value; }

    /**
     * A null or unmatched string gives null.
     */
    @Nullable
    public static RODynamicLinkType fromRemoteValue(final String value) {
        if (value == null) return null;
        for (RODynamicLinkType type: values()) {
            if (type.getValue().equals(value)) return type;
        }

        return null;
    }

    @Nullable
    public static RODynamicLinkType fromRODynamicLinkHost(RODynamicLinkHost host) {
        if (host == null) return null;
        if (host.equals(RODynamicLinkHost.INVITE) || host.equals(RODynamicLinkHost.DEV_INVITE)) return RODynamicLinkType.INVITE;
        if (host.equals(RODynamicLinkHost.GIFT) || host.equals(RODynamicLinkHost.DEV_GIFT)) return RODynamicLinkType.GIFT;
        return null;
    }

}
