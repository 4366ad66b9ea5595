/*
 * Carries a notification's action: a type string resolved to RONotificationActionType on each
 * getType call, and a meta object kept as untyped JSON whose shape this class does not fix.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationActionType;

public class RONotificationAction {

    @SerializedName("type")
    private String type;
    @SerializedName("meta")
    private JsonObject meta;

    public JsonObject getMeta() {
        return meta;
    }

    public RONotificationActionType getType() {
        return RONotificationActionType.getForRemoteValue(type);
    }
}
