package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;

/**
 * Identifies the author kind of a blog post from its server string. The lookup returns seven for
 * null or unknown strings, so callers always get a constant.
 */
public enum ROBlogPostUser {
    perigee("perigee"),
    seven("seven");

    String value;

    ROBlogPostUser(String val) {
        this.value = val;
    }

    @NonNull
    public static ROBlogPostUser getFromRemoteValue(String val) {
        if (val == null) return seven;
        for (ROBlogPostUser t : values()) {
            if (t.getValue().equals(val)) return t;
        }
        return seven;
    }

    public String getValue() {
        return this.value;
    }
}
