/*
 * Turns app events into analytics events sent through the AnalyticsController singleton, returning
 * nothing and keeping no state. newChallenges compares freshly loaded one-on-one challenges with
 * cached ones and sends one SevenDayChallengeEntered per challenge that has just started. The
 * social methods take a feed item or comment, extract the activity type, the poster's connection
 * and whether ROProfile.isPerigeeAccount holds for the poster's id, and send a
 * SocialInteractionEvent. Blog post methods instead send a BlogPostEvent or PerigeeUserTapped,
 * decoding the post with a new Gson on each call.
 */
package com.zenveria.seven.util

import com.google.gson.Gson
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeEntered
import com.zenveria.seven.legacy.ui.fragment.base.BaseSocialRecyclerFragment

object AnalyticsHandler {

    /**
     * Only the size of the filtered list is used. For example, cached [A not started] with new [A
     * started, B started, C not started] yields two events.
     */
    @JvmStatic
    public fun newChallenges(cachedChallenges: List<ROOneOnOneChallenge>,
                      newChallenges: List<ROOneOnOneChallenge>) {

        val startedChallengeCount = filterNewlyStartedChallenges(cachedChallenges,
                newChallenges).size

        //send analytics event for each newly started challenge
        for (i in 0 until startedChallengeCount) {
            AnalyticsController.getInstance().sendEvent(SevenDayChallengeEntered())
        }
    }

    public fun filterNewlyStartedChallenges(cachedChallenges: List<ROOneOnOneChallenge>,
                                            newChallenges: List<ROOneOnOneChallenge>) :
            List<ROOneOnOneChallenge> {

        // Challenges not started in the new list are dropped first, whatever the cache says.
        val newStartedChallenges = newChallenges.filter { it.hasStarted() }

        return newStartedChallenges.filter {

            // Matching is by challengeId and uses the first cached hit. A challenge counts as
            // newly started when it is absent from the cache or cached as not started, so calling
            // again with an updated cache sends nothing for it.
            val cmp = cachedChallenges.firstOrNull { cached ->

                cached.challengeId == it.challengeId
            }

            return@filter if (cmp == null) {
                true
            } else {
                !cmp.hasStarted()
            }
        }
    }

    /**
     * The tap event is sent for any feed item; a blog post is attached only when the activity type
     * is BLOG_POST, otherwise null.
     */
    public fun perigeeProfileClicked(feedItem: ROFeedItem) {

        val blogPost =
                if (feedItem.activity.type == ROActivityType.BLOG_POST) {
                    feedItem.activity.getResourceBlogPost(Gson())
                } else {
                    null
                }

        AnalyticsController.getInstance()
                .sendEvent(PerigeeUserTapped(PerigeeUserTapped.Source.DETAIL_VIEW, blogPost))
    }

    /**
     * Sends nothing when the activity yields no blog post; the source is always DETAIL_VIEW here.
     */
    public fun likedBlogPost(feedItem: ROFeedItem) {
        val blogPost = feedItem.activity.getResourceBlogPost(Gson())
        if (blogPost != null) {
            AnalyticsController.getInstance()
                    .sendEvent(BlogPostEvent(BlogPostEvent.Type.BLOG_POST_LIKED, blogPost.title,
                            blogPost.category, BlogPostEvent.Source.DETAIL_VIEW))
        }
    }

    /**
     * The blog post and source must both be non-null and the source must map to a blogPostSource;
     * otherwise nothing is sent.
     */
    public fun blogPostCommentSent(feedItem: ROFeedItem, source: BaseSocialRecyclerFragment.Source?) {
        val blogPost = feedItem.activity.getResourceBlogPost(Gson())
        if (blogPost != null && source != null) {
            val blogPostSource = source.blogPostSource
            if (blogPostSource != null) {
                AnalyticsController.getInstance()
                        .sendEvent(BlogPostEvent(BlogPostEvent.Type.BLOG_POST_COMMENTED, blogPost.title,
                                blogPost.category, blogPostSource))
            }
        }
    }

    /**
     * Unlike the other social methods, this one checks the profile and activity for null and skips
     * the event if either is missing.
     */
    public fun commentDeleted(feedItem: ROFeedItem) {
        val profile = feedItem.profile
        if (profile != null) {
            val activity = feedItem.activity
            if (activity != null) {
                AnalyticsController.getInstance().sendEvent(
                        SocialInteractionEvent(
                                SocialInteractionEvent.Type.ACTIVITY_COMMENT_DELETED,
                                activity.type, profile.connection, false,
                                ROProfile.isPerigeeAccount(profile.id)))
            }
        }
    }

    /**
     * With an owner comment, the event also carries that comment's profile connection and a
     * trailing true; without one, the shorter constructor is used.
     */
    public fun commentAdded(feedItem: ROFeedItem, ownerComment: ROComment?) {
        if (ownerComment != null) {
            AnalyticsController.getInstance().sendEvent(
                    SocialInteractionEvent(
                            SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                            feedItem.activity.type, feedItem.profile.connection, false,
                            ROProfile.isPerigeeAccount(feedItem.profile.id), ownerComment.profile?.connection,
                            true))
        } else {
            AnalyticsController.getInstance().sendEvent(
                    SocialInteractionEvent(
                            SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                            feedItem.activity.type, feedItem.profile.connection, false,
                            ROProfile.isPerigeeAccount(feedItem.profile.id)))
        }
    }

    /**
     * Same event shape as dislikedFeedItem, differing only in LIKED versus UNLIKED.
     */
    public fun likedFeedItem(feedItem: ROFeedItem) {
        AnalyticsController.getInstance().sendEvent(
                SocialInteractionEvent(SocialInteractionEvent.Type.LIKED, feedItem.activity.type,
                        feedItem.profile.connection, false,
                        ROProfile.isPerigeeAccount(feedItem.profile.id)))
    }

    public fun dislikedFeedItem(feedItem: ROFeedItem) {
        AnalyticsController.getInstance().sendEvent(
                SocialInteractionEvent(SocialInteractionEvent.Type.UNLIKED, feedItem.activity.type,
                        feedItem.profile.connection, false,
                        ROProfile.isPerigeeAccount(feedItem.profile.id)))
    }

    /**
     * The type comes from the comment's current liked flag: an already-liked comment reports
     * UNLIKED, otherwise LIKED. The fourth argument is true here where feed item methods pass
     * false, and the Perigee check uses the comment author's id.
     */
    public fun commentReactionAdded(comment: ROComment, feedItem: ROFeedItem) {
        val connection = comment.profile?.connection
        AnalyticsController.getInstance().sendEvent(
                SocialInteractionEvent(
                        if (comment.isCommentLiked) SocialInteractionEvent.Type.UNLIKED
                        else SocialInteractionEvent.Type.LIKED,
                        feedItem.activity.type, connection, true,
                        ROProfile.isPerigeeAccount(comment.profile.id)))
    }
}
