/*
 * Maps the source of a record between an integer code, a remote string and the enum.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROOrigin {
    /**
     * The remote string for Health differs from the constant name, so lookups go through getValue
     * rather than valueOf.
     */
    Health("AppleHealth"),
    GoogleFit("GoogleFit"),
    Seven("Seven");

    private String value;

    ROOrigin(String s) {
        this.value = s;
    }

    @Nullable
    public static ROOrigin getForNativeValue(int nativeValue) {
        switch (nativeValue) {
            case 1:
            case 2: return Seven;
            case 3: return GoogleFit;
            case 4: return Health;
            default: return null;
        }
    }

    @Nullable
    public static ROOrigin getForRemoteValue(@Nullable String data) {
        if (data == null) {
            return null;
        }
        for (ROOrigin type : values()) {
            // Exact, case-sensitive comparison. Null or an unmatched string gives null.
            if (data.equals(type.getValue())) {
                return type;
            }
        }
        return null;
    }

    public int getNativeValue() {
        // The default 0 is reached only by a constant added without a case, and getForNativeValue
        // maps 0 back to null.
        switch (this) {
            case Seven: return 2;
            case GoogleFit: return 3;
            case Health: return 4;
            default: return 0;
        }
    }
    public String getValue() {
        return value;
    }
}
