/*
 * Shows the user's own activity feed in a pull-to-refresh list, starting from up to ten items
 * cached in AppPreferences and replacing them with pages fetched through the API coordinator's
 * FEED_GET command. It subscribes to profile and sync events in onCreate and drops them in
 * onDestroy. onResume and sync completion go through checkDataAndFetch, which fetches at once or
 * after a one-second delay, and a first arrival of the own profile also triggers a delayed fetch.
 * feedActivitiesDataSetChanged re-caches the first batch and rebuilds every row through
 * populateRecyclerView, while scrolling to the last row asks for the next page without resetting
 * the fetch position.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.FeedListAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataComic;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedFetchBaseFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends FriendsFeedFetchBaseFragment implements
        ApiUiEventBus.ProfileAcquiredListener,
        ApiUiEventBus.SyncCompleteListener,
        ApiUiEventBus.SyncProgressChangedListener,
        SevenRecyclerView.LastItemVisibleListener,
        BaseFeedRecyclerAdapter.FeedActionClickListener,
        BaseFeedRecyclerAdapter.CommentActionListener {

    /**
     * Argument key read once in onCreateView; the arguments are then cleared so a recreated view
     * does not fetch again.
     */
    private static String SHOULD_FEED_MAKE_A_FETCH = "should_feed_fetch";

    /**
     * Created by the first populateRecyclerView and kept across view recreation, then re-attached
     * to each new recycler view.
     */
    private FeedListAdapter feedListAdapter;

    /**
     * Starts true so the first resume that finds data still triggers a delayed refresh; a
     * qualifying successful sync sets it again and each rebuilt data set clears it.
     */
    private boolean dataChanged = true;
    private String myUserId = "";

    public static FeedFragment newInstance(boolean shouldFetchFromApi) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOULD_FEED_MAKE_A_FETCH, shouldFetchFromApi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed for the fragment's whole life, not only while resumed, so the handlers check
        // isResumed or isValid themselves.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        // Restores the cached feed before any view exists, so the first populate can show it while
        // the network fetch runs.
        List<ROFeedItem> savedFeedItems = AppPreferences.getInstance(getActivity()).getCachedFeed();
        if (!savedFeedItems.isEmpty()) setFeedActivitiesCache(savedFeedItems);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView((SevenRecyclerView)root.findViewById(R.id.recyclerView));
        getRecyclerView().setLastItemVisibleListener(this);
        getRecyclerView().setVerticalScrollBarEnabled(false);

        setSwipeRefreshLayout((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout));
        if (getArguments() != null && getArguments().getBoolean(SHOULD_FEED_MAKE_A_FETCH, false)){
            getArguments().clear();
            fetchDataFromApi();
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empty means no profile id yet, which onProfileAcquired relies on.
        myUserId = getMyProfile().getId();

        // The cache is saved only when applyActivityChanges reports a change.
        if (applyActivityChanges()) saveCacheFeed();

        // Rebuilt while only cached items are shown, or when no adapter exists or none is
        // attached, as after the view was recreated.
        if (hasOnlyCachedData() || feedListAdapter == null || getRecyclerView().getAdapter() == null) {
            populateRecyclerView();
        }
        // Runs after populating, so cached rows stay visible while any fetch is under way.
        checkDataAndFetch();
    }

    @Override
    public void scrollToTop(boolean applyOffset) {
        // applyOffset has no effect here; the list jumps straight to the first row without smooth
        // scrolling.
        if (getRecyclerView() != null) getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onLastItemVisibilityChanged(boolean lastItemVisible) {
        // Asks for the next page only when more may exist and something is already shown; the
        // offset is not reset, so the new page follows the current items.
        if(lastItemVisible && !hasNoMoreActivities() && hasAnyData()) {
            toggleSwipeRefreshingLayout(true);
            fetchNewDataFromApi();
        }
    }

    @Override
    public void fetchDataFromApi() {
        // Skipped during a sync or when the fragment is not valid and resumed, which also covers
        // the delayed calls posted below.
        if (isSyncInProgress() || !isValidAndResumed()) return;

        // A full fetch starts over with resetFeedFetchData, unlike the paging call from
        // onLastItemVisibilityChanged.
        resetFeedFetchData();
        fetchNewDataFromApi();
    }

    private void fetchNewDataFromApi() {
        setIsAcquiringFeedItems();
        // Sends the limit, the offset and the cut-off time converted to seconds.
        getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET, getFetchLimit(), getFetchOffset(), getExcludeLaterThan().getTimestampInSeconds());
    }

    private void fetchDataFromApiWithDelay(boolean showRefreshing){
        if(showRefreshing) toggleSwipeRefreshingLayout(true);
        // Posted on the main looper for 1000 ms later; fetchDataFromApi's own checks run at that
        // point, so a fragment paused in the meantime fetches nothing.
        new Handler(Looper.getMainLooper()).postDelayed(this::fetchDataFromApi,1000);
    }

    private void checkDataAndFetch(){
        // Offline, nothing is fetched and the spinner is left as it is.
        if (!AndroidUtils.hasConnectivity(getActivity())) return;

        // With nothing to show, fetch at once with the spinner on; with data, refresh after a
        // delay only if data changed or is out of date, showing the spinner only when
        // firstFeedActivitiesFetched is set.
        if(!hasAnyData()){
            toggleSwipeRefreshingLayout(true);
            fetchDataFromApi();
        } else if(dataChanged || !isDataUpToDate()) {
            fetchDataFromApiWithDelay(firstFeedActivitiesFetched);
        }
    }

    //CALLBACKS
    @Override
    public void feedActivitiesDataSetChanged() {
        // Only the first batch is cached, so the cache holds the top of the feed rather than a
        // later page.
        if (isFirstBatch()) {
            saveCacheFeed();
        }
        toggleSwipeRefreshingLayout(false);
        setIgnoreRefreshingLayoutStart(true);
        // Rebuilds every row from the current items.
        populateRecyclerView();
        dataChanged = false;
    }

    @Override
    public void feedActivityDataChanged(boolean finalElement) {
    }

    @Override
    public void onProfileAcquired(final ROProfile acquiredProfile) {
        // Other users' profiles, and profiles arriving while the fragment is not resumed, are
        // ignored.
        if (acquiredProfile.isMe() && isResumed()) {
            boolean hadProfile = !myUserId.isEmpty();

            myUserId = getMyProfile().getId();
            populateRecyclerView();
            // Only the first own profile seen since the last resume triggers a fetch; later ones
            // just rebuild the list.
            if (!hadProfile) fetchDataFromApiWithDelay(true);
        }
    }

    //ERROR CALLBACKS
    @Override
    public void onProfileIsBlocked() {
        // Not subscribed here (PROFILE_IS_BLOCKED is not among API_UI_EVENTS): the feed only
        // follows the own profile.
    }

    @Override
    public void onProfileDoesNotExist() {
        // Stops the spinner and leaves the list unchanged.
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void onSyncEnded() {}

    @Override
    public void onSyncInProgress() {
        toggleSwipeRefreshingLayout(true);
    }

    @Override
    public void onSyncComplete(boolean isSuccessful, boolean fromInitCommand) {

        if (!isValid()) return;
        // Pull to refresh is enabled again after every sync that reaches this point, whether it
        // succeeded or failed.
        setSwipeRefreshLayoutPullEnabled(true);

        // A success from an init command, or one while nothing is shown, marks data as changed and
        // re-checks if resumed; a failure stops the spinner, and any other success does nothing
        // more.
        if (isSuccessful && (fromInitCommand || !hasAnyData())) {
            dataChanged = true;

            if (isResumed()) {
                checkDataAndFetch();
            }
        } else if (!isSuccessful) {
            toggleSwipeRefreshingLayout(false);
        }
    }


    private void populateRecyclerView() {

        if (feedListAdapter == null) {
            feedListAdapter = new FeedListAdapter(
                    getActivity(),
                    getFeedAdapterData()
            );
            feedListAdapter.setFeedActionClickListener(this);
            feedListAdapter.setCommentActionListener(this);
            getRecyclerView().setAdapter(feedListAdapter);
        } else {
            // Replaces the adapter's list, then redraws every row.
            feedListAdapter.setData(getFeedAdapterData());
            feedListAdapter.notifyDataSetChanged();
        }

        // Covers a recreated view: the adapter survives in the field, but the new recycler view
        // has none yet.
        if (getRecyclerView().getAdapter() == null) getRecyclerView().setAdapter(feedListAdapter);
    }

    @Override
    public void onFeedActionPerformed(ROFeedItem feedItem, BaseFeedRecyclerAdapter.FeedAction action, Object... params) {
        // The feed adapter's actions carry the names of the feed items' actions.
        onFeedActionPerformed(feedItem, FeedBaseItem.FeedAction.valueOf(action.name()), params);
    }

    @Override
    public void onFeedCommentActionPerformed(ROComment comment, BaseFeedRecyclerAdapter.FeedCommentAction action, Object... objects) {
        // valueOf throws IllegalArgumentException if the comment action's name has no counterpart
        // in FeedBaseItem.FeedCommentAction.
        onFeedCommentActionPerformed(comment, FeedBaseItem.FeedCommentAction.valueOf(action.name()), objects);
    }

    /**
     * The feed fills its own FeedListAdapter (populateRecyclerView), so the base's item list stays
     * empty.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    private List<Object> getFeedAdapterData(){

        List<Object> returnData = new ArrayList<>();

        // With no data the list is a placeholder comic followed by the footer.
        if (!hasAnyData()) {
            returnData.add(new AdapterDataComic()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withImageResource(R.drawable.friends_noactivity_me)
                    .withTitleText(getString(R.string.no_activity_friend_title))
                    .withDescriptionText(getString(R.string.no_activity_me_desc)));
        } else {
            boolean firstItem = true;
            List<ROFeedItem> tempFeeds = getFeedItems();

            // While only cached items exist, they are shown in place of the fetched list.
            if (hasOnlyCachedData()) tempFeeds = getFeedItemsCache();

            if (tempFeeds == null) tempFeeds = new ArrayList<>();

            for (ROFeedItem feedItem : tempFeeds) {
                // Example: three items with nothing more to load give [FEED_FIRST, FEED_DEFAULT,
                // FEED_DEFAULT, end comic, footer].
                returnData.add(new BaseFeedRecyclerAdapter.FeedActivityData(feedItem,
                        firstItem ? BaseFeedRecyclerAdapter.FeedItemType.FEED_FIRST : BaseFeedRecyclerAdapter.FeedItemType.FEED_DEFAULT));
                firstItem = false;
            }

            if (hasNoMoreActivities()) {
                returnData.add(new AdapterDataComic()
                        .withImageResource(R.drawable.feed_nomore)
                        .withTitleText(getString(R.string.feed_nomore_title))
                        .withTitleStyle(R.style.TextAppearanceBody)
                        .withDescriptionText(getString(R.string.feed_nomore_desc)));
            }
        }
        // The footer is always the last row, whichever branch ran.
        returnData.add(new AdapterDataFooter().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        return returnData;
    }

    private void saveCacheFeed(){
        if(!getFeedItems().isEmpty()) {
            // At most ten items are stored: 25 fetched items save positions 0 to 9, and 4 items
            // save all four.
            List<ROFeedItem> savedFeedItems = getFeedItems().subList(0, Math.min(10, getFeedItems().size()));
            AppPreferences.getInstance(getActivity()).setCachedFeed(savedFeedItems);
        }
    }

    /**
     * The same array is passed to both subscribe and unsubscribe, so the fragment leaves exactly
     * the events it joined.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.PROFILE_ACQUIRED,
            ApiEventType.SYNC_PROGRESS_CHANGED,
            ApiEventType.SYNC_COMPLETE_RESULT
    };
}
