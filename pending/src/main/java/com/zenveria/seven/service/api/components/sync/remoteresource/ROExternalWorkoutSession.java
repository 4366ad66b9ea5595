/*
 * Holds one workout recorded outside the app as a fixed set of values for sync. The constructor
 * reduces the activity and origin enums to their code strings, so later reads return strings. The
 * numeric getters turn absent values into -1 instead of null.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExternalSource;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.ActivityType;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Origin;

public class ROExternalWorkoutSession extends RemoteResourceObject {

    private Long id;
    private String name;
    private Long distance;
    private Integer active_calories;
    private Integer heart_rate_average;
    private Integer total_duration;
    private String activity;
    private String origin;
    private ExternalSource source;
    private DateTime started_at;

    public ROExternalWorkoutSession(final Long id,
                                    final String name,
                                    final Long distance,
                                    final Integer active_calories,
                                    final Integer heart_rate_average,
                                    final Integer total_duration,
                                    final ActivityType activity,
                                    final Origin origin,
                                    final ExternalSource source,
                                    final DateTime started_at) {

        this.id = id;
        this.name = name;
        this.distance = distance;
        this.active_calories = active_calories;
        this.heart_rate_average = heart_rate_average;
        this.total_duration = total_duration;
        // A null enum stays null rather than calling getCode on null, so getActivity and getOrigin
        // may return null.
        this.activity = (activity == null ? null : activity.getCode());
        this.origin = (origin != null ? origin.getCode() : null);
        this.source = source;
        this.started_at = started_at;
    }

    /**
     * Returns -1 when no calorie value was given; callers must treat negative values as missing,
     * since an int cannot carry null.
     */
    public int getActiveCalories() {
        return (this.active_calories == null ? -1 : this.active_calories);
    }

    public String getActivity() {
        return this.activity;
    }

    /**
     * Widened to long; a null distance yields -1.
     */
    public long getDistance() {
        return (this.distance == null ? -1 : this.distance);
    }

    public ExternalSource getExternalSource() {
        return this.source;
    }

    public int getHeartRateAverage() {
        return (this.heart_rate_average == null ? -1 : this.heart_rate_average);
    }

    public String getName() {
        return this.name;
    }

    public String getOrigin() {
        return this.origin;
    }

    /**
     * A null id reports -1, the same sentinel every resource type here uses for getRemoteId.
     */
    @Override
    public long getRemoteId() {
        return (this.id == null ? -1 : this.id);
    }

    public DateTime getStartedAt() {
        return this.started_at;
    }

    /**
     * Like the other numeric getters, a null duration becomes -1, while a stored 0 is returned as
     * 0, so zero and missing stay distinct.
     */
    public int getTotalDuration() {
        return (this.total_duration == null ? -1 : this.total_duration);
    }
}
