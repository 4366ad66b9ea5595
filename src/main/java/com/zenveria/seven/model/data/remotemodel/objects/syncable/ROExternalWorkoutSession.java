/*
 * Holds an external workout session for sync, mapped to JSON by Gson. Activity and origin are kept
 * as their remote string values. The constructor turns those enums into strings with getValue, and
 * getActivity and getOrigin turn them back with getForRemoteValue on each read. The numeric fields
 * are boxed, so a value missing from the JSON stays null instead of becoming zero.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROExternalSource;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROExternalWorkoutSession implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("note")
    private String note;
    @SerializedName("distance")
    private Long distance;
    @SerializedName("active_calories")
    private Integer activeCalories;
    @SerializedName("heart_rate_average")
    private Integer heartRateAverage;
    @SerializedName("total_duration")
    private Integer totalDuration;
    @SerializedName("activity")
    private String activity;
    @SerializedName("origin")
    private String origin;
    @SerializedName("source")
    private ROExternalSource source;
    @SerializedName("started_at")
    private RODateTime startedAt;

    public ROExternalWorkoutSession(Long id, String name, String note,
                                    Long distance, Integer activeCalories, Integer heartRateAverage,
                                    Integer totalDuration, ROActivity activity, @NonNull ROOrigin origin,
                                    ROExternalSource source, @NonNull RODateTime startedAt) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.distance = distance;
        this.activeCalories = activeCalories;
        this.heartRateAverage = heartRateAverage;
        this.totalDuration = totalDuration;
        // Activity is optional: a null activity stays null in the string field, and getActivity
        // then passes null to getForRemoteValue.
        this.activity = (activity == null) ? null : activity.getValue();
        // Origin gets no null check, so a null origin throws NullPointerException here; callers
        // must keep to @NonNull.
        this.origin = origin.getValue();
        this.source = source;
        this.startedAt = startedAt;
    }

    @Nullable
    public Integer getActiveCalories() {
        return activeCalories;
    }

    @Nullable
    public ROActivity getActivity() {
        // Parsed from the stored string on each call; the raw string itself is never exposed.
        return ROActivity.getForRemoteValue(activity);
    }

    @Nullable
    public Long getDistance() {
        return distance;
    }

    @Nullable
    public ROExternalSource getExternalSource() {
        return source;
    }

    @Nullable
    public Integer getHeartRateAverage() {
        return heartRateAverage;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public ROOrigin getOrigin() {
        return ROOrigin.getForRemoteValue(origin);
    }

    @Override
    public long getRemoteId() {
        // A null id yields -1 instead of failing on unboxing.
        return (id == null) ? -1 : id;
    }

    public RODateTime getStartedAt() {
        // The constructor requires startedAt, but an instance built by Gson holds whatever
        // started_at contained, which is null when the key is absent.
        return startedAt;
    }

    @Nullable
    public Integer getTotalDuration() {
        return totalDuration;
    }

}
