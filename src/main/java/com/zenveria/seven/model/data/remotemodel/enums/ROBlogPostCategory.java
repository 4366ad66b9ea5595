/*
 * Maps blog post category strings to constants; seven maps to "seven_announcement" rather than to
 * its own name. The lookup never returns null, because null or unmatched strings become unknown.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;

public enum ROBlogPostCategory {
    fitness("fitness"),
    health("health"),
    nutrition("nutrition"),
    seven("seven_announcement"),
    unknown("unknown");

    String value;

    ROBlogPostCategory(String val) {
        this.value = val;
    }

    @NonNull
    public static ROBlogPostCategory getFromRemoteValue(String val) {
        if (val == null) return unknown;
        for (ROBlogPostCategory t : values()) {
            if (t.getValue().equals(val)) return t;
        }
        return unknown;
    }

    public String getValue() {
        return this.value;
    }
}
