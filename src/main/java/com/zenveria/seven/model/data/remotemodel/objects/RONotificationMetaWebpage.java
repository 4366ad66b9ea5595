/*
 * Maps a JSON payload holding one url string, exposed through a getter.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class RONotificationMetaWebpage {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
