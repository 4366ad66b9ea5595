/*
 * Realm record of a change to one activity, keyed by its own int id and pointing at the activity
 * by activityId: a deleted flag, the comment count and the user's reaction. The reaction is kept
 * as ROReactionType's native int value and converted in both directions by its accessors.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ActivityChange extends RealmObject {
    @PrimaryKey
    private int id;
    private long activityId;
    private boolean deleted;
    private int numberOfComments;
    private int userReactionType; // native value of ROReactionType

    public long getActivityId() {
        return activityId;
    }

    public int getId() {
        return id;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public ROReactionType getUserReactionType() {
        return ROReactionType.getForNativeValue(userReactionType);
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumberOfComments(int numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public void setUserReactionType(ROReactionType userReactionType) {
        // Null is stored as 0, so a later read returns whatever getForNativeValue maps 0 to.
        this.userReactionType = userReactionType != null ? userReactionType.getNativeValue() : 0;
    }
}
