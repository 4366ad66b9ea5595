/*
 * Shows one user's profile as a single recycler list and keeps it in sync with social API events.
 * Arguments from newInstance are read in onCreate, and fetchDataFromApi sends the profile, duel
 * and (for accessible profiles) statistics and feed requests. Results come back through the
 * ApiUiEventBus callbacks. Each callback updates the shared fields (profile, profileId,
 * isAccessible, statistic, friendsChallenges, feed items) and calls refreshRecyclerView, so
 * getAdapterData rebuilds the whole list from those fields every time. Menu items, header buttons
 * and cards all turn into ProfileActions handled by the base class, and duel invites are answered
 * through reactToInvite.
 */
package com.zenveria.seven.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.CompareStatisticsTapped;
import com.zenveria.seven.service.analytics.events.profile.ViewCompareAchievementsTapped;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.social.OthersProfileViewed;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeAccepted;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeDeclined;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeSent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeInviteSentItem;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.DismissibleCardItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.FriendsCustomWorkoutsView;
import com.zenveria.seven.ui.adapter.recycler.item.FriendsProfileHeaderItem;
import com.zenveria.seven.ui.adapter.recycler.item.InlineDecisionBoxItem;
import com.zenveria.seven.ui.adapter.recycler.item.JourneyFeedItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileFriendStatsItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileProgressionItem;
import com.zenveria.seven.ui.adapter.recycler.item.TextItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleSubtitleDisclosureItem;
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutOneOnOneActiveHorizontalScrollItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedFetchBaseFragment;
import com.zenveria.seven.ui.view.DismissibleCardView;
import com.zenveria.seven.ui.view.InlineDecisionBoxView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.MenuItemsUtils;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

/**
 * Fragment used to show any profile, follower's, followings f.e.
 */

