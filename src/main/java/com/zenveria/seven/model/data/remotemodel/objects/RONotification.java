/*
 * Holds one notification as Gson reads it from JSON, with each field bound to a snake_case key
 * through @SerializedName. The notification type and reaction type are stored as raw strings and
 * turned into enums only when their getters are called, so parsing itself does not depend on which
 * enum values exist. Identity rests on the id alone: equals and hashCode compare nothing else, so
 * two copies with different read state still match. Only readAt can change after construction,
 * through setReadAt.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import java.lang.reflect.Type;
import java.util.Collection;

public class RONotification {
    /**
     * Token type that lets Gson parse a JSON array into a collection of notifications, since a
     * plain class literal would lose the generic element type.
     */
    public static final Type LIST_TYPE = new TypeToken<Collection<RONotification>>() {}.getType();

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private String type;
    @SerializedName("body")
    private ROContentTemplateBody body;
    @SerializedName("publisher")
    private ROShortProfile publisher;
    @SerializedName("notified_at")
    private RODateTime notifiedAt;
    @SerializedName("read_at")
    private RODateTime readAt;
    @SerializedName("seen_at")
    private RODateTime seenAt;
    @SerializedName("action")
    private RONotificationAction action;
    @SerializedName("is_push_only")
    private boolean isPushOnly;
    @SerializedName("reaction_type")
    private String reactionType;

    /**
     * reactionType must not be null, because its remote string is taken here through getValue; it
     * is kept in that string form to match the field Gson fills in when parsing.
     */
    public RONotification(long id,
                          String type,
                          ROContentTemplateBody body,
                          ROShortProfile publisher,
                          RODateTime notifiedAt, RODateTime readAt,
                          RODateTime seenAt,
                          RONotificationAction action,
                          boolean isPushOnly,
                          ROReactionType reactionType){
        this.id = id;
        this.type = type;
        this.body = body;
        this.publisher = publisher;
        this.notifiedAt = notifiedAt;
        this.readAt = readAt;
        this.seenAt = seenAt;
        this.action = action;
        this.isPushOnly = isPushOnly;
        this.reactionType = reactionType.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RONotification that = (RONotification) o;

        return id == that.id;
    }

    public RONotificationAction getAction() {
        return action;
    }

    public ROContentTemplateBody getBody() {
        return body;
    }

    public long getId() {
        return id;
    }

    @Nullable
    public RODateTime getNotifiedAt() {
        return notifiedAt;
    }

    public ROShortProfile getPublisher() {
        return publisher;
    }

    public ROReactionType getReactionType() {
        return ROReactionType.getForRemoteValue(reactionType);
    }

    @Nullable
    public RODateTime getReadAt() {
        return readAt;
    }

    @Nullable
    public RODateTime getSeenAt() {
        return seenAt;
    }

    @Nullable
    public RONotificationType getType() {
        return RONotificationType.getForValue(type);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
        // consistent with equals; for example id 4294967301 has high word 1, and 4294967301 XOR 1
        // truncates to 4.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isPushOnly() {
        return isPushOnly;
    }

    public void setReadAt(RODateTime readAt) {
        this.readAt = readAt;
    }
}
