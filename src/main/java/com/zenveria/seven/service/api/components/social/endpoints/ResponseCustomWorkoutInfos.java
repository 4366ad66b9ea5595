/*
 * Wraps a reply whose data array Gson reads into ROCustomWorkoutActivity items. The getter returns
 * that list itself, or null when data is absent.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;

import java.util.List;

public class ResponseCustomWorkoutInfos {

    @SerializedName("data")
    private List<ROCustomWorkoutActivity> data;

    public List<ROCustomWorkoutActivity> getData() {
        return data;
    }
}
