/*
 * Drives the detail screen of one feed activity and its comment thread. Server results arrive on
 * the UI event bus, which the fragment joins in onCreate and leaves in onDestroy; taps come from
 * the feed adapter and the comment box, which are attached through setFeedDetailAdapter and
 * setCommentViewHolder. A list of top-level comments, each holding its replies, is kept in step
 * with the adapter's flattened rows, with the activity's comment count and with locally stored
 * comment and activity changes. Reply state lives in parentComment and childComment: it is set
 * when a reply starts and read when the text is sent. Pending requests to open the comment box or
 * scroll to a comment wait until the comments arrive.
 */
package com.zenveria.seven.ui.fragment.friendsbase;

import android.os.Bundle;
import android.view.View;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.ActivityChange;
import com.zenveria.seven.legacy.core.database.entity.CommentChange;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent;
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped;
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.List;

/**
 * Subclasses supply commentsDataSetChanged, which runs each time onFeedCommentsAcquired replaces
 * the comment list; the feed item, recycler view and realm come from the base class.
 */
public abstract class FriendsFeedDetailBaseFragment extends FriendsFeedBaseActionFragment implements
        ApiUiEventBus.FeedCommentListener,
        ApiUiEventBus.FeedAddCommentListener,
        ApiUiEventBus.FeedDeleteCommentListener,
        ApiUiEventBus.ProfileListListener,
        BaseFeedRecyclerAdapter.FeedActionClickListener,
        BaseFeedRecyclerAdapter.CommentActionListener, BaseFeedRecyclerAdapter.NoteChangedListener,
        AddCommentView.SendListener,
        AddCommentView.UsernameTypingListener {
    /**
     * The four bus events handled here; the same array is used to subscribe and to unsubscribe, so
     * both calls cover the same events.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.FEED_COMMENTS_ACQUIRED,
            ApiEventType.FEED_COMMENT_ADDED,
            ApiEventType.FEED_COMMENT_DELETED,
            ApiEventType.PROFILE_LIST_ACQUIRED
    };

    private AddCommentView addCommentView;
    /**
     * Top-level comments in display order, with replies in each comment's child lists. It is null
     * until setComments or the first onFeedCommentsAcquired, and several handlers read it without
     * a null check.
     */
    private List<ROComment> comments;

    private BaseFeedRecyclerAdapter adapter;

    //Comment that user replies to (comment which is parent), which can be parent or child
    private ROComment parentComment;
    //Child comment that is a parent's reply, or just a last child if reply to a parent.
    private ROComment childComment;

    /**
     * True when the comment box was opened automatically after the comments loaded, false when the
     * user tapped COMMENT; it only picks the source of the blog post analytics event.
     */
    private boolean commentFromFeed = false;

    /**
     * Pending request to open the comment box, consumed and cleared by the next
     * onFeedCommentsAcquired.
     */
    private boolean userWantsToComment;
    /**
     * Id of a top-level comment to scroll to after comments load, 0 for none; each load that finds
     * it non-zero scrolls to it again.
     */
    private long commentId;
    /**
     * The id of the activity the screen shows, when opened by id (0 otherwise).
     */
    private long feedItemId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate means events can arrive while the screen is paused, which is why
        // most handlers check isResumed first.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
    }

    /**
     * Call this before any comment event or tap arrives, because the handlers use the adapter
     * without a null check. It registers this fragment for card actions, comment actions and note
     * edits.
     */
    public void setFeedDetailAdapter(BaseFeedRecyclerAdapter detailAdapter) {
        this.adapter = detailAdapter;
        adapter.setFeedActionClickListener(this);
        adapter.setCommentActionListener(this);
        adapter.setNoteChangedListener(this);
    }

    @Override
    public void onCommentAdded(ROComment comment, @Nullable Long parentCommentId) {
        // Results for a paused or invalid screen are dropped, so the local save, count update and
        // scroll below do not run.
        if (!isResumed() || !isValid()) {
            return;
        }

        if (addCommentView != null) {
            addCommentView.setState(AddCommentView.State.INITIAL);
        }

        CommentChangeManager commentChangeManager = CommentChangeManager.newInstance(getRealm());
        // The new comment is recorded locally against this activity's id before the list and the
        // adapter change.
        commentChangeManager.saveCommentChange(commentChangeManager.createCommentChange(comment, getFeedItem().getId()));

        addComment(comment, parentCommentId);
        // One more than the current count, e.g. 5 becomes 6; updateNumberOfComments also stores it
        // and refreshes the header row.
        updateNumberOfComments(getFeedItem().getNumberOfComments() + 1);
        scrollToComment(comment);

        // For a reply the analytics event also carries the connection of the top-level comment's
        // author; if that id is not among the top-level comments, the connection stays null.
        if (parentCommentId != null) {
            ROConnection connection = null;
            for (ROComment feedComment : comments) {
                if (feedComment.getId() == parentCommentId) {
                    connection = feedComment.getProfile().getConnection();
                    break;
                }
            }

            AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                    SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                    getFeedItem().getActivity().getType(),
                    getFeedItem().getProfile().getConnection(),
                    false,
                    ROProfile.isPerigeeAccount(getFeedItem().getProfile().getId()),
                    connection,
                    true
            ));

        } else {
            AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                    SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                    getFeedItem().getActivity().getType(),
                    getFeedItem().getProfile().getConnection(),
                    false,
                    ROProfile.isPerigeeAccount(getFeedItem().getProfile().getId())
            ));
        }
    }

    @Override
    public void onCommentDeleted() {
        // Only reports analytics: the row and the count were already removed when the delete
        // started in onFeedCommentActionPerformed. Unlike the other handlers it has no resumed
        // check.
        AnalyticsController.getInstance().sendEvent(new SocialInteractionEvent(
                SocialInteractionEvent.Type.ACTIVITY_COMMENT_DELETED,
                getFeedItem().getActivity().getType(),
                getFeedItem().getProfile().getConnection(),
                false,
                ROProfile.isPerigeeAccount(getFeedItem().getProfile().getId())
        ));
    }

    /**
     * Inserts a new comment into both the comment list and the adapter rows. A null second
     * argument appends a top-level comment. Otherwise it is the id of the top-level parent: the
     * loop counts one row per top-level comment plus one per reply until it has passed the
     * parent's whole thread, so the reply lands after the parent's last reply. Example: A with 2
     * replies, B with 1, reply to B: position goes 1, 3, 4, 5, and the row goes in at
     * commentsStartPosition + 5.
     */
    private void addComment(ROComment comment, @Nullable Long profileId) {
        if (profileId == null) {
            comments.add(comment);
            adapter.addComment(new BaseFeedRecyclerAdapter.FeedCommentData(comment, false));

        } else if (!comments.isEmpty()) {
            int position = 0;

            for (int i = 0; i < comments.size(); i++) {
                position++;

                for (ROComment childComment : comments.get(i).getAllChildComments()) {
                    position++;
                }

                if (comments.get(i).getId() == profileId) {
                    comments.get(i).getChildComments().add(comment);
                    break;
                }
            }

            adapter.getData().add(adapter.getCommentsStartPosition() + position,
                    new BaseFeedRecyclerAdapter.FeedCommentData(comment, true));
            // The whole data set is refreshed because the row was put straight into the adapter's
            // data list.
            adapter.notifyDataSetChanged();
        }

        // Reply mode ends after every insert, so the next comment is top-level unless a reply is
        // started again.
        parentComment = null;
    }

    @Override
    public void onFeedActionPerformed(ROFeedItem feedItem, BaseFeedRecyclerAdapter.FeedAction action, Object... params) {
        if (!isResumed() || !isValid()) {
            return;
        }

        switch (action) {
            case REACTION:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                performReaction(feedItem, BlogPostEvent.Source.DETAIL_VIEW);
                break;
            case SHOW_REACTIONS:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                startReactionsView(feedItem.getId());
                break;
            case COMMENT:
                // The user opened the box here, so a blog post comment is reported with the detail
                // view as its source.
                commentFromFeed = false;
                prepareAddComment(null, null);
                break;
            case SHOW_COMMENTS:
                // -1 means the adapter has no comments section. The target adds only the top-level
                // count: a start of 3 with 4 comments scrolls to row 7, which smoothScroll snaps
                // to the bottom edge.
                if (adapter.getCommentsStartPosition() != -1) {
                    smoothScroll(adapter.getCommentsStartPosition() + comments.size());
                }
                break;
            case SHOW_WORKOUT_SESSION:
                showWorkout(feedItem);
                break;
            case SHOW_CHALLENGE_WORKOUTS:
                showChallengeWorkouts(feedItem);
                break;
            case SHOW_PARTICIPANTS:
                showParticipants(feedItem);
                break;
            case SHOW_CUSTOM_WORKOUT:
                startCustomWorkoutView(feedItem);
                break;
            case SHOW_BLOG_POST:
                showBlogPost(feedItem, BlogPostEvent.Source.DETAIL_VIEW);
                break;
            case SHOW_ACHIEVEMENT:
                showAchievement(feedItem, Referrer.FEED_DETAILS);
                break;
            case PROFILE:
                startProfileView(feedItem.getProfile(), PerigeeUserTapped.Source.DETAIL_VIEW, feedItem);
                break;
            case PROFILE_BY_ID:
                // The profile id must be a String first parameter; any other payload is ignored.
                if (params.length>0 && params[0] instanceof String) {
                    startProfileViewById((String) params[0]);
                }
        }
    }

    @Override
    public void onFeedCommentActionPerformed(ROComment comment, BaseFeedRecyclerAdapter.FeedCommentAction action, Object... params) {
        if (!isResumed() || !isValid()) {
            return;
        }

        switch (action) {
            case REACTION:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                performCommentReaction(comment, getFeedItem());
                break;
            case SHOW_REACTIONS:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                showCommentReactions(comment, getFeedItem());
                break;
            case DELETE_COMMENT:
                // position ends as the comment's row offset in the comment section, where each
                // earlier thread adds one row for its top-level comment plus one per reply.
                // Example: A with A1, A2, then B with B1: deleting B1 walks position 1, 2, 3, then
                // 4, with childPosition 0 under parentPosition 1; deleting B gives position 3 with
                // childPosition -1.
                int childPosition = -1, parentPosition = 0, position = 0;
                boolean found = false;
                parentFor: for (int i = 0; i < comments.size(); i++) {
                    parentPosition = i;
                    if (comment.getId() == comments.get(i).getId()) {
                        found = true;
                        break;
                    }

                    for (int j = 0; j < comments.get(i).getChildComments().size(); j++) {
                        position++;

                        if (comment.getId() == comments.get(i).getChildComments().get(j).getId()) {
                            childPosition = j;
                            found = true;
                            break parentFor;
                        }
                    }

                    position++;
                }
                // when the comment is not in the list, the adapter position falls back to 0
                if (!found) {
                    position = 0;
                }

                // A comment that is not found stays on screen and in the count, but the local
                // delete and the server request below still run.
                if (found) {
                    removeCommentAtPosition(parentPosition, childPosition, position);
                }

                CommentChangeManager commentChangeManager = CommentChangeManager.newInstance(getRealm());

                // delete locally
                commentChangeManager.setDeletedAndSave(comment, getFeedItem().getId());

                // delete on remote
                getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT, getFeedItem().getId(), comment.getId());
                break;
            case REPLY:
                // Replies are kept one level deep. When the tapped comment is a reply, its
                // top-level comment becomes the parent; a top-level comment stays its own parent.
                // The inner break only leaves the reply loop, so later threads are still scanned.
                ROComment parentComment = comment;
                for (ROComment parentCommentItem: comments) {
                    for (ROComment childComment: parentCommentItem.getAllChildComments()) {
                        if (childComment.getId() == comment.getId()) {
                            parentComment = parentCommentItem;
                            break;
                        }
                    }
                }

                // Remembers the exact comment tapped, so the scroll lands on it rather than on the
                // thread's last reply.
                this.childComment = comment;
                prepareAddComment(parentComment, comment);
                break;
            case REPORT_COMMENT:
                showReportDialog(ROReportType.COMMENT, comment.getId(), null);
                break;
            case PROFILE:
                startProfileView(comment.getProfile(), PerigeeUserTapped.Source.DETAIL_VIEW, getFeedItem());
                break;
            case MENTION_CLICKED:
                // Only a mentioned profile in the first parameter is acted on. The two app
                // profiles open their about screens, and any other profile opens by its id.
                if (params[0] instanceof ROMentionedProfile) {
                    ROMentionedProfile mentionedProfile = (ROMentionedProfile)params[0];
                    if (mentionedProfile.isPerigeeProfile()) {
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ABOUT_PERIGEE, new String[]{"SettingsPerigeeFragment.TYPE_SETTINGS"});
                    } else if (mentionedProfile.isSevenWorkoutsProfile()) {
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ABOUT_SEVEN);
                    } else {
                        startProfileViewById(mentionedProfile.getProfileId());
                    }
                }
                break;
        }
    }

    /**
     * childPosition -1 marks a top-level comment, which is removed with all its replies, so the
     * count drops by 1 plus their number: a comment with 2 replies lowers it by 3. A reply is
     * removed alone from its parent's list. The adapter is told first, while the list still holds
     * the comment object passed to it.
     */
    private void removeCommentAtPosition(int parentPosition, int childPosition, int position) {
        int commentsToRemove = 1;
        if (childPosition == -1) {
            commentsToRemove += comments.get(parentPosition).getChildComments().size();

            adapter.deleteComment(position, comments.get(parentPosition));
            comments.remove(parentPosition);
        } else {
            adapter.deleteComment(position, comments.get(parentPosition).getChildComments().get(childPosition));
            comments.get(parentPosition).getChildComments().remove(childPosition);
        }

        updateNumberOfComments(getFeedItem().getNumberOfComments() - commentsToRemove);
    }

    @Override
    public void onFeedCommentsAcquired(List<ROComment> comments) {
        if (!isResumed() || !isValid()) {
            return;
        }

        toggleSwipeRefreshingLayout(false);
        if (getFeedItem() != null) {
            // The total includes replies one level down: 3 top-level comments with 2, 0 and 1
            // replies give 6.
            int numberOfComments = comments.size();
            for (ROComment comment : comments) {
                numberOfComments += comment.getChildComments().size();
            }

            updateNumberOfComments(numberOfComments);
        }
        this.comments = comments;
        // The subclass reacts to the new list here; the scroll below reads the adapter's item
        // count after this call.
        commentsDataSetChanged();

        // Opening the comment box wins over scrolling to a comment when both are pending, and the
        // box opens in top-level mode.
        if (userWantsToComment) {
            commentFromFeed = true;
            parentComment = null;
            childComment = null;
            prepareAddComment(null, null);

            userWantsToComment = false;
        } else if (commentId != 0) {
            // Only top-level comments are matched. The other rows are counted as itemCount minus
            // the list size, and the target is the index past them plus one, or itemCount for the
            // last comment. Example: 10 rows and 4 comments: index 1 gives 1 + 6 + 1 = 8, index 3
            // gives 10. With no match the scroll goes to row 0.
            int itemCount = getRecyclerView().getAdapter().getItemCount();
            int countExceptOnScreen = itemCount - comments.size();
            int position = 0;

            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId() == commentId) {
                    position = i == comments.size() - 1 ? itemCount : i + countExceptOnScreen + 1;
                    break;
                }
            }

            smoothScroll(position);
        }
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus currentUserFollowStatus, boolean mutual) {
        // Suggestions for a typed mention; they are dropped when there is no comment box or the
        // screen is not resumed and valid.
        if (addCommentView != null && profiles != null && isValidAndResumed()) {
            addCommentView.setSuggestedUsers(profiles);
        }
    }

    @Override
    public void onSendPressed(String text) {
        if (getFeedItem() == null) {
            return;
        }

        // For blog posts the comment is also reported with the post's title and category.
        if (getFeedItem().getActivity().getType() == ROActivityType.BLOG_POST) {
            ROBlogPost blogPost = getFeedItem().getActivity().getResourceBlogPost(new Gson());
            if (blogPost != null) {
                AnalyticsController.getInstance().sendEvent(new BlogPostEvent(BlogPostEvent.Type.BLOG_POST_COMMENTED,
                        blogPost.getTitle(), blogPost.getCategory(), commentFromFeed ? BlogPostEvent.Source.FEED : BlogPostEvent.Source.DETAIL_VIEW));
            }
        }

        // If parentComment is a reply, it is swapped for its top-level comment and the reply is
        // kept as childComment, so a reply to a reply is sent with the top-level id. The outer
        // loop stops once a top-level comment has the parent's id.
        if (parentComment != null) {
            for (ROComment parentCommentItem: comments) {
                if (parentCommentItem.getId() == parentComment.getId()) {
                    break;
                }

                for (ROComment childComment: parentCommentItem.getAllChildComments()) {
                    if (childComment.getId() == parentComment.getId()) {
                        parentComment = parentCommentItem;
                        this.childComment = childComment;
                        break;
                    }
                }
            }
        }

        // A null parent id makes the comment top-level.
        getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_COMMENT,
                getFeedItem().getId(),
                text,
                parentComment != null ? parentComment.getId() : null);
    }

    @Override
    public void onUsernameTyping(String username) {
        // Each typed mention fragment starts a profile search; matches come back through
        // onProfileListAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS, username);
    }

    /**
     * Focuses the comment box, in reply mode when a parent is given, and scrolls to where the
     * comment will appear. It does nothing until setCommentViewHolder has supplied the box. A null
     * childComment keeps any earlier one.
     */
    public void prepareAddComment(@Nullable ROComment parentComment, @Nullable ROComment childComment) {
        if (addCommentView != null) {
           this.parentComment = parentComment;

           addCommentView.focusEditText(parentComment != null);

           if (childComment != null) {
               this.childComment = childComment;
           }

           if (parentComment != null && getView() != null) {
                // Posting runs the scroll on a later pass of the view's message queue, after the
                // focus call above has returned.
                getView().post(() -> scrollToCommentOrParent(childComment, parentComment));
           } else {
                scrollToLastPosition();
           }
        }
    }

    private void scrollToCommentOrParent(ROComment childComment, ROComment parentComment) {
        // Without a specific reply, the parent itself is the target.
        ROComment finalComment = childComment == null ? parentComment : childComment;
        scrollToComment(finalComment);
    }

    private void scrollToLastPosition() {
        if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
            // Targets itemCount, one past the last row, so the list ends at its bottom.
            getRecyclerView().getLayoutManager().smoothScrollToPosition(getRecyclerView(), null, getRecyclerView().getAdapter().getItemCount());
        }
    }

    /**
     * Picks the row to show: the comment itself when it has no replies; otherwise the remembered
     * childComment field, or failing that the thread's last reply. The adapter maps each comment
     * id to its row.
     */
    private void scrollToComment(ROComment comment) {
        if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
            if (comment.getChildComments().size() == 0) {
                int position = ((BaseFeedRecyclerAdapter)getRecyclerView().getAdapter()).getCommentPositionInAdapter(comment.getId());
                getRecyclerView().getLayoutManager().smoothScrollToPosition(getRecyclerView(), null, position);
            } else {
                if (childComment != null) {
                    int position = ((BaseFeedRecyclerAdapter)getRecyclerView().getAdapter()).getCommentPositionInAdapter(childComment.getId());
                    getRecyclerView().getLayoutManager().smoothScrollToPosition(getRecyclerView(), null, position);
                    // Cleared so a later scroll to this thread goes to its last reply unless a new
                    // reply target is set.
                    childComment = null;
                } else {
                    int position = ((BaseFeedRecyclerAdapter)getRecyclerView().getAdapter()).getCommentPositionInAdapter(comment.getAllChildComments().get(comment.getAllChildComments().size() - 1).getId());
                    getRecyclerView().getLayoutManager().smoothScrollToPosition(getRecyclerView(), null, position);
                }
            }
        }
    }

    private void smoothScroll(int position) {
        // SNAP_TO_END leaves the target row at the bottom edge when scrolling ends.
        // requireActivity throws if the fragment is detached, and it runs before the null checks
        // below.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        smoothScroller.setTargetPosition(position);

        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        layoutManager.startSmoothScroll(smoothScroller);
    }

    public abstract void commentsDataSetChanged();

    public List<ROComment> getComments() {
        return comments;
    }

    /**
     * Replaces the list without notifying the adapter or the subclass.
     */
    public void setComments(List<ROComment> comments) {
        this.comments = comments;
    }

    public BaseFeedRecyclerAdapter getFeedDetailAdapter() {
        return adapter;
    }

    public ROComment getParentComment() {
        return parentComment;
    }

    public long getFeedItemId() {
        return feedItemId;
    }

    public void setFeedItemId(long feedItemId) {
        this.feedItemId = feedItemId;
    }

    /**
     * The comment to scroll to once the comments arrive (0: none).
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    /**
     * When true, the comment box opens once the comments arrive.
     */
    public void setUserWantsToComment(boolean userWantsToComment) {
        this.userWantsToComment = userWantsToComment;
    }

    /**
     * The screen's comment box: its sends and username typing come to this fragment.
     */
    public void setCommentViewHolder(AddCommentView addCommentView) {
        this.addCommentView = addCommentView;
        addCommentView.setSendListener(this);
        addCommentView.setUsernameTypingListener(this);
    }

    public void setAddCommentViewVisible(boolean visible) {
        if (addCommentView != null) {
            addCommentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean addCommentViewFocused() {
        return addCommentView != null && addCommentView.hasFocus();
    }

    /**
     * Opens the comment box for a new top-level comment, scrolled to the end of the list.
     */
    public void prepareAddComment() {
        prepareAddComment(null, null);
    }

    /**
     * Leaves reply mode: the next comment is top-level again.
     */
    public void clearReplyFocus() {
        parentComment = null;
        childComment = null;
        if (addCommentView != null) {
            addCommentView.clearReplyFocus();
        }
    }

    /**
     * Applies the locally stored change of the shown activity (reaction, comment count). Returns
     * true when anything changed.
     */
    public boolean checkLocalActivityChanges() {
        ROFeedItem feedItem = getFeedItem();
        if (feedItem == null) {
            return false;
        }
        ActivityChange change = ActivityChangeManager.newInstance(getRealm()).getActivityChangeForActivityId(feedItem.getId());
        if (change == null) {
            return false;
        }
        boolean changed = false;
        // Reaction totals move from the old reaction to the stored one before the stored one is
        // set, since the old value is read from the feed item.
        if (feedItem.getReactionType() != change.getUserReactionType()) {
            feedItem.updateReactions(feedItem.getReactionType(), change.getUserReactionType());
            feedItem.setUserReactionType(change.getUserReactionType());
            changed = true;
        }
        // The stored comment count wins over the loaded one.
        if (feedItem.getNumberOfComments() != change.getNumberOfComments()) {
            feedItem.setNumberOfComments(change.getNumberOfComments());
            changed = true;
        }
        return changed;
    }

    /**
     * Applies the locally stored comment changes of the shown activity: deleted comments and
     * replies are taken out, reactions follow the stored ones. Returns true when anything changed.
     */
    public boolean checkLocalCommentChanges() {
        // There is nothing to apply until both the feed item and the comments are loaded.
        if (getFeedItem() == null || comments == null) {
            return false;
        }
        // Changes are looked up by comment id, for top-level comments and replies alike.
        LongSparseArray<CommentChange> changes = CommentChangeManager.newInstance(getRealm()).getAllForActivity(getFeedItem().getId());
        return applyCommentChanges(comments, changes);
    }

    /**
     * Walks the list from the end so a removal does not shift entries not yet visited. A deleted
     * comment is dropped with its replies, which are not visited; each kept comment's replies are
     * checked recursively. Example: for [A, B] with B deleted, i=1 removes B, then i=0 checks A
     * and its replies.
     */
    private boolean applyCommentChanges(List<ROComment> list, LongSparseArray<CommentChange> changes) {
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            ROComment comment = list.get(i);
            CommentChange change = changes.get(comment.getId());
            if (change != null && change.isDeleted()) {
                list.remove(i);
                changed = true;
                continue;
            }
            if (change != null && comment.getUserReactionType() != change.getUserReactionType()) {
                comment.setUserReactionType(change.getUserReactionType());
                changed = true;
            }
            if (applyCommentChanges(comment.getChildComments(), changes)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Keeps three places in step: the feed item's count, the stored activity change and the
     * adapter's header row. Without a feed item it does nothing.
     */
    private void updateNumberOfComments(int numberOfComments) {
        if (getFeedItem() == null) {
            return;
        }

        getFeedItem().setNumberOfComments(numberOfComments);
        ActivityChangeManager activityChangeManager = ActivityChangeManager.newInstance(getRealm());
        activityChangeManager.createOrUpdate(getFeedItem());
        adapter.updateFeedItem(new BaseFeedRecyclerAdapter.FeedActivityData(getFeedItem(), BaseFeedRecyclerAdapter.FeedItemType.DETAIL_VIEW));
    }

    @Override
    public void onNoteChanged(ROFeedItem feedItem, String newNote) {
        if (feedItem == null || feedItem.getActivity() == null) {
            return;
        }

        if (feedItem.getActivity().getType() == ROActivityType.WORKOUT_SESSION_SEVEN ||
                feedItem.getActivity().getType() == ROActivityType.LIVE_SESSION) {
            ROSevenWorkoutSession sevenWorkoutSession = feedItem.getActivity().getResourceSevenWorkoutSession(new Gson());
            if (sevenWorkoutSession != null) {
                WorkoutSessionSevenManager sessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm());
                sessionSevenManager.changeSessionNoteByRemoteId(sevenWorkoutSession.getRemoteId(), newNote);
            }

        } else if (feedItem.getActivity().getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            ROExternalWorkoutSession externalWorkoutSession = feedItem.getActivity().getResourceExternalWorkoutSession(new Gson());
            if (externalWorkoutSession != null) {
                WorkoutSessionExternalManager sessionExternalManager = WorkoutSessionExternalManager.newInstance(getRealm());
                sessionExternalManager.changeSessionNoteByRemoteId(externalWorkoutSession.getRemoteId(), newNote);
            }
        }
    }
}
