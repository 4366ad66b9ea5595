/*
 * Gson target for a contacts response; the list under "data" stays null if the key is absent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.service.api.components.social.resource.ROProfileContact;

import java.util.List;

public class ResponseProfileContacts {

    @SerializedName("data")
    private List<ROProfileContact> data;

    public List<ROProfileContact> getData() {
        return data;
    }
}
