/*
 * Holds a plan level that Gson parses from fields named id, level and plan. getLeveledUpAtMs
 * returns the clock time of each call rather than a parsed value.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;

public class ROPlanLevel {

    @SerializedName("id")
    public long id;

    @SerializedName("level")
    public int level;

    @SerializedName("plan")
    public ROPlanType plan;

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public long getLeveledUpAtMs(){
        return System.currentTimeMillis();
    }

    public ROPlanType getPlan() {
        return plan;
    }
}
