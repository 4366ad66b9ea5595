/*
 * Records likes, unlikes and comment actions on social content. The constructors chain down to the
 * eight-argument one, which classifies the item, resolves who owns the content and picks the
 * attribute key for the owner; the comment-owner constructor then adds the comment owner and reply
 * flag on top. getEventData turns these fields into attributes, some present only for certain
 * types.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SocialInteractionEvent extends AnalyticsEvent {

    public enum Type {
        LIKED("Liked"),
        UNLIKED("Unliked"),
        ACTIVITY_COMMENT_ADDED("Activity Comment Added"),
        ACTIVITY_COMMENT_DELETED("Activity Comment Deleted"),
        ACTIVITY_COMMENT_REPORTED("Activity Comment Reported");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    // Data
    public Type type;
    public SocialItem item;
    public OwnerType owner;
    public String ownerLabel;
    public ROReactionType reaction;
    public Boolean isReply = false;
    public OwnerType commentOwner;

    /**
     * Resolves to the leagues-and-reaction overload, since false cannot be a ROConnection, passing
     * isLeaguesPost false and no reaction; that overload then passes isArenaPost false.
     */
    public SocialInteractionEvent(Type type, ROActivityType activityType, ROConnection owner,
                                  Boolean isComment, Boolean isPerigeeContent) {
        this(type, activityType, owner, isComment, isPerigeeContent, false, null);
    }

    public SocialInteractionEvent(Type type, ROActivityType activityType, ROConnection owner,
                                  Boolean isComment, Boolean isPerigeeContent,
                                  ROConnection commentOwner, boolean isReply) {
        // Builds the basic event first, then sets commentOwner and isReply; commentOwner must be
        // non-null because its status is read.
        this(type, activityType, owner, isComment, isPerigeeContent);
        this.commentOwner = OwnerType.valueFromConnection(commentOwner);
        this.isReply = isReply;
    }

    public SocialInteractionEvent(Type type, ROActivityType activityType, ROConnection owner,
                                  Boolean isComment, Boolean isPerigeeContent,
                                  Boolean isLeaguesPost, ROReactionType roReactionType) {
        this(type, activityType, owner, isComment, isPerigeeContent, isLeaguesPost, false, roReactionType);
    }

    public SocialInteractionEvent(Type type, ROActivityType activityType, ROConnection owner,
                                  Boolean isComment, Boolean isPerigeeContent,
                                  Boolean isLeaguesPost, Boolean isArenaPost, ROReactionType roReactionType) {
        this.type = type;
        // Checks run in order and the first match wins: a live-session comment beats a leagues
        // comment, which beats an arena comment, so isComment, isLeaguesPost and isArenaPost all
        // true gives LEAGUES_COMMENT. The Boolean flags are unboxed, so none may be null.
        if(isComment && activityType == ROActivityType.LIVE_SESSION) {
            this.item = SocialItem.LIVE_SESSION_COMMENT;
        } else if(isComment && isLeaguesPost) {
            this.item = SocialItem.LEAGUES_COMMENT;
        } else if (isArenaPost && isComment) {
            this.item = SocialItem.ARENA_COMMENT;
        } else if (isArenaPost) {
            this.item = SocialItem.ARENA_WORKOUT;
        } else {
            // Only non-comment, non-arena items consult the activity type, so activityType must be
            // non-null in that case.
            this.item = isComment
                    ? SocialItem.COMMENT
                    : SocialItem.valueFromActivity(activityType);
        }
        // Perigee content overrides the connection, so owner is read only when isPerigeeContent is
        // false.
        this.owner = isPerigeeContent
                ? OwnerType.PERIGEE
                : OwnerType.valueFromConnection(owner);

        // Likes and unlikes report the owner under "Owner"; the comment types use "Content Owner"
        // instead.
        if (type == Type.LIKED || type == Type.UNLIKED) {
            this.ownerLabel = "Owner";
        } else {
            this.ownerLabel = "Content Owner";
        }

        this.reaction = roReactionType;
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Item", item.getValue());
        data.putAttribute(ownerLabel, owner.getValue());
        // Only the comment-owner constructor sets this, so other events omit Comment Owner.
        if (commentOwner != null) {
            data.putAttribute("Comment Owner", commentOwner.getValue());
        }
        // Reply is sent only for added comments and stays false unless the comment-owner
        // constructor set it.
        if(type.equals(Type.ACTIVITY_COMMENT_ADDED)) {
            data.putAttribute("Reply", getYesNoFromBool(isReply));
        }
        if (reaction != null) {
            data.putAttribute("Reaction", reaction.getAnalyticsName());
        }
        return data;
    }
}
