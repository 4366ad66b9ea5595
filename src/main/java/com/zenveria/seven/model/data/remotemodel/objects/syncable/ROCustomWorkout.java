/*
 * Holds a user-built workout as exchanged with the server. Gson maps each field to the JSON key in
 * its annotation, and the sync layer identifies the object by its remote id. Besides the plain
 * getters, it supplies a display text that falls back to an exercise count when no description is
 * set.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

import java.util.List;

public class ROCustomWorkout implements SyncableRemoteObject {


    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    /**
     * Exercise ids of the workout; getNiceDescription counts them and treats a null list as zero.
     */
    @SerializedName("exercises")
    private List<Integer> exercises;

    @SerializedName("added_at")
    private RODateTime addedAt;

    public ROCustomWorkout(Long id, @NonNull String name, String description, String image,
                           @NonNull List<Integer> exercises, RODateTime addedAt) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.exercises = exercises;
        this.addedAt = addedAt;
    }

    @Override
    public long getRemoteId() {
        // An object not yet stored on the server has a null id, so the sync contract gets -1 here
        // rather than a NullPointerException from unboxing.
        return id == null ? -1L : id;
    }

    @Nullable
    public RODateTime getAddedAt() {
        return addedAt;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public List<Integer> getExercises() {
        return exercises;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNiceDescription(Context context) {
        // Any non-null description wins, even an empty one. Otherwise the num_exercises string is
        // formatted with the list size, e.g. 5 for five ids, or 0 when the list is null.
        return description != null ? description :
                context.getString(R.string.num_exercises, exercises != null ? exercises.size() : 0);
    }
}
