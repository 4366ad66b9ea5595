/*
 * Holds one externally sourced workout session as plain values. The constructor takes enums for
 * activity and origin but keeps only their code strings, and stores everything else as given. The
 * getters hand the values back. Boxed numeric fields may be null: their getters replace null with
 * -1, while the object-typed getters return null unchanged.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExternalSource;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.ActivityType;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Origin;

public class ROExternalWorkoutSession extends RemoteResourceObject {

    private Long id;
    private String name;
    private Long distance;
    private String activity;
    private Integer active_calories;
    private Integer heart_rate_average;
    private String origin;
    private Integer total_duration;
    private ExternalSource externalSource;
    private DateTime started_at;

    public ROExternalWorkoutSession(Long id,
                                    String name,
                                    Long distance,
                                    Integer active_calories,
                                    Integer heart_rate_average,
                                    Integer total_duration,
                                    ActivityType activityType,
                                    Origin origin,
                                    ExternalSource externalSource,
                                    DateTime started_at) {

        this.id = id;
        this.name = name;
        this.distance = distance;
        this.active_calories = active_calories;
        this.heart_rate_average = heart_rate_average;
        this.total_duration = total_duration;
        // Only the code string is kept, so getActivity returns a String rather than an
        // ActivityType, and a null activityType leaves activity null instead of throwing.
        this.activity = activityType == null ? null : activityType.getCode();
        this.origin = origin == null ? null : origin.getCode();
        this.externalSource = externalSource;
        this.started_at = started_at;
    }

    public int getActiveCalories() {
        // Unboxing a null Integer would throw, so null maps to -1; a caller cannot tell a missing
        // value from a stored -1.
        return active_calories == null ? -1 : active_calories;
    }

    public String getActivity() {
        return activity;
    }

    public long getDistance() {
        // The int literal -1 is widened to long here, so a null distance yields -1L.
        return distance == null ? -1 : distance;
    }

    public ExternalSource getExternalSource() {
        return externalSource;
    }

    public int getHeartRateAverage() {
        return heart_rate_average == null ? -1 : heart_rate_average;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * The id follows the same rule: a null id gives -1, and any other value is unboxed unchanged.
     */
    public long getRemoteId() {
        return id == null ? -1 : id;
    }

    public DateTime getStartedAt() {
        return started_at;
    }

    public int getTotalDuration() {
        return total_duration == null ? -1 : total_duration;
    }
}
