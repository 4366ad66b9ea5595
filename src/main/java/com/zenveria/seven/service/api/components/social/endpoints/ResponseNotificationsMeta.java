/*
 * Holds the unseen count from a notification metadata reply; it is 0 when the key is missing.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;

public class ResponseNotificationsMeta {

    @SerializedName("unseen")
    private int unseen;

    public int getUnseen() {
        return unseen;
    }

}
