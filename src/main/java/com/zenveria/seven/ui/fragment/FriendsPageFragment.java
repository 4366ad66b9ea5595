/*
 * Shows a leaderboard of the signed-in user and the profiles they follow, plus a count of pending
 * follow requests. fetchDataFromApi resets both lists and sends two social commands. Their answers
 * come back through onProfileListAcquired, which stores each list, adds the user to the followed
 * list, sorts it and rebuilds the adapter. Change and connection events set dataChanged.
 * onCreateView and onResume refetch while it is set, and populateRecyclerView clears it. Without
 * connectivity the board is replaced by a no-connection image and the FAB is hidden.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.FriendsLeaderBoardAdapter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterFooter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterTitle;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.FriendsComicImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsPageFragment extends FriendsBaseRecyclerFragment implements View.OnClickListener,
		EventBus.ProgressionChangeListener, EventBus.UserEditListener, ApiUiEventBus.ProfileConnectionChangedListener,
		ApiUiEventBus.ProfileListListener, ApiUiEventBus.ProfileReversedConnectionDeletedListener, ApiUiEventBus.SignoutResultListener,
		ApiUiEventBus.SyncProgressChangedListener, FriendsLeaderBoardAdapter.OnItemClickListener {

	/**
	 * API UI events subscribed in onCreate and unsubscribed in onDestroy. The same array is passed
	 * both times, so the two registrations match.
	 */
	private static final ApiEventType[] apiUiObservers = {
			ApiEventType.PROFILE_LIST_ACQUIRED,
			ApiEventType.PROFILE_CONNECTION_CHANGED,
			ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
			ApiEventType.SYNC_PROGRESS_CHANGED,
			ApiEventType.SIGNOUT_RESULT,
	};

	/**
	 * Local data events. PROGRESSION_CHANGED and USER_UPDATED each mark the data stale and start a
	 * refetch at once.
	 */
	private static final EventType[] dataObservers = {EventType.PROGRESSION_CHANGED, EventType.USER_UPDATED};
	
	/**
	 * The signed-in user's profile, read from cached preferences. It is null before the first
	 * fetch and after sign-out, and onCreateView uses that to decide whether to fetch.
	 */
	private ROProfile myProfile = null;
	/**
	 * Followed profiles plus the user's own profile, sorted for display. fetchDataFromApi resets
	 * it to empty, and a null FOLLOWING answer leaves it null, which blocks drawing.
	 */
	private List<ROProfile> following = null;
	/**
	 * Profiles asking to follow the user. The board shows only its size, and
	 * onFollowerRequestsClicked hands the whole list on as JSON.
	 */
	private List<ROProfile> pendingFollowers = null;

	private FloatingActionButton fab;
	private FriendsComicImageView noInternetImage;
	/**
	 * Set by every change event and cleared only at the end of populateRecyclerView. While true,
	 * onResume and view creation fetch again instead of reusing the held lists.
	 */
	private boolean dataChanged = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both subscriptions last from onCreate to onDestroy, longer than the view. Connection
		// events therefore still mark data stale while the view is gone.
		ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiObservers);

		DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, dataObservers);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friends_leaderboard, container, false);

        fab = (FloatingActionButton)rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);

		noInternetImage = (FriendsComicImageView)rootView.findViewById(R.id.no_internet_connection);
		noInternetImage.setViewForNoConnection();

		SevenRecyclerView recyclerView = (SevenRecyclerView)rootView.findViewById(R.id.recycler_view);
		setRecyclerView(recyclerView);

		// The FAB is shown while the first or last row is on screen and hidden otherwise. This is
		// rechecked on every scroll-state change.
		getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				toggleFabVisibility(getRecyclerView().isLastOrFirstItemDisplaying());
				super.onScrollStateChanged(recyclerView, newState);
			}
		});

		getRecyclerView().setNestedScrollingEnabled(false);
		// For a list that can scroll, the FAB also follows the last row's visibility as reported
		// by SevenRecyclerView.
		if (getRecyclerView().isScrollable()) {
			getRecyclerView().setLastItemVisibleListener(new SevenRecyclerView.LastItemVisibleListener() {
				@Override
				public void onLastItemVisibilityChanged(boolean isVisible) {
					toggleFabVisibility(isVisible);
				}
			});
		}

		SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh_layout);
		setSwipeRefreshLayout(swipeLayout);

		// When the view is recreated after a fetch has already run, the lists held in fields are
		// reused and no network call is made, unless a change is still pending (a fetch whose
		// answers came while the page was not resumed, and were dropped).
		if (myProfile == null || dataChanged) {
			toggleSwipeRefreshingLayout(true);
			fetchDataFromApi();
		} else {
			populateRecyclerView();
		}

        return rootView;
    }

	@Override
	public void onSignedOut(LogoutSource source) {
		if (getRecyclerView() != null) {
			// Dropping the adapter clears the board. With both lists and the profile null,
			// nothing rebuilds it until the next fetch, which a recreated view also runs.
			getRecyclerView().setAdapter(null);
		}
		myProfile = null;
		following = null;
		pendingFollowers = null;
	}

	@Override
	public void fetchDataFromApi() {
		// myProfile.getId() below is called without a null check, so a cached profile must exist
		// whenever there is connectivity.
		myProfile = getMyCachedProfile();

		// Both lists start empty, so onProfileListAcquired can already draw after whichever answer
		// comes first. The second answer fills the other list and redraws.
		following = new ArrayList<>();
		pendingFollowers = new ArrayList<>();

		if (hasConnectivity()) {
			ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_FOLLOWING, myProfile.getId());
			ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
		} else {
			// Offline, populateRecyclerView shows the no-connection image and clears dataChanged
			// without any request being sent.
			populateRecyclerView();
		}
	}

	@Override
	public void onProgressionChanged() {
		// dataChanged is set before fetching. If the answers arrive while the page is paused and
		// get dropped, onResume still sees it and fetches again.
		dataChanged = true;
		pushProgressionIfNeeded();
		toggleSwipeRefreshingLayout(true);
		fetchDataFromApi();
	}

	/**
	 * Pushes progression only when preferences flag a pending push and the user is logged in to
	 * the API. It skips the push when the cached profile has no progression.
	 */
	private void pushProgressionIfNeeded() {
		AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
		if (appPreferences.isProgressionPushNeeded() && appPreferences.isUserLoggedInToApi()) {
			// Dereferences the cached profile, so it must be non-null whenever the user is logged
			// in to the API.
			ROProgression myProgression = getMyCachedProfile().getProgression();

			if (myProgression != null) {
				ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PUSH_PROGRESSION, myProgression);
			}
		}
	}

	@Override
	public void onClick(View view) {
        if (view.getId() == R.id.fab) {
			// Offline, a tap does not open the add-friends screen. It only redraws the page into
			// its no-connection state.
			if (hasConnectivity()) {
				WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ADD_FRIENDS);
			} else {
				populateRecyclerView();
			}
        }
	}

	@Override
	public void onResume() {
		super.onResume();

		pushProgressionIfNeeded();

		// A cached profile that no longer equals the held one is swapped in. The board is then
		// redrawn from the lists already held, with no network call.
		if (myProfile != null && !myProfile.equals(getMyCachedProfile())) {
			myProfile = getMyCachedProfile();
			populateRecyclerView();
		}

		// Stale data, from an event or from answers dropped while paused, triggers a full refetch
		// here.
		if (dataChanged) {
			toggleSwipeRefreshingLayout(true);
			fetchDataFromApi();
		}

		// Keeps the spinner on during a sync. The override below also reports a sync whenever the
		// user is not logged in to the API.
		if (isSyncInProgress()) {
			toggleSwipeRefreshingLayout(true);
		}
	}

	@Override
	public void onUserUpdated() {
		dataChanged = true;
		toggleSwipeRefreshingLayout(true);
		fetchDataFromApi();
	}

	@Override
	public void onConnectionChanged(String connectedProfileId, ROConnectionStatus connectionType) {
		// Connection events only mark data stale. The refetch waits for the next onResume or view
		// creation.
		dataChanged = true;
	}

	@Override
	public void refreshConnections() {
		dataChanged = true;
	}

	@Override
	public void onReverseConnectionDeleted(String connectedProfileId) {
		dataChanged = true;
	}

	@Override
	public void onLeaderBoardPersonClicked(com.zenveria.seven.model.data.remotemodel.objects.ROProfile profileClicked) {
		if (hasConnectivity()) {
			// The clicked profile is passed both as its id and as its string form.
			WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profileClicked.getId(), profileClicked.toString(), Referrer.LEADERBOARD.getValue());
		} else {
			populateRecyclerView();
		}
	}

	@Override
	public void onProfileImageClicked(String profileImageUrl) {
		ProfileImageDialog.newInstance(getActivity()).openDialog(profileImageUrl, false);
	}

	@Override
	public void onFollowerRequestsClicked() {
		if (hasConnectivity()) {
			WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PENDING_REQUESTS_FROM_OTHERS, new Gson().toJson(pendingFollowers));
		} else {
			populateRecyclerView();
		}
	}

	@Override
	public void onProfileListAcquired(List<ROProfile> list, ROConnectionStatus connectionType, boolean clear) {
		// Lists of other kinds, asked for by other screens, are not this page's.
		if (connectionType != ROConnectionStatus.FOLLOWING && connectionType != ROConnectionStatus.PENDING_FOLLOWER) return;
		// A FOLLOWING answer fills following, and a PENDING_FOLLOWER answer fills
		// pendingFollowers.
		boolean areFollowing = connectionType == ROConnectionStatus.FOLLOWING;
		// Answers arriving while not resumed are discarded, leaving the lists as fetchDataFromApi
		// reset them.
		if (isResumed()) {
			if (areFollowing) {
				// The following list is copied because the user's profile is added to it and it is
				// sorted in place. The pending list is stored as given.
				this.following = list != null ? new ArrayList<>(list) : null;
			} else {
				this.pendingFollowers = list;
			}

			if (this.following != null && this.pendingFollowers != null && this.myProfile != null) {
				//leader board needs sorting, so we add me to the list and sort.
				if (!this.following.contains(myProfile)) {
					this.following.add(myProfile);
				}
				// The comparator comes from FriendsLeaderboardFragment and is chosen by the saved
				// profile sort setting.
				Collections.sort(this.following, FriendsLeaderboardFragment.getProfileComparator(AppPreferences.getInstance(getActivity()).getProfileSortSetting().getValue()));
				populateRecyclerView();
			}
		}
	}

	private void populateRecyclerView() {
		// The spinner stays on while a sync runs or while the user is not logged in to the API.
		if (!isSyncInProgress()) {
			toggleSwipeRefreshingLayout(false);
		}

		if (hasConnectivity()) {
			FriendsLeaderBoardAdapter adapter = new FriendsLeaderBoardAdapter(getActivity(), getLeaderboardData());
			adapter.setOnItemClickListener(this);
			getRecyclerView().setAdapter(adapter);

			noInternetImage.setVisibility(View.GONE);

			toggleFabVisibility(true);
		} else {
			getRecyclerView().setAdapter(null);
			noInternetImage.setVisibility(View.VISIBLE);
			toggleFabVisibility(false);
		}

		// Cleared on both the online and offline paths, so an offline redraw also counts as
		// handling the pending change.
		dataChanged = false;
	}

	/**
	 * The page fills its own leaderboard adapter; it has no rows of the base's list.
	 */
	@Override
	public List<AdapterItem> getAdapterData() {
		return new ArrayList<>();
	}

	/**
	 * Builds rows in this order: a title, one ranked row per followed profile, and a footer. Then
	 * come a title, count row and footer only if there are pending requests, and last a comic row.
	 * Example: following holds two friends plus the user, with 2 pending. That gives title, ranks
	 * 1 to 3, footer, title, FollowersNumData(2), footer, ComicData(3).
	 */
	private List<Object> getLeaderboardData() {
		List<Object> adapterData = new ArrayList<>();

		adapterData.add(new BaseRecyclerAdapterTitle(getString(R.string.user_leaderboard), BaseRecyclerAdapterTitle.Style.WITH_BACKGROUND));
		int count = 0;
		for (ROProfile profile : following) {
			// Ranks start at 1 and follow the sorted order. Each legacy profile is converted to
			// the model ROProfile type by a round trip through its string form.
			adapterData.add(new FriendsLeaderBoardAdapter.LeaderboardData(++count, com.zenveria.seven.model.data.remotemodel.objects.ROProfile.fromString(profile.toString())));
		}
		adapterData.add(new BaseRecyclerAdapterFooter());

		// Relies on pendingFollowers being non-null, which fetchDataFromApi guarantees by setting
		// it to an empty list.
		if (pendingFollowers.size() > 0) {
			adapterData.add(new BaseRecyclerAdapterTitle(getString(R.string.follow_requests), BaseRecyclerAdapterTitle.Style.TITLE_ABOVE_LINE));
			adapterData.add(new FriendsLeaderBoardAdapter.FollowersNumData(pendingFollowers.size()));
			adapterData.add(new BaseRecyclerAdapterFooter());
		}

		adapterData.add(new FriendsLeaderBoardAdapter.ComicData(count));

		return adapterData;
	}

	@Override
	public void onDestroy() {
		// Unsubscribes with the same arrays used in onCreate.
		ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiObservers);

		DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, dataObservers);

		super.onDestroy();
	}

	@Override
	public void onSyncInProgress() {
		toggleSwipeRefreshingLayout(true);
	}

	@Override
	public void onSyncEnded() {
		toggleSwipeRefreshingLayout(false);
	}

	private void toggleFabVisibility(boolean visible) {
		if (visible) {
			fab.show();
		} else {
			fab.hide();
		}
	}

	private ROProfile getMyCachedProfile() {
		return AppPreferences.getInstance(getActivity()).getMyCachedProfile();
	}

	private boolean hasConnectivity() {
		return AndroidUtils.hasConnectivity(getActivity(), false);
	}

	@Override
	public boolean isSyncInProgress() {
		// A user not logged in to the API counts as a sync in progress, which keeps the refresh
		// spinner from being turned off.
		return !AppPreferences.getInstance(getActivity()).isUserLoggedInToApi() || super.isSyncInProgress();
	}
}