public class FriendsProfileFragment extends FriendsFeedFetchBaseFragment implements
        ProfileProgressionItem.OnMyItemsClickListener,
        FriendsProfileHeaderItem.OnProfileItemClickListener,
        ApiUiEventBus.ProfileAcquiredListener,
        ApiUiEventBus.ProfilePrivacyErrorListener,
        ApiUiEventBus.ProfileConnectionChangedListener,
        ApiUiEventBus.ProfileStatisticsListener,
        ApiUiEventBus.ProfileChallengesListAcquiredListener,
        ApiUiEventBus.ChallengeAcquiredListener,
        ApiUiEventBus.ChallengesListAcquiredListener,
        ApiUiEventBus.ProfileReversedConnectionDeletedListener,
        ApiUiEventBus.ChallengeRemovedListener,
        ApiUiEventBus.CustomWorkoutsError,
        SevenRecyclerView.LastItemVisibleListener,
        ProfileFriendStatsItem.OnItemSelectedListener,
        FriendsCustomWorkoutsView.OnItemSelectedListener,
        WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener {

    /**
     * Bundle key for the profile serialized as JSON; onCreate parses it with ROProfile's Gson, and
     * newInstance stores it unchanged.
     */
    private final static String PROFILE_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.USERNAME_ARG";
    private final static String ID_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.ID_ARG"; //If the profile is null, search by id
    private final static String REFERRER_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.REFERRER_ARG";

    /**
     * Log tag; used when a menu item is clicked.
     */
    private static final String TAG = FriendsProfileFragment.class.getSimpleName();

    /**
     * Event types this fragment subscribes to in onCreate and unsubscribes from in onDestroy; both
     * use this same array, so a type added here is also removed on destroy.
     */
    private static final ApiEventType[] API_UI_EVENT_BUS = {
            ApiEventType.PROFILE_ACQUIRED,
            ApiEventType.PROFILE_STATISTICS_ACQUIRED,
            ApiEventType.PROFILE_PRIVACY_ERROR,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.REFRESH_CONNECTIONS,
            ApiEventType.CHALLENGE_ACQUIRED,
            ApiEventType.CHALLENGE_REMOVED,
            ApiEventType.PROFILE_CHALLENGES_LIST_ACQUIRED,
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
            ApiEventType.CUSTOM_WORKOUT_ERROR,
            ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
    };

    /**
     * Resolved through Koin only on first getValue(), which happens in getAdapterData when the
     * achievements percentage is computed.
     */
    private Lazy<AchievementsRepository> achievementsRepository = KoinJavaComponent.inject(AchievementsRepository.class);

    /**
     * Makes sure the OthersProfileViewed event is sent at most once per fragment instance, even
     * when onCreateView runs again after the view is recreated.
     */
    private boolean analyticsSent = false;
    private Referrer referrer;
    private String profileId;
    /**
     * Decides whether statistics and the feed are requested. Starts from the passed profile (or
     * false when only an id was given) and may become true in onProfileAcquired.
     */
    private boolean isAccessible;
    /**
     * Set by fetchDataFromApi and cleared by onProfileAcquired or onProfileDoesNotExist. While it
     * is true and no profile is loaded, getAdapterData shows an empty list instead of the
     * not-found card, and onProfileAcquired ignores results when it is false.
     */
    private boolean acquiringProfile = false;
    private ROProfile profile = null;
    private ROStatistic statistic = null;
    /**
     * Duels of the viewed user, replaced as a whole by onProfileChallengesListAcquired. It starts
     * empty so getAdapterData can call isEmpty() before the first response arrives.
     */
    private List<ROOneOnOneChallenge> friendsChallenges = new ArrayList<>();

    /**
     * Either profileJson or id is expected: when the JSON parses to null, onCreate falls back to
     * id. referrer is kept as its string value and turned back into a Referrer in onCreate.
     */
    public static FriendsProfileFragment newInstance(String profileJson, String id, String referrer) {
        final FriendsProfileFragment fragment = new FriendsProfileFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ARG, profileJson);
        args.putString(ID_ARG, id);
        args.putString(REFERRER_ARG, referrer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Options menu is enabled because onCreateOptionsMenu builds items from the profile's
        // secondary actions.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Subscribing here, before any request is sent, means responses to requests made in
        // onCreateView or later are never missed; the matching unsubscribe is in onDestroy.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENT_BUS);

        // The profile == null check keeps an already-loaded profile from being overwritten by the
        // stale argument JSON if onCreate runs again on this instance.
        if (getArguments() != null && profile == null) {
            profile = ROProfile.getGson().fromJson(getArguments().getString(PROFILE_ARG), ROProfile.class);
            referrer = Referrer.valueOfStr(getArguments().getString(REFERRER_ARG));

            // Parsing a missing JSON string gives null in Gson, so an id-only launch lands here.
            // The id defaults to an empty string and the profile is treated as inaccessible until
            // the server says otherwise.
            if (profile == null) {
                profileId = getArguments().getString(ID_ARG, "");
                isAccessible = false;
            } else {
                profileId = profile.getId();
                isAccessible = profile.isAccessible();
            }
        }
    }

    /**
     * Applies a connection change only when it concerns the displayed profile. A FOLLOWER status
     * changes the opposite connection (how the other user relates to this user); any other status
     * changes this user's own connection to them. Afterwards the list and the options menu are
     * rebuilt, because both depend on the connection.
     */
    private void changeConnectionType(final String otherProfileId, ROConnectionStatus connectionType) {
        if (profile != null && profile.getId().equals(otherProfileId)) {
            final ROConnection connection = new ROConnection(connectionType);
            if (connectionType == ROConnectionStatus.FOLLOWER) {
                profile = profile.updateOppositeConnection(connection);
            } else {
                profile = profile.updateConnection(connection);
            }
            refreshRecyclerView();

            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onProfileButtonClicked(@NotNull ROProfile profile, ProfileActions.Type actionType) {
        // Header buttons go through the shorter base-class overload, unlike menu and card actions,
        // which also pass a following source and a pending challenge id.
        onProfileActionClicked(profile, actionType);
    }

    @Override
    public void onFollowingClicked(final ROProfile profile) {
        // Follow lists of a profile that is not accessible are not opened; the tap is silently
        // ignored.
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FOLLOWING, profile.getId());
        }
    }

    @Override
    public void onFollowersClicked(final ROProfile profile) {
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FOLLOWERS, profile.getId().toString());
        }
    }

    /**
     * Opens the full-size image dialog; the false flag is passed unchanged to ProfileImageDialog.
     */
    @Override
    public void onProfileImageClicked(final String imageUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single space keeps the toolbar title visually blank.
        setTitle(" ");

        // Rebuilds the list only when the adapter is missing, e.g. after the view was recreated;
        // otherwise data callbacks keep it up to date.
        if (getAdapter() == null || getRecyclerView().getAdapter() == null) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onSevenMonthChallengeClicked() {
        // For the user's own profile, null is passed instead of progression JSON, so the info
        // screen gets no progression from here.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO,
                profile.isMe() ? null : new Gson().toJson(profile.getProgression()), // pass a json progression to a fragment for others
                Referrer.PROFILE.getValue() // from where the challenge info is opened in analytics
        );
    }

    @Override
    public void onAchievementsClicked() {
        // Own profile opens the plain achievements screen. For anyone else, an analytics event is
        // sent first and the compare screen gets both profiles as strings: the cached own profile
        // first, then the viewed one.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.ACHIEVEMENTS
            );
        } else {
            AnalyticsController.getInstance().sendEvent(new ViewCompareAchievementsTapped(profile.getConnection()));
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.COMPARE_ACHIEVEMENTS,
                    AppPreferences.getInstance(getBaseActivity()).getMyCachedProfile().toString(),
                    profile.toString()
            );
        }
    }

    @Override
    public void onWorkoutStatsClicked() {
        // Same branching as onAchievementsClicked, but for statistics and the COMPARE_STATS
        // screen.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.STATISTICS
            );
        } else {
            AnalyticsController.getInstance().sendEvent(new CompareStatisticsTapped(profile.getConnection()));
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.COMPARE_STATS,
                    AppPreferences.getInstance(getBaseActivity()).getMyCachedProfile().toString(),
                    profile.toString()
            );
        }
    }

    @Override
    public void onCalendarClicked() {
        // Nothing to scroll to until the base class has feed items; both a null list (not fetched
        // yet) and an empty one return early.
        final List<ROFeedItem> feedItems = super.getFeedItems();

        if (feedItems == null) {
            return;
        }

        final int feedItemsCount = feedItems.size();
        if (feedItemsCount == 0) {
            return;
        }

        //Find a position where journal items start
        final int position = 2
                + (profile.hasCustomWorkoutsCreated() || profile.isFollowingAnyCustomWorkouts() ? 3 : 0) //custom workouts section items
                + Math.min(feedItemsCount, 2)
                ;

        // Estimated adapter position is 2 for the items above, plus 3 when the custom workouts
        // section is shown, plus up to 2 feed items. For example, a profile with custom workouts
        // and 5 feed items gives 2 + 3 + 2 = 7, and with 1 feed item and no custom workouts it
        // gives 3. SNAP_TO_END scrolls until that item's bottom reaches the bottom of the list.
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getBaseActivity()) {
            @Override public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        smoothScroller.setTargetPosition(position);

        // The scroller is built before the view checks, but it is only started when both the
        // recycler view and its layout manager exist.
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onCompareStatsClicked() {
        // Compare buttons reuse the same handlers as the stats and achievements items, which
        // already branch on whether the profile is the user's own.
        onWorkoutStatsClicked();
    }

    @Override
    public void onCompareAchievementsClicked() {
        onAchievementsClicked();
    }

    @Override
    public void onCustomWorkoutsClicked() {
        // Uses profileId, not profile, so this works even before the full profile has loaded.
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                profileId
        );
    }

    @Override
    public void onSingleFeedActivityAcquired(final ROFeedItem feedItem) {
        // The detail response can arrive after the user left the screen; in that case it is
        // dropped rather than opening a details view.
        if (isValidAndResumed()) {
            startDetailsView(feedItem, false);
        }
    }

    @Override
    public void feedActivitiesDataSetChanged() {
        // Called when the base class finishes changing the feed data: stops the refresh spinner
        // and rebuilds the list.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // No profile-specific items are added until a profile is loaded; onProfileAcquired and the
        // connection callbacks call invalidateOptionsMenu to rebuild this menu once data changes.
        if (profile != null) {

            // Each secondary action becomes a menu item whose title is its label.
            // onOptionsItemSelected maps the title back to the action with getActionTypeForLabel,
            // so every label must turn back into exactly one action.
            for (final ProfileActions.Type type : ProfileActionsUiUtils.getSecondaryProfileActions(new ProfileActions().build(profile, true))) {
                final MenuItem item = menu.add(ProfileActionsUiUtils.getLabelForAction(getActivity(), type));
                if (type == ProfileActions.Type.BLOCK) {
                    MenuItemsUtils.changeMenuItemTextColor(
                            item,
                            ContextCompat.getColor(getBaseActivity(), R.color.red)
                    );
                }
            }

            // The withdraw-invite item is only offered on other users' profiles, and only when the
            // local challenge manager has a pending invite involving this profile id.
            if (!profile.isMe()) {
                ROOneOnOneChallengeManager challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());

                //Adds withdraw invite action if exists
                if (challengeManager.isPendingInvite(profileId)) {
                    menu.add(ProfileActionsUiUtils.getLabelForAction(getActivity(), ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE));
                }
            }

            inflater.inflate(R.menu.friends_profile, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click sound plays for every item, including the home button.
        SoundManager.getInstance().playMenuOptionsClickSound();

        //Toolbar click
        if (item.getTitle() == null || item.getItemId() == android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        Log.d(TAG, "clicked menu item: " + item.getTitle().toString());

        //Profile-related action
        if (profile != null) {
            CharSequence title = item.getTitle();
            // The pending challenge id is looked up on each click; it is only needed by actions
            // such as withdrawing an invite and may be null.
            onProfileActionClicked(
                    profile,
                    ProfileActionsUiUtils.getActionTypeForLabel(getActivity(), title.toString()),
                    FriendsFollowing.FollowingSource.ORGANIC,
                    ROOneOnOneChallengeManager.newInstance(getAppPreferences()).getPendingChallengeIdForUser(profileId)
            );
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupWithBaseView wraps the inflated content, and the wrapper is the view returned,
        // while views are looked up in the inner content.
        final View content = inflater.inflate(R.layout.fragment_scrolling_recycler_view, container, false);
        final View rootView = setupWithBaseView(content);

        setRecyclerView((SevenRecyclerView) content.findViewById(R.id.recyclerView));
        // Infinite scroll: onLastItemVisibilityChanged loads the next feed page when the last item
        // shows.
        getRecyclerView().setLastItemVisibleListener(this);
        getRecyclerView().setVerticalScrollBarEnabled(false);

        getRecyclerView().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.background));

        setSwipeRefreshLayout((SwipeRefreshLayout) content.findViewById(R.id.swipe_refresh_layout));

        // getFeedItems() is null only before the first fetch. After a view recreation the existing
        // data is reused and no new request is sent.
        if (getFeedItems() == null) {
            fetchDataFromApi();
        }

        // Sent only once a profile is known and only for other users, because the event carries
        // the connection to that profile.
        if (!analyticsSent && profile != null && !profile.isMe()) {
            final AnalyticsController analyticsController = AnalyticsController.getInstance();
            analyticsController.sendEvent(new OthersProfileViewed(referrer, profile.getConnection()));
            analyticsSent = true;
        }

        return rootView;
    }

    @Override
    public void fetchDataFromApi() {
        // The spinner is shown only on a first load with nothing on screen and no request already
        // running; refreshes of a loaded profile keep the current content visible.
        if (profile == null && !acquiringProfile) {
            toggleSwipeRefreshingLayout(true);
        }
        // Profile, its duels and the user's own duel list are requested on every call.
        // acquiringProfile is set afterwards so that onProfileAcquired accepts the answer.
        getApiCoordinator().initCommand(SocialCoordinator.Command.SINGLE_PROFILE, profileId, isAccessible);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_PROFILE_CHALLENGES, profileId);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
        acquiringProfile = true;

        // Statistics and the feed are requested only for accessible profiles. The feed paging
        // state is reset first, so a refresh starts again from the first page.
        if (isAccessible) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_STATISTICS, profileId);

            resetFeedFetchData();
            fetchNewFeedDataFromApi();
        }

    }

    @Override
    public void onDestroy() {
        // Must use the same array as onCreate so that every subscription made there is removed.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENT_BUS);
        super.onDestroy();
    }

    @Override
    public void refreshRecyclerView() {
        // Every refresh replaces the full list with a fresh getAdapterData() result instead of
        // patching single items.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        final List<AdapterItem> adapterItems = new ArrayList<>();

        // With no profile there are two cases: while a request is still running the list stays
        // empty, and once it has finished with nothing (e.g. after onProfileDoesNotExist) a
        // "nothing to see" card is shown.
        if (profile == null) {
            if (!acquiringProfile) {

                adapterItems.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.nothing_to_see))
                        .withDescriptionText(getString(R.string.deleted_account))
                );

            }
        } else {
            // Challenge state comes from the local ROOneOnOneChallengeManager, read from app
            // preferences, not from friendsChallenges.
            final ROOneOnOneChallengeManager challengeManager =
                    ROOneOnOneChallengeManager.newInstance(AppPreferences.getInstance(requireActivity()));

            adapterItems.add(new FriendsProfileHeaderItem(
                    this,
                    profile,
                    true,
                    !challengeManager.isChallengingUser(profileId)
                            && !challengeManager.isPendingInvite(profileId) // Hide add friend button if challenging or waiting for the user to accept an invite
            ));

            // The follow-request card shows only when accepting a follower request is one of the
            // profile's secondary actions. Accept and dismiss both send the action and rebuild the
            // list right away.
            if (new ProfileActions()
                    .build(profile, true).getSecondaryActions()
                    .contains(ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST)) {

                adapterItems.add(
                        new DismissibleCardItem(
                                getString(R.string.friend_request),
                                getString(R.string.friend_has_requested_to_follow_you, profile.getFirstName()),
                                getString(R.string.accept),
                                getString(R.string.decline),
                                new DismissibleCardView.DismissibleCardClickListener() {
                                    @Override
                                    public void onActionClicked() {
                                        onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST,
                                                FriendsFollowing.FollowingSource.ORGANIC,
                                                ROOneOnOneChallengeManager.newInstance(getAppPreferences())
                                                        .getPendingChallengeIdForUser(profileId));
                                        refreshRecyclerView();
                                    }
                                    @Override
                                    public void onActionButtonClicked() {}
                                    @Override
                                    public void onDismissClicked() {
                                        onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST,
                                                FriendsFollowing.FollowingSource.ORGANIC,
                                                ROOneOnOneChallengeManager.newInstance(getAppPreferences())
                                                        .getPendingChallengeIdForUser(profileId));
                                        refreshRecyclerView();
                                    }
                                }).withSideMargins(getSpacing(Spacing.XS))
                );
            }

            // Everything below (duels, stats, custom workouts, journal) needs an accessible
            // profile with progression data; without it only the header and possibly the request
            // card are shown.
            if (profile.isAccessible() && profile.getProgression() != null) {
                boolean isChallengeCardShown = false;

                // The duels summary row opens the full duel list screen, passing the current
                // friendsChallenges as JSON; the horizontal scroller below shows the same list.
                if (!friendsChallenges.isEmpty()) {
                    adapterItems.add(new TitleSubtitleDisclosureItem(
                            getString(R.string.duels),
                            getString(R.string.ongoing_duels, friendsChallenges.size())
                    ).withBottomMargin(getSpacing(Spacing.XS)).withSideMargins(getSpacing(Spacing.XS))
                            .withClickListener(v ->
                                    WorkoutBrowsableActivity.startActivity(
                                            getBaseActivity(),
                                            InnerFragmentType.FRIENDS_DUELS,
                                            ROProfile.getGson().toJson(friendsChallenges)
                                    )));

                    adapterItems.add(new WorkoutOneOnOneActiveHorizontalScrollItem(friendsChallenges, this)
                            .withMargins(0, 0, 0, getSpacing(Spacing.XS)));

                    adapterItems.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));
                    // Records that a duels heading already exists, so the invite branches below do
                    // not add a second one.
                    isChallengeCardShown = true;
                }

                // Invite UI applies only to other users. An invite from them gets accept/decline
                // controls, an invite sent to them gets a "sent" card, and with neither only a
                // spacer is added.
                if (!profile.isMe()) {
                    if (challengeManager.isPendingInviteFromUser(profileId)) {
                        // May be null; reactToInvite then skips the decline request, while accept
                        // works without it.
                        final Long challengeId = challengeManager.getPendingChallengeIdForUser(profileId);
                        if (!isChallengeCardShown) {
                            adapterItems.add(
                                    new TitleItem().withText(getString(R.string.duels))
                                            .withTextStyleStartEnd(R.style.TextAppearance_Seven_Body2_Accent)
                                            .withClickListener(v -> showAcceptChallengeDialog(profileId, challengeId))
                            );
                        }

                        adapterItems.add(new InlineDecisionBoxItem(
                                getString(R.string.user_challenged_you, profile.getFirstName()),
                                getString(R.string.waiting_for_you_to_accept),
                                getString(R.string.accept),
                                getString(R.string.decline),
                                new InlineDecisionBoxView.ItemsClickListener() {
                                    @Override
                                    public void onConfirmClicked() {
                                        reactToInvite(true, profileId, challengeId);
                                    }

                                    @Override
                                    public void onCancelClicked() {
                                        reactToInvite(false, profileId, challengeId);
                                    }
                                }).withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.XS), getSpacing(Spacing.SIDE), getSpacing(Spacing.L)));
                    } else if (challengeManager.isPendingInviteToUser(profileId)) {
                        if (!isChallengeCardShown) {
                            adapterItems.add(
                                    new TitleItem().withText(getString(R.string.duels))
                            );
                        }

                        adapterItems.add(new ChallengeInviteSentItem(profile.getFirstName())
                                .withMargins(0, getSpacing(Spacing.XS), 0, getSpacing(Spacing.L)));
                    } else {
                        adapterItems.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));
                    }
                }


                // The stats heading is always shown. The weekly sentence under it appears only
                // after onProfileStatisticsAcquired has set statistic.
                adapterItems.add(new TitleItem().withText(getString(R.string.stats)));

                if (statistic != null) {
                    int weeklyWorkouts = statistic.getNumberOfWorkoutsLatestWeek();
                    // Zero workouts uses a separate sentence. Any other count uses a plural
                    // resource with the count as both the quantity and a format argument after the
                    // first name, e.g. 3 gives the plural form for 3, filled with the name and 3.
                    if (weeklyWorkouts == 0) {
                        adapterItems.add(new TextItem(getString(R.string.user_hasnt_been_active_lately, profile.getFirstName()))
                                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0));
                    } else {
                        adapterItems.add(new TextItem(getResources().getQuantityString(
                                R.plurals.user_worked_out_num_times,
                                weeklyWorkouts,
                                profile.getFirstName(),
                                weeklyWorkouts
                        ))
                                .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                                .withMargins(0, getSpacing(Spacing.XS_TITLE_SUBTITLE), 0, 0));
                    }
                }

                // Achievements percentage is unlocked divided by the size of
                // getAllAchievements(true), times 100, cut down to an int. For example, 12
                // unlocked out of 48 gives 25, and 7 of 48 gives 14 (14.58 cut off).
                adapterItems.add(new ProfileFriendStatsItem(
                        profile.getProgression().getCurrentChallengeProgressPercent(),
                        (int) ((float) profile.getProgression().getTotalAchievementsUnlocked() / achievementsRepository.getValue().getAllAchievements(true).size() * 100.0F),
                        profile.getProgression().getCurrentDaysStreakDynamic(),
                        profile.getProgression().getTotalWorkoutTime(),
                        this
                ).withTopMargin(getSpacing(Spacing.XS)).withSideMargins(getSpacing(Spacing.XS)));

                if (profile.hasCustomWorkoutsCreated() || profile.isFollowingAnyCustomWorkouts()) {
                    adapterItems.add(new TitleItem().withText(getString(R.string.custom_workouts_title))
                            .withTopMargin(getSpacing(Spacing.L))
                            .withBottomMargin(getSpacing(Spacing.XS)));

                    // A null count from the server is shown as 0.
                    final int createdWorkoutsCount = profile.getNumbCustomWorkoutsCreated() != null
                            ? profile.getNumbCustomWorkoutsCreated() : 0;
                    final int subscribedWorkoutsCount = profile.getNumbCustomWorkoutsFollowing() != null
                            ? profile.getNumbCustomWorkoutsFollowing() : 0;

                    adapterItems.add(new FriendsCustomWorkoutsView(createdWorkoutsCount, subscribedWorkoutsCount, this));
                }

                adapterItems.add(new FooterItem()
                        .withBottomPadding(getSpacing(Spacing.L)));

                // The journal lists only items whose activity and type are present and that are
                // journal items; anything else is skipped without affecting the date headers.
                if (getFeedItems() != null && !getFeedItems().isEmpty()) {
                    adapterItems.add(new TitleItem().withText(getString(R.string.users_journes, profile.getFirstName())));

                    String previousDateLabel = "";
                    String thisDateLabel = "";
                    String periodLabel;

                    for (int i = 0; i < getFeedItems().size(); i++) {
                        final ROFeedItem feedItem = getFeedItems().get(i);

                        if (feedItem.getActivity() == null || feedItem.getActivity().getType() == null || !feedItem.getActivity().isJournalFeedItem()) {
                            continue;
                        }

                        thisDateLabel = DateTimeUtils.getJourneyDateLabel(
                                getActivity(),
                                feedItem.getActivity().getTimestamp().getSevenTimestamp().getLocalCalendarInstance()
                        );

                        // A date label is shown only on the first item of each period. For
                        // example, labels A, A, B give A, null, B, because each later item with
                        // the same label gets null.
                        boolean hasTheSamePeriodTitle = previousDateLabel.equals(thisDateLabel);
                        if (!hasTheSamePeriodTitle) {
                            previousDateLabel = thisDateLabel;
                        }
                        periodLabel = !hasTheSamePeriodTitle ? thisDateLabel : null;

                        adapterItems.add(new JourneyFeedItem(this, null, feedItem, periodLabel));
                    }
                } else if (firstFeedActivitiesFetched) {
                    //Empty journal
                    adapterItems.add(
                            new ComicItem().withTitleText(
                                    getString(profile.isMe() ?
                                            R.string.no_activity_me_title :
                                            R.string.no_activity_friend_title
                                    ))
                                    .withTitleStyle(R.style.TextAppearance_Seven_Body1)
                                    .withDescriptionText(getString(profile.isMe() ? R.string.no_activity_me_desc : R.string.no_activity_friend_desc))
                    );
                }

                adapterItems.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
            }
        }

        return adapterItems;
    }

    /**
     * Marks the base class as loading before the request, then asks for one page using the base
     * class's limit and offset. getExcludeLaterThan gives the time cutoff, sent in seconds.
     */
    private void fetchNewFeedDataFromApi() {
        setIsAcquiringFeedItems();

        getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_FOR_PROFILE,
                profileId,
                getFetchLimit(),
                getFetchOffset(),
                getExcludeLaterThan().getTimestampInSeconds()
        );
    }

    @Override
    public void feedActivityDataChanged(boolean added) {

    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus connectionType) {
        // The event may concern another profile; changeConnectionType ignores it unless the id
        // matches the displayed one.
        changeConnectionType(profileId, connectionType);
    }

    @Override
    public void refreshConnections() {
        // A connection refresh reloads everything, the same as a swipe refresh.
        fetchDataFromApi();
    }

    @Override
    public void onProfileAcquired(final ROProfile profile) {
        // Drops responses that arrive while the fragment is not resumed or when no request is
        // pending. In the first case acquiringProfile stays true, so a later fetch still gets its
        // result accepted.
        if (!isValidAndResumed() || !acquiringProfile) {
            return;
        }

        acquiringProfile = false;
        this.profile = profile;

        if (this.profile != null) {
            // Takes the server's id, which replaces an id that came only from the arguments.
            profileId = profile.getId();

            // A profile that was opened as inaccessible but is now readable triggers a second
            // fetchDataFromApi. Because isAccessible is already true, that call also requests
            // statistics and the feed.
            if (!isAccessible && this.profile.isAccessible()) {
                isAccessible = true;
                fetchDataFromApi();
            }
        }

        // A null profile is also stored here, which makes getAdapterData show the not-found card.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();

        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    public void onProfileIsBlocked() {
        if (this.profile != null) {
            // Only the opposite connection is changed to BLOCKED_BY, so the actions built from it
            // change. Statistics, feed and accessibility are left as they are.
            this.profile = this.profile.updateOppositeConnection(new ROConnection(ROConnectionStatus.BLOCKED_BY));
        }
        refreshRecyclerView();
    }

    @Override
    public void onChallengeAcquired(ROOneOnOneChallenge challenge) {
        toggleSwipeRefreshingLayout(false);

        // The "sent" toast and analytics event fire only for a challenge that is still pending,
        // and only in the resumed fragment that has a profile loaded.
        if (isValidAndResumed() && profile != null && challenge.getStatus().equals(ROOneOnOneChallengeStatus.PENDING)) {
            // The toast text needs the first name, which is why profile must be non-null here.
            SevenToast.newInstance(requireActivity(), getLifecycle())
                    .setType(SevenToastType.TOAST_INFO)
                    .setTitle(getString(R.string.challenge_sent))
                    .setSubtitle(getString(R.string.waiting_for_user_to_accept, profile.getFirstName()))
                    .show();

            sendAnalyticsEvent(new SevenDayChallengeSent());
        }

        // Reloads the viewed user's duels whatever the challenge status, so the duels section and
        // header button reflect the new challenge.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_PROFILE_CHALLENGES, profileId);
        refreshRecyclerView();
    }

    @Override
    public void onProfileChallengesListAcquired(List<ROOneOnOneChallenge> friendsChallenges) {
        toggleSwipeRefreshingLayout(false);
        // Replaces the list with the received one without checking which profile it belongs to.
        this.friendsChallenges = friendsChallenges;
        refreshRecyclerView();
    }

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challenge) {
        // The own duel list is not stored here; the rebuild lets getAdapterData re-read invite
        // state from the challenge manager.
        if (isValid()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onChallengeRemoved(Long challengeId, boolean challengerRemoved) {
        // Only stops the spinner and rebuilds; invite state is read again from the challenge
        // manager in getAdapterData.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    private void reactToInvite(boolean accept, String otherProfileId, Long challengeId) {
        // Accepting sends a CHALLENGE_INVITE back to the other user with both extra arguments
        // null. Declining needs the challenge id, and with a null id nothing is sent and the
        // spinner is not started.
        if (accept) {//accept duel
            toggleSwipeRefreshingLayout(true);
            getApiCoordinator().initCommand(
                    SocialCoordinator.Command.CHALLENGE_INVITE,
                    otherProfileId,
                    null,
                    null
            );
        } else { //ignore duel
            if (challengeId != null) {
                toggleSwipeRefreshingLayout(true);
                getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, challengeId);
            }
        }
    }

    @Override
    public void onProfileDoesNotExist() {
        // Clearing both fields makes getAdapterData show the not-found card instead of an empty
        // list.
        acquiringProfile = false;
        profile = null;
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onPrivateProfileError() {
        // The fragment state is not changed; the list is rebuilt from what is already loaded.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onProfileStatisticsAcquired(final String connectionProfileId, final ROStatistic statistic) {
        // Statistics for another profile are ignored. When profileId is null, any result is
        // accepted.
        if (profileId != null && !profileId.equals(connectionProfileId)) {
            return;
        }
        toggleSwipeRefreshingLayout(false);
        this.statistic = statistic;
        refreshRecyclerView();
    }

    @Override
    public void onReverseConnectionDeleted(String profileId) {
        // When the other user removes their connection, the opposite connection becomes NONE and
        // the menu is rebuilt, because available actions depend on it.
        if (profile != null && profile.getId().equals(profileId)) {
            final ROConnection connection = new ROConnection(ROConnectionStatus.NONE);
            profile = profile.updateOppositeConnection(connection);
            refreshRecyclerView();

            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onLastItemVisibilityChanged(boolean visible) {
        if (visible) {
            // Pages only when more activities exist, some data is already loaded and the profile
            // is accessible, so an inaccessible or empty profile never triggers feed requests on
            // scroll.
            if (!hasNoMoreActivities() && hasAnyData() && isAccessible) {
                toggleSwipeRefreshingLayout(true);
                fetchNewFeedDataFromApi();
            }
        }
    }

    @Override
    public void onCustomWorkoutsError() {

    }

    @SuppressLint("SetTextI18n")
    private void showAcceptChallengeDialog(String otherProfileId, Long challengeId) {
        // Dialogs are only built while resumed, which protects requireActivity() and getView()
        // below.
        if (!isValidAndResumed()) {
            return;
        }

        LayoutInflater factory = LayoutInflater.from(requireActivity());

        final View content = factory.inflate(R.layout.view_seven_day_challenge_send_invite, (ViewGroup) getView(), false);
        final TextView title = (TextView) content.findViewById(R.id.duel_title);

        // The title names the user when the profile is loaded and falls back to the plain duel
        // title otherwise.
        if (profile != null) {
            title.setText(
                    getString(R.string.invited_you_to_a_duel, profile.getFirstName()));
        } else {
            title.setText(R.string.duel);
        }

        ((TextView) content.findViewById(R.id.bullet_1)).setText("• " + getString(R.string.all_workouts_count));
        ((TextView) content.findViewById(R.id.bullet_2)).setText("• " + getString(R.string.outgoing_duel_starts_one_day_after_accepted));

        // Both buttons go through reactToInvite, send the matching analytics event and then close
        // the dialog; the event is sent even when declining with a null id sends no request.
        SevenButtonConfirmationDialog.newInstance()
                .withConfirmButton(getString(R.string.accept), dialog -> {
                    reactToInvite(true, otherProfileId, challengeId);
                    sendAnalyticsEvent(new SevenDayChallengeAccepted());
                    dialog.cancel();
                })
                .withCancelButton(getString(R.string.decline), dialog -> {
                    reactToInvite(false, otherProfileId, challengeId);
                    sendAnalyticsEvent(new SevenDayChallengeDeclined());
                    dialog.cancel();
                })
                .showDialog(content);
    }

    @Override
    public void onCardClicked(ROOneOnOneChallenge challenge) {
        // Asks for the challenge's feed activity; the answer arrives through
        // onSingleFeedActivityAcquired, which opens the details view.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                challenge.getChallengeId(), ROActivityType.ACCOUNT_CHALLENGE);
    }
}
