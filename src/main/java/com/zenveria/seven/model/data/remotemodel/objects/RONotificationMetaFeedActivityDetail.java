/*
 * Maps a feed-activity payload from JSON, resolving the activity type string to ROActivityType
 * each time it is asked for.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;

public class RONotificationMetaFeedActivityDetail {

    /**
     * Primitive, so a missing key reads as 0, unlike commentId, which stays null when absent.
     */
    @SerializedName("feed_activity_id")
    private long feedActivityId;

    @SerializedName("activity_type")
    private String activityType;

    @SerializedName("comment_id")
    private Long commentId;

    @Nullable
    public ROActivityType getActivityType() {
        return ROActivityType.fromRemoteValue(activityType);
    }

    public Long getCommentId() {
        return commentId;
    }

    public long getFeedActivityId() {
        return feedActivityId;
    }
}
