/*
 * Passes comment, reaction, report, reply, refresh and comic-button events from the feed details
 * screen to the fragment's view model. It also sends analytics events when a comment is added or
 * deleted and when a reaction is added or removed. Each analytics path reads the current feed item
 * from the view model. When an item is loaded, it builds a SocialInteractionEvent whose arena flag
 * is true only if the item's activity yields a workout session with a non-null arena id. Without a
 * loaded item, sends and deletes still reach the view model but log nothing, and reactions do
 * nothing at all.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView;
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.GsonUtils;

public final class FeedDetailsCommentListener implements ReportCommentBottomSheetDialog.OnActionDeleteListener, ReportCommentBottomSheetDialog.OnActionReportListener, SwipeRefreshLayout.OnRefreshListener, ComicView.OnButtonClickListener, AddCommentView.SendListener, AddCommentView.OnReplyDismissedListener, AddCommentView.UsernameTypingListener, CommentsView.OnReplyToCommentListener, CommentsView.OnReactionToCommentListener, CommentsView.OnShowReactionsToCommentListener {
    /**
     * Every callback works through this fragment's view model or activity; the listener keeps no
     * state of its own.
     */
    public final FeedDetailsFragment fragment;

    public FeedDetailsCommentListener(FeedDetailsFragment feedDetailsFragment) {
        this.fragment = feedDetailsFragment;
    }

    @Override
    public void onComicViewButtonClicked(Object obj) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        AndroidUtils.openThisAppOnGooglePlay(this.fragment.getActivity());
    }

    @Override
    public void onDelete(ROComment comment) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        FeedDetailsFragment feedDetailsFragment = this.fragment;
        // The delete is issued whether or not a feed item is loaded; only the analytics below
        // depend on the item.
        feedDetailsFragment.getViewModel().deleteComment(comment);
        ROFeedItem feedItem = feedDetailsFragment.getViewModel().get_feedItem().getValue();
        if (feedItem != null) {
            // The session is requested with a Gson that has the app's type adapters. A null
            // session or a null arena id both give a non-arena workout.
            ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters());
            boolean isArenaWorkout = (workoutSession != null ? workoutSession.getArenaId() : null) != null;
            AnalyticsController analyticsController = AnalyticsController.getInstance();
            SocialInteractionEvent.Type type = SocialInteractionEvent.Type.ACTIVITY_COMMENT_DELETED;
            // The fourth argument is FALSE for comment events and TRUE for reaction events. The
            // last argument carries the reaction type for LIKED and is null in every other case.
            analyticsController.sendEvent(new SocialInteractionEvent(type, feedItem.getActivity().getType(), feedItem.getProfile().getConnection(), Boolean.FALSE, Boolean.valueOf(ROProfile.Companion.isPerigeeAccount(feedItem.getProfile().getId())), Boolean.FALSE, Boolean.valueOf(isArenaWorkout), null));
        }
    }

    @Override
    public void onReactionToComment(ROComment comment, ROReactionType reactionType) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        FeedDetailsFragment feedDetailsFragment = this.fragment;
        ROFeedItem feedItem = feedDetailsFragment.getViewModel().get_feedItem().getValue();
        // Unlike delete and send, the view-model change happens only inside this check, so a
        // reaction made with no loaded feed item is dropped.
        if (feedItem != null) {
            ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters());
            boolean isArenaWorkout = (workoutSession != null ? workoutSession.getArenaId() : null) != null;
            // A null reaction type means the user removed the reaction.
            if (reactionType != null) {
                feedDetailsFragment.getViewModel().addReaction(comment, reactionType);
                AnalyticsController analyticsController = AnalyticsController.getInstance();
                SocialInteractionEvent.Type type = SocialInteractionEvent.Type.LIKED;
                analyticsController.sendEvent(new SocialInteractionEvent(type, feedItem.getActivity().getType(), feedItem.getProfile().getConnection(), Boolean.TRUE, Boolean.valueOf(ROProfile.Companion.isPerigeeAccount(feedItem.getProfile().getId())), Boolean.FALSE, Boolean.valueOf(isArenaWorkout), reactionType));
                // Returning here keeps the removal path below from running as well.
                return;
            }
            // Reaching this line means reactionType is null, so the UNLIKED event below carries a
            // null reaction.
            feedDetailsFragment.getViewModel().deleteReaction(comment);
            AnalyticsController analyticsController = AnalyticsController.getInstance();
            SocialInteractionEvent.Type type = SocialInteractionEvent.Type.UNLIKED;
            analyticsController.sendEvent(new SocialInteractionEvent(type, feedItem.getActivity().getType(), feedItem.getProfile().getConnection(), Boolean.TRUE, Boolean.valueOf(ROProfile.Companion.isPerigeeAccount(feedItem.getProfile().getId())), Boolean.FALSE, Boolean.valueOf(isArenaWorkout), reactionType));
        }
    }

    @Override
    public void onRefresh() {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        // Pull-to-refresh reloads the feed item through the view model.
        this.fragment.getViewModel().fetchFeedItem();
    }

    @Override
    public void onReplyDismissed() {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        this.fragment.getViewModel().onDismissReply();
    }

    @Override
    public void onReplyToComment(ROComment comment) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        this.fragment.getViewModel().onReplyToComment(comment);
    }

    @Override
    public void onReport(ROReportReason reason, ROComment comment) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        // The view model receives only the comment's id together with the reason.
        this.fragment.getViewModel().onReportComment(reason, comment.getId());
    }

    @Override
    public void onSendPressed(String text) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        FeedDetailsFragment feedDetailsFragment = this.fragment;
        // The comment is sent before the feed item is checked, so it goes out even when analytics
        // are skipped.
        feedDetailsFragment.getViewModel().sendComment(text);
        ROFeedItem feedItem = feedDetailsFragment.getViewModel().get_feedItem().getValue();
        if (feedItem != null) {
            ROSevenWorkoutSession workoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters());
            boolean isArenaWorkout = (workoutSession != null ? workoutSession.getArenaId() : null) != null;
            AnalyticsController analyticsController = AnalyticsController.getInstance();
            SocialInteractionEvent.Type type = SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED;
            analyticsController.sendEvent(new SocialInteractionEvent(type, feedItem.getActivity().getType(), feedItem.getProfile().getConnection(), Boolean.FALSE, Boolean.valueOf(ROProfile.Companion.isPerigeeAccount(feedItem.getProfile().getId())), Boolean.FALSE, Boolean.valueOf(isArenaWorkout), null));
        }
    }

    @Override
    public void onUsernameTyping(String str) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        // The text being typed is passed straight to the view model.
        this.fragment.getViewModel().onAddCommentUsernameTyping(str);
    }

    @Override
    public void showReactionsToComment(ROComment comment) {
        FeedDetailsFragment.Companion companion = FeedDetailsFragment.Companion;
        FeedDetailsFragment feedDetailsFragment = this.fragment;
        Long activityId = feedDetailsFragment.getViewModel().getActivityId();
        // A null activity id makes the tap do nothing. Otherwise the id is unboxed and used with
        // the comment id to open a bottom sheet of reactions over the base activity.
        if (activityId != null) {
            long activityIdValue = activityId;
            feedDetailsFragment.getBaseActivity().openBottomSheet(FriendsFollowingFollowersFragment.Companion.newInstanceForActivityCommentReactions(activityIdValue, comment.getId(), true));
        }
    }
}
