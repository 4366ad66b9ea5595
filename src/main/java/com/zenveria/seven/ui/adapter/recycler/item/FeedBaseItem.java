/*
 * Common base for feed rows: it holds the ROFeedItem, a display type and two callbacks, and
 * defines the action enums those callbacks carry. FeedActionListener reports actions on the feed
 * entry and CommentActionListener reports actions on a single comment, each with optional extra
 * arguments.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

public abstract class FeedBaseItem extends AdapterItem {
    public static final int INDEX_UNDEFINED = -1;

    public enum FeedAction {
        REACTION,
        COMMENT,
        SHOW_COMMENTS,
        PROFILE,
        PROFILE_BY_ID,
        DETAIL,
        SHOW_REACTIONS,
        SHOW_WORKOUT_SESSION,
        SHOW_ACHIEVEMENT,
        SHOW_CUSTOM_WORKOUT,
        NOTE_CHANGED,
        SHOW_BLOG_POST,
        SHOW_CHALLENGE_WORKOUTS,
        SHOW_PARTICIPANTS
    }

    public enum FeedCommentAction {
        PROFILE,
        REACTION,
        SHOW_REACTIONS,
        DELETE_COMMENT,
        REPORT_COMMENT,
        MENTION_CLICKED
    }

    /**
     * Set in the constructor and changeable later through setType, so one item can switch between
     * these types after it is created.
     */
    public enum FeedItemType {
        DETAIL_VIEW,
        PROFILE_FIRST,
        PROFILE_DEFAULT,
        FEED_FIRST,
        FEED_DEFAULT
    }

    public interface FeedActionListener {
        void onFeedActionPerformed(ROFeedItem feedItem, FeedAction action, Object... args);
    }

    public interface CommentActionListener {
        void onFeedCommentActionPerformed(ROComment comment, FeedCommentAction action, Object... args);
    }

    /**
     * Final, so the feed entry is fixed for the item's lifetime, while the type and both listeners
     * stay reassignable.
     */
    public final ROFeedItem feedItem;

    public CommentActionListener commentActionListener;
    public FeedActionListener feedActionListener;
    public FeedItemType type;

    public FeedBaseItem(ROFeedItem feedItem, FeedItemType type, FeedActionListener actionListener, CommentActionListener commentListener) {
        this.feedItem = feedItem;
        this.type = type;
        this.commentActionListener = commentListener;
        this.feedActionListener = actionListener;
    }

    public ROFeedItem getFeedItem() {
        return feedItem;
    }

    public FeedItemType getType() {
        return type;
    }

    public void setType(FeedItemType type) {
        this.type = type;
    }
}
