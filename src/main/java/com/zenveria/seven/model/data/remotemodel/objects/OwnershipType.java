/*
 * Pairs each ownership constant with a remote string and finds a constant by that string.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

public enum OwnershipType {
    FAMILY("purchased"),
    PURCHASED("family_shared"),
    GIFTED("gifted");

    private final String value;

    OwnershipType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unlike the link enums, any unmatched value, null included, throws IllegalArgumentException
     * instead of returning null.
     */
    public static OwnershipType fromValue(String value) {
        for (OwnershipType type: OwnershipType.values()) {
            if (type.getValue().equals(value)) return type;
        }
        throw new IllegalArgumentException("No enum constant with value: " + value);
    }
}
