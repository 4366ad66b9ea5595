/*
 * Realm record of a change to one comment under an activity, keyed by its own int id: the comment
 * and activity ids, a deleted flag, when it was added, its text and the user's reaction. As in
 * ActivityChange, the reaction is held as ROReactionType's native int, and the other fields are
 * plain values with direct getters and setters.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CommentChange extends RealmObject {
    @PrimaryKey
    private int id;
    private long activityId;
    private boolean deleted;
    /**
     * Native value of ROReactionType, converted by getUserReactionType and setUserReactionType.
     */
    private int userReactionType;
    private long commentId;
    private long addedAt;
    private String content;

    public long getActivityId() {
        return activityId;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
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

    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserReactionType(ROReactionType userReactionType) {
        // A null reaction is written as 0 rather than leaving the previous value.
        this.userReactionType = userReactionType != null ? userReactionType.getNativeValue() : 0;
    }
}
