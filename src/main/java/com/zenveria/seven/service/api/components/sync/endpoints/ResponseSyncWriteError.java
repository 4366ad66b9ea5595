/*
 * Holds one entry of a sync write error response as Gson fills it: a uuid and the HTTP error
 * details that go with it.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;

public class ResponseSyncWriteError {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("error")
    private ResponseHttpError error;

    public ResponseHttpError getError() {
        return error;
    }

    public String getUuid() {
        return uuid;
    }
}
