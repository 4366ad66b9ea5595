/*
 * Gson-mapped external popular workout, holding an activity's remote value and a display name.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;

public class ROPopularWorkoutExternal {

    @SerializedName("activity")
    private String activity;

    @SerializedName("name")
    private String name;

    public ROPopularWorkoutExternal(String activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public ROActivity getActivity() {
        // The raw string is mapped to the enum on each read.
        return ROActivity.getForRemoteValue(activity);
    }

    @Nullable
    public String getName() {
        return name;
    }
}
