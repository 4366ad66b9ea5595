/*
 * Gson-mapped paging window with an offset and a limit; either stays 0 when the key is absent.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROPaginationInfo {

    @SerializedName("offset")
    private int offset;

    @SerializedName("limit")
    private int limit;

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
