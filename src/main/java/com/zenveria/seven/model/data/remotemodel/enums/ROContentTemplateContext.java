/*
 * Lists the context keys used by content templates; each constant's string equals its name.
 * getForValue finds a key by exact match and returns unknown for null or unrecognised keys instead
 * of null, so a key the enum lacks still gives a usable constant.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;

public enum ROContentTemplateContext {
    publisher_username("publisher_username"),
    symbolized_publisher_username("symbolized_publisher_username"),
    publisher_first_name("publisher_first_name"),
    publisher_last_name("publisher_last_name"),
    activity_name("activity_name"),
    number_of_activities("number_of_activities"),
    comment("comment"),
    activity_username("activity_username"),
    mentioned_username("mentioned_username"),
    http_url("http_url"),
    title("title"),
    unknown("unknown");

    private String value;

    ROContentTemplateContext(String value) {
        this.value = value;
    }

    /**
     * Matching is case-sensitive: "Title" does not match title and comes back as unknown.
     */
    @NonNull
    public static ROContentTemplateContext getForValue(String valueRemote){
        if(valueRemote == null) return unknown;
        for(ROContentTemplateContext e : values()){
            if(e.getValue().equals(valueRemote)) {
                return e;
            }
        }

        return unknown;
    }

    public String getValue() {
        return value;
    }
}
