/*
 * Gson target for an error reply body, holding the object found under the JSON key "error".
 */
package com.zenveria.seven.service.emailAuth.error;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.service.emailAuth.error.Error;

public class HttpError {

    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }
}
