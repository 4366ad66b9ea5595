/*
 * Pairs an activity type with a raw JSON payload. The type is held as its string value and turned
 * back into a constant on read, so an unrecognised stored string reads as SEVEN_SESSION.
 */
package com.zenveria.seven.service.api.components.social.resource;

import com.google.gson.JsonObject;
import com.zenveria.seven.service.api.components.social.enums.ActivityType;

public class ROActivity {

    private String type;
    private JsonObject resource;

    public ROActivity(ActivityType type, JsonObject resource) {
        // A null type throws NullPointerException here.
        this.type = type.getValue();
        this.resource = resource;
    }

    public JsonObject getResource() {
        return resource;
    }

    public ActivityType getType() {
        return ActivityType.fromString(type);
    }
}
