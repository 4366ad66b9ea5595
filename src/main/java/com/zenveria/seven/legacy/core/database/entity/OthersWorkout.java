/*
 * Realm record of a workout with creator details, a follower count, a following flag and a remote
 * id, optionally linked to a local RealmWorkout. The exercise id list is not a Realm list.
 * setExerciseIds turns it into a byte array with Java object serialization, and getExerciseIds
 * deserializes it back into a new list on each call. The remaining members are plain getters and
 * setters.
 */
package com.zenveria.seven.legacy.core.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class OthersWorkout extends RealmObject{
    @PrimaryKey
    private int id;
    private String name;
    private String description;
    // serialized List<Integer>
    private byte[] exerciseIds;

    @Index
    private long remoteId;
    private String icon;
    private String creatorName;
    private String creatorId;
    private String creatorIcon;
    private int numFollowing;

    @Index
    private boolean following;

    @Index
    private long lastEditedTimestamp;

    private RealmWorkout workoutLocal;

    public String getCreatorIcon() {
        return creatorIcon;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Each call decodes a fresh list, so edits to it are not saved unless it is passed back
     * through setExerciseIds.
     */
    public List<Integer> getExerciseIds() {
        List<Integer> exerciseIds;
        try{
            // Bytes that were never set and a decoding failure both produce an empty ArrayList
            // rather than null.
            if (this.exerciseIds != null){
                ByteArrayInputStream bis = new ByteArrayInputStream(this.exerciseIds);
                ObjectInputStream ois = new ObjectInputStream(bis);
                // The cast is unchecked; the bytes are expected to hold the List<Integer> written
                // by setExerciseIds.
                exerciseIds = (List<Integer>) ois.readObject();
                return exerciseIds;
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public long getLastEditedTimestamp() {
        return lastEditedTimestamp;
    }

    public String getName() {
        return name;
    }

    public int getNumFollowing() {
        return numFollowing;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public RealmWorkout getWorkoutLocal() {
        return workoutLocal;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setCreatorIcon(String creatorIcon) {
        this.creatorIcon = creatorIcon;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExerciseIds(List<Integer> exerciseIds) {
        // A null list is ignored and the previously stored bytes stay in place, so ids cannot be
        // cleared by passing null; an empty list clears them.
        if (exerciseIds != null){
            try{
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                // If writing throws IOException, the previous bytes also stay and the error is
                // only printed.
                oos.writeObject(exerciseIds);
                this.exerciseIds = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastEditedTimestamp(long lastEditedTimestamp) {
        this.lastEditedTimestamp = lastEditedTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumFollowing(int numFollowing) {
        this.numFollowing = numFollowing;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public void setWorkoutLocal(RealmWorkout workoutLocal) {
        this.workoutLocal = workoutLocal;
    }
}
