/*
 * Shows a paged friends feed and routes taps on feed items and comments to the matching screens.
 * Pages are accepted only after setIsAcquiringFeedItems() and while the fragment is resumed; they
 * arrive through the API event bus, which the fragment subscribes to in onCreate and leaves in
 * onDestroy. Only journey results are handled, and only by profile fragments. Each accepted page
 * replaces or extends feedItems, moves the offset and tells the subclass through
 * feedActivitiesDataSetChanged(). applyActivityChanges() later merges locally stored reaction,
 * comment and deletion changes into the loaded items.
 */
package com.zenveria.seven.ui.fragment.friendsbase;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.ActivityChange;
import com.zenveria.seven.legacy.core.database.entity.CommentChange;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult;
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent;
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem;
import com.zenveria.seven.ui.fragment.FriendsProfileFragment;
import com.zenveria.seven.ui.fragment.MyProfileFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class FriendsFeedFetchBaseFragment extends FriendsFeedBaseActionFragment
        implements ApiUiEventBus.FeedListener, ApiUiEventBus.JourneyListener,
        FeedBaseItem.CommentActionListener, FeedBaseItem.FeedActionListener {
    private static final String TAG = FriendsFeedFetchBaseFragment.class.getSimpleName();

    /**
     * Page size used by resetFeedFetchData() unless setFetchLimitDefault() gave another value.
     */
    private static final int DEFAULT_FETCH_LIMIT = 20;
    private static final ApiEventType[] apiUiEvents = { ApiEventType.FEED_ACQUIRED, ApiEventType.JOURNEY_ACQUIRED };
    private int fetchOffset, fetchLimit;
    /**
     * noMoreActivities is set once a short page arrives or a connection error occurs, and is
     * cleared only by resetFeedFetchData(). isAcquiringFeedItems gates handleFeedResponse so that
     * only a requested page is applied.
     */
    private boolean noMoreActivities, isAcquiringFeedItems;
    private SevenTimeStamp excludeLaterThan;
    /**
     * feedItems holds the pages fetched in this session; feedItemsCache holds filtered items given
     * through setFeedActivitiesCache(). The has*Data methods compare the two.
     */
    private List<ROFeedItem> feedItems, feedItemsCache;
    /**
     * Read only in resetFeedFetchData(), so a new value takes effect at the next reset. Since
     * onCreate resets, it must be set before onCreate or followed by a reset.
     */
    private int fetchLimitDefault = DEFAULT_FETCH_LIMIT;
    /**
     * When the last page arrived (0 before any); isDataUpToDate compares it with DATA_UP_TO_DATE_MILLIS.
     */
    private long lastFetchedAt;
    private static final long DATA_UP_TO_DATE_MILLIS = 5 * 60 * 1000;
    /**
     * Set on the first accepted page and never cleared in this class.
     */
    protected boolean firstFeedActivitiesFetched = false;

    public FriendsFeedFetchBaseFragment() {
        // Sets a starting bound for the feed; onCreate sets it again through resetFeedFetchData().
        excludeLaterThan = SevenTimeStamp.now();
    }

    /**
     * Called after every accepted page so the subclass can refresh its list from getFeedItems().
     */
    public abstract void feedActivitiesDataSetChanged();

    @Override
    public void onConnectionError(RequestServerError requestServerError, String requestName) {
        // Marked before the superclass handles the error, so paging stops until the next
        // resetFeedFetchData().
        noMoreActivities = true;
        super.onConnectionError(requestServerError, requestName);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
        resetFeedFetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
    }

    @Override
    public void onFeedAcquired(ROFeedResult feedResult) {

    }

    @Override
    public void onFeedActionPerformed(ROFeedItem item, FeedBaseItem.FeedAction action, Object... args) {
        // Actions not listed here do nothing. COMMENT opens the details view with true, while the
        // detail-type actions open it with false.
        switch (action) {
            case REACTION:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                performReaction(item, BlogPostEvent.Source.FEED);
                break;
            case COMMENT:
                startDetailsView(item, true);
                break;
            case SHOW_REACTIONS:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                startReactionsView(item.getId());
                break;
            case PROFILE:
                startProfileView(item.getProfile(), PerigeeUserTapped.Source.FEED, item);
                break;
            case PROFILE_BY_ID:
                // The profile id is read from the first extra argument and used only if it is a
                // String; otherwise the tap is ignored.
                if (args.length > 0) {
                    Object obj = args[0];
                    if (obj instanceof String) {
                        String profileId = (String) obj;
                        startProfileViewById(profileId);
                    }
                }
                break;
            case SHOW_CHALLENGE_WORKOUTS:
            case DETAIL:
            case SHOW_COMMENTS:
            case SHOW_BLOG_POST:
                startDetailsView(item, false);
                break;
            case SHOW_WORKOUT_SESSION:
                showWorkout(item);
                break;
            case SHOW_CUSTOM_WORKOUT:
                startCustomWorkoutView(item);
                break;
            case SHOW_PARTICIPANTS:
                showParticipants(item);
                break;
            case SHOW_ACHIEVEMENT:
                showAchievement(item, Referrer.FEED);
                break;
        }
    }

    @Override
    public void onFeedCommentActionPerformed(ROComment comment, FeedBaseItem.FeedCommentAction action, Object... args) {
        // Ignored unless the fragment is valid and resumed. MENTION_CLICKED expects at least one
        // argument, and only a ROMentionedProfile opens a profile.
        if (!isValidAndResumed()) return;
        switch (action) {
            case MENTION_CLICKED:
                Object obj = args[0];
                if (obj instanceof ROMentionedProfile) {
                    startProfileViewById(((ROMentionedProfile) obj).getProfileId());
                }
                break;
        }
    }

    @Override
    public void onJourneyAcquired(ROFeedResult feedResult) {
        // Only profile screens take journey results; other subclasses ignore them.
        if (this instanceof MyProfileFragment || this instanceof FriendsProfileFragment) {
            handleFeedResponse(feedResult);
        }
    }

    private void handleFeedResponse(ROFeedResult feedResult) {
        // Drops results that arrive while paused or that were not requested. onPause clears the
        // flag, so a page that arrives after a pause is not applied.
        if (!isValidAndResumed() || !isAcquiringFeedItems) {
            return;
        }

        firstFeedActivitiesFetched = true;
        isAcquiringFeedItems = false;
        lastFetchedAt = System.currentTimeMillis();

        // Offset 0 marks a fresh first page, so the list is replaced instead of extended.
        if (feedResult.getOffset() == 0 || feedItems == null) {
            feedItems = getFeedActivitiesThatArePresentable(feedResult.getFeedData());
        } else {
            feedItems.addAll(getFeedActivitiesThatArePresentable(feedResult.getFeedData()));
        }

        // Example: offset 20 with limit 20 gives a next offset of 40. If that page held 13 items,
        // 13 < 20 marks the end of the feed.
        fetchOffset = feedResult.getOffset() + feedResult.getLimit();
        noMoreActivities = feedResult.getNumberOfItems() < feedResult.getLimit();
        feedActivitiesDataSetChanged();
    }

    /**
     * True while the last page arrived less than five minutes ago; false before any page.
     */
    public boolean isDataUpToDate() {
        return lastFetchedAt != 0 && System.currentTimeMillis() - lastFetchedAt < DATA_UP_TO_DATE_MILLIS;
    }

    public boolean hasAnyData() {
        return (feedItems != null && !feedItems.isEmpty()) || (feedItemsCache != null && !feedItemsCache.isEmpty());
    }

    /**
     * True when nothing has been fetched this session but filtered cached items exist.
     */
    public boolean hasOnlyCachedData() {
        return (feedItems == null || feedItems.isEmpty()) && (feedItemsCache != null && !feedItemsCache.isEmpty());
    }

    public boolean isFirstBatch() {
        // Example: after a first page with offset 0 and limit 20, fetchOffset is 20 and fetchLimit
        // is 20, which gives true. Before any page, 0 - 20 gives false.
        return fetchOffset - fetchLimit == 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        isAcquiringFeedItems = false;
    }

    /**
     * Restarts paging from offset 0 with a fresh time bound. feedItems and lastFetchedAt are kept
     * until the next offset-0 page replaces the list.
     */
    public void resetFeedFetchData() {
        noMoreActivities = false;
        excludeLaterThan = SevenTimeStamp.now();
        fetchLimit = fetchLimitDefault;
        fetchOffset = 0;
    }

    public void setFeedItems(List<ROFeedItem> feedItems) {
        // Stored as given, without the presentability filter that cached items and fetched pages
        // go through.
        this.feedItems = feedItems;
    }

    public void setIsAcquiringFeedItems() {
        this.isAcquiringFeedItems = true;
    }

    public void setFeedActivitiesCache(List<ROFeedItem> feedItems) {
        // Keeps only presentable items. A null list throws NullPointerException in the loop.
        this.feedItemsCache = getFeedActivitiesThatArePresentable(feedItems);
    }

    public SevenTimeStamp getExcludeLaterThan() {
        return excludeLaterThan;
    }

    public List<ROFeedItem> getFeedItems() {
        return feedItems;
    }

    public List<ROFeedItem> getFeedItemsCache() {
        return feedItemsCache;
    }

    /**
     * Returns a new list holding only items whose activity is non-null, in their original order.
     * The input list is not changed.
     */
    private List<ROFeedItem> getFeedActivitiesThatArePresentable(List<ROFeedItem> feedActivities) {
        List<ROFeedItem> filteredFeedActivities = new ArrayList<>();
        for (ROFeedItem feedItem : feedActivities) {
            if (feedItem.getActivity() != null) {
                filteredFeedActivities.add(feedItem);
            }
        }
        return filteredFeedActivities;
    }

    public void setFetchLimitDefault(int fetchLimitDefault) {
        this.fetchLimitDefault = fetchLimitDefault;
    }

    public int getFetchLimit() {
        return fetchLimit;
    }

    public int getFetchOffset() {
        return fetchOffset;
    }

    public boolean hasNoMoreActivities() {
        return noMoreActivities;
    }

    public boolean isAcquiringFeedItems() {
        return isAcquiringFeedItems;
    }

    /**
     * Compares each loaded item with its stored ActivityChange, if one exists. Deleted items are
     * queued for removal. Reaction differences are applied with updateReactions before the new
     * type is set. A changed comment count rebuilds the preview comments. Returns true if anything
     * changed, so the caller can refresh; removals are not reported to the adapter here.
     */
    public boolean applyActivityChanges() {
        boolean changesToUpdate = false;
        if (feedItems != null && !feedItems.isEmpty()) {
            ActivityChangeManager activityChangeManager = ActivityChangeManager.newInstance(getRealm());
            int index = -1;
            List<Integer> indicesToRemove = new ArrayList<>();
            for (ROFeedItem feedItem : feedItems) {
                ++index;
                ActivityChange change = activityChangeManager.getActivityChangeForActivityId(feedItem.getId());
                if (change == null) {
                    continue;
                }
                if (change.isDeleted()) {
                    indicesToRemove.add(index);
                    changesToUpdate = true;
                }
                if (feedItem.getReactionType() != change.getUserReactionType()) {
                    feedItem.updateReactions(feedItem.getReactionType(), change.getUserReactionType());
                    feedItem.setUserReactionType(change.getUserReactionType());
                    changesToUpdate = true;
                }
                if (feedItem.getNumberOfComments() != change.getNumberOfComments()) {
                    feedItem.setNumberOfComments(change.getNumberOfComments());
                    CommentChangeManager commentChangeManager = CommentChangeManager.newInstance(getRealm());
                    // Rebuilds at most two preview comments from the stored changes, in the order
                    // the manager returns them, skipping null and deleted ones. Each comment is
                    // shown with the current user's username and image.
                    List<CommentChange> activityComments = commentChangeManager.getAllCommentsForActivity(feedItem.getId());
                    List<ROComment> sneakPeekComments = new ArrayList<>();
                    for (CommentChange commentChange : activityComments) {
                        if (sneakPeekComments.size() >= 2) {
                            break;
                        }
                        if (commentChange == null || commentChange.isDeleted()) {
                            continue;
                        }
                        ROComment comment = new ROComment();
                        comment.setId(commentChange.getCommentId());
                        comment.setContentTemplateBody(new ROContentTemplateBody(commentChange.getContent(), null));
                        comment.setUserReactionType(commentChange.getUserReactionType());
                        comment.setCommentedAt(new RODateTime(commentChange.getAddedAt()));
                        User user = UserManager.newInstance(getRealm()).getCurrentUser(true);
                        if (user != null) {
                            ROProfile profile = new ROProfile(null, user.getUsername(), user.getProfileImage(),
                                    null, null, null, null, 0, 0, false, 0, null, null, null,
                                    null, null, null, null, null, null, null, null);
                            comment.setProfile(profile);
                        }
                        sneakPeekComments.add(comment);
                    }
                    feedItem.setSneakPeekComments(sneakPeekComments);
                    changesToUpdate = true;
                }
                // changesToUpdate stays true once set, so after the first change every later item
                // that has a change record is also notified at its index.
                if (changesToUpdate) {
                    RecyclerView.Adapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }

            if (changesToUpdate) {
                try {
                    // Remove from the end so earlier removals don't shift the later indices
                    for (int i = indicesToRemove.size() - 1; i >= 0; i--) {
                        // Unboxing to int selects List.remove(int), so the element at that
                        // position is removed rather than an Integer value. Indices are taken
                        // before any removal.
                        int indexToRemove = indicesToRemove.get(i);
                        feedItems.remove(indexToRemove);
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ErrorHandler.logError(ex, TAG, true);
                }
            }
        }
        return changesToUpdate;
    }
}
