/*
 * Builds analytics events for feed interactions and sends each one through the shared
 * AnalyticsController instance, keeping no state between calls. Most methods read the feed item's
 * activity type, the owning profile's connection and whether that profile's id is negative, then
 * wrap them in a SocialInteractionEvent. The blog post methods instead parse the activity resource
 * with a new Gson instance and send a BlogPostEvent. They send nothing when that parse gives null.
 */
package com.zenveria.seven.util

import com.google.gson.Gson
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.ui.fragment.base.BaseSocialRecyclerFragment

/**
 * Handles analytics tracking for feed interactions
 */
object BaseSocialRecyclerAnalyticsHandler {
    fun perigeeProfileClicked(feedItem: ROFeedItem) {
        // The post is only resolved for BLOG_POST activities; any other type sends the tap event
        // with a null post.
        val post = if (feedItem.activity.type == ROActivityType.BLOG_POST) feedItem.activity.getResourceBlogPost(Gson()) else null
        AnalyticsController.getInstance().sendEvent(
            PerigeeUserTapped(PerigeeUserTapped.Source.DETAIL_VIEW, post)
        )
    }

    /**
     * The last argument is true only for a negative profile id, so an id of -1 gives true and 0
     * gives false.
     */
    fun dislikedFeedItem(feedItem: ROFeedItem) {
        AnalyticsController.getInstance().sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.UNLIKED,
                feedItem.activity.type,
                feedItem.profile.connection,
                false,
                feedItem.profile.id < 0
            )
        )
    }

    fun likedBlogPost(feedItem: ROFeedItem) {
        val blogPost = feedItem.activity.getResourceBlogPost(Gson())
        // When the resource cannot be read as a blog post, no event is sent.
        blogPost?.let { blogPost ->
            val event = BlogPostEvent(
                BlogPostEvent.Type.BLOG_POST_LIKED,
                blogPost.title,
                blogPost.category,
                BlogPostEvent.Source.DETAIL_VIEW)
            AnalyticsController.getInstance().sendEvent(
                event
            )
        }
    }

    fun likedFeedItem(feedItem: ROFeedItem) {
        AnalyticsController.getInstance().sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.LIKED,
                feedItem.activity.type,
                feedItem.profile.connection,
                false,
                feedItem.profile.id < 0
            )
        )
    }

    fun commentDeleted(feedItem: ROFeedItem) {
        // Unlike the other handlers, this returns without sending anything when the profile or
        // activity is null.
        val owner = feedItem.profile ?: return
        val activity = feedItem.activity ?: return

        AnalyticsController.getInstance().sendEvent(
            SocialInteractionEvent(
                SocialInteractionEvent.Type.ACTIVITY_COMMENT_DELETED,
                activity.type,
                owner.connection,
                false,
                owner.id < 0
            )
        )
    }

    fun commentAdded(feedItem: ROFeedItem, ownerComment: ROComment?) {
        // With an owner comment, the event also carries that comment author's connection (null if
        // the author has no profile) and true. Without one, it falls back to the same five
        // arguments used for a like.
        val event = ownerComment?.let {
            SocialInteractionEvent(
                SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                feedItem.activity.type,
                feedItem.profile.connection,
                false,
                feedItem.profile.id < 0,
                it.profile?.connection,
                true
            )
        } ?: SocialInteractionEvent(
            SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
            feedItem.activity.type,
            feedItem.profile.connection,
            false,
            feedItem.profile.id < 0
        )

        AnalyticsController.getInstance().sendEvent(event)
    }

    fun commentReactionAdded(comment: ROComment, feedItem: ROFeedItem) {
        val owner = comment.profile
        AnalyticsController.getInstance()
            .sendEvent(
                SocialInteractionEvent(
                    if (comment.isCommentLiked) SocialInteractionEvent.Type.UNLIKED else SocialInteractionEvent.Type.LIKED,
                    feedItem.activity.type,
                    owner?.connection,
                    true,
                    comment.profile.id < 0
                )
            )
    }

    fun blogPostCommentSent(feedItem: ROFeedItem, source: BaseSocialRecyclerFragment.Source?) {
        val blogPost = feedItem.activity.getResourceBlogPost(Gson())
        // Both a parsed blog post and a non-null blogPostSource are required. If either is
        // missing, including a null source, nothing is sent.
        blogPost?.let { blogPost ->
            source?.blogPostSource?.let { source ->
                val event = BlogPostEvent(
                    BlogPostEvent.Type.BLOG_POST_COMMENTED,
                    blogPost.title,
                    blogPost.category,
                    source
                )
                AnalyticsController.getInstance().sendEvent(
                    event
                )
            }
        }
    }

}
