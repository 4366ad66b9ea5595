/*
 * Shows one user's profile, which may be the viewer's own, as a single RecyclerView list. onCreate
 * restores the profile (JSON), id and referrer from the arguments and subscribes to the API UI
 * event bus. fetchDataFromApi then sends commands whose replies come back through the bus listener
 * methods. Those listeners update the shared fields profile, profileId, isAccessible,
 * acquiringProfile and friendsChallenges, then call refreshRecyclerView. That call rebuilds every
 * row from getAdapterData, so state must be set before the list is refreshed. onDestroy
 * unsubscribes from the same events.
 */
package com.zenveria.seven.ui.fragment.friends;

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
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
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
import com.zenveria.seven.ui.customview.InlineDecisionBoxView;
import com.zenveria.seven.ui.view.DismissibleCardView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedFetchBaseFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.MenuItemsUtils;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

import unnamed.Analytics;

/**
 * Two kinds of listener are implemented here. The ApiUiEventBus interfaces receive replies to
 * commands sent through getApiCoordinator, for the event types in API_UI_EVENT_BUS. The item and
 * header listeners are passed as this to the rows built in getAdapterData.
 */
public class FriendsProfileFragment extends FriendsFeedFetchBaseFragment implements ProfileProgressionItem.OnMyItemsClickListener, FriendsProfileHeaderItem.OnProfileItemClickListener, ApiUiEventBus.ProfileAcquiredListener, ApiUiEventBus.ProfilePrivacyErrorListener, ApiUiEventBus.ProfileConnectionChangedListener, ApiUiEventBus.ProfileStatisticsListener, ApiUiEventBus.ProfileChallengesListAcquiredListener, ApiUiEventBus.ChallengeAcquiredListener, ApiUiEventBus.ChallengesListAcquiredListener, ApiUiEventBus.ProfileReversedConnectionDeletedListener, ApiUiEventBus.ChallengeRemovedListener, ApiUiEventBus.CustomWorkoutsError, SevenRecyclerView.LastItemVisibleListener, ProfileFriendStatsItem.OnItemSelectedListener, FriendsCustomWorkoutsView.OnItemSelectedListener, WorkoutOneOnOneActiveHorizontalScrollItem.ItemClickListener {

    /**
     * Bundle key for the profile serialized as JSON, which onCreate parses back with
     * ROProfile.getGson.
     */
    private final static String PROFILE_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.USERNAME_ARG";
    /**
     * Bundle key for the bare profile id, read only when the profile JSON is missing or parses to
     * null.
     */
    private final static String ID_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.ID_ARG";
    private final static String REFERRER_ARG = "com.zenveria.seven.ui.fragment.FriendsProfileFragment.REFERRER_ARG";
    private final static String TAG = "FriendsProfileFragment";


    /**
     * The same array is passed to subscribeToEvents in onCreate and unsubscribeFromEvents in
     * onDestroy, so adding or removing an entry here changes both sides together.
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
            ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED
    };
    private Referrer referrer;
    /**
     * Ensures OthersProfileViewed is sent at most once per fragment instance, even though
     * onCreateView runs again whenever the view is recreated.
     */
    private boolean analyticsSent = false;
    /**
     * Set to true by fetchDataFromApi and cleared by onProfileAcquired or onProfileDoesNotExist.
     * onProfileAcquired drops replies while it is false, and getAdapterData hides the not-found
     * card while it is true.
     */
    private boolean acquiringProfile = false;
    /**
     * Comes from the parsed profile, or else from ID_ARG with an empty-string default.
     * onProfileAcquired overwrites it with the id the server returns.
     */
    private String profileId;
    /**
     * Gates the statistics and feed requests in fetchDataFromApi and the feed paging in
     * onLastItemVisibilityChanged. It starts false when only an id was passed.
     */
    private boolean isAccessible;
    private ROProfile profile = null;
    private ROStatistic statistic = null;
    /**
     * Replaced as a whole by onProfileChallengesListAcquired. It starts as an empty list so
     * getAdapterData can call isEmpty before any reply arrives.
     */
    private List<ROOneOnOneChallenge> friendsChallenges = new ArrayList<>();

    /**
     * Resolved through Koin on the first getValue call, which happens in getAdapterData when the
     * achievements percentage is computed.
     */
    private Lazy<AchievementsRepository> achievementsRepository = KoinJavaComponent.inject(AchievementsRepository.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu add the profile action items to the toolbar menu.
        setHasOptionsMenu(true);
        // Subscribes before any command is sent, so replies to the first fetchDataFromApi call are
        // not missed.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENT_BUS);
        if (getArguments() != null) {
            // The fields are filled only while profile is still null, so a profile already held by
            // this instance is not overwritten from the arguments.
            if (profile == null) {
                profile = ROProfile.getGson().fromJson(getArguments().getString(PROFILE_ARG), ROProfile.class);
                referrer = Referrer.valueOfStr(getArguments().getString(REFERRER_ARG));
                // With no usable profile JSON, the fragment starts from the id alone and treats
                // the profile as private. Statistics and feed are then skipped until
                // onProfileAcquired reports the profile as accessible.
                if (profile == null) {
                    profileId = getArguments().getString(ID_ARG, "");
                    isAccessible = false;
                } else {
                    profileId = profile.getId();
                    isAccessible = profile.isAccessible();
                }
            }
        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared scrolling layout through the base class. The recycler view and swipe
        // layout registered below are the ones that the base refresh and toggle methods use.
        View view = setupWithBaseView(inflater, container, R.layout.fragment_scrolling_recycler_view);

        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recyclerView));
        // Scrolling to the last row triggers onLastItemVisibilityChanged, which loads the next
        // page of the feed.
        getRecyclerView().setLastItemVisibleListener(this);
        getRecyclerView().setVerticalScrollBarEnabled(false);
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.background));
        setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));

        // Fetches only when the base class holds no feed items yet. When the view is recreated
        // with data already held, the existing data is reused instead of being fetched again.
        if (getFeedItems() == null) {
            fetchDataFromApi();
        }

        // Logged only for other users' profiles, and only when a profile object is already held. A
        // fragment opened by id alone never sends it from here.
        if (!analyticsSent && profile != null && !profile.isMe()) {
            Analytics.getInstance().sendEvent(new OthersProfileViewed(referrer, profile.getConnection()));
            analyticsSent = true;
        }

        return view;
    }

    @Override
    public void refreshConnections() {
        // The same full fetch is used for connection refreshes: profile, challenges, and, when
        // accessible, statistics and feed.
        fetchDataFromApi();
    }

    @Override
    public void refreshRecyclerView() {
        // SET_DATA_AND_REFRESH rebuilds every row from getAdapterData, so each state change only
        // needs to update fields and then call this.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void fetchDataFromApi() {
        // The spinner is forced on only when nothing is on screen yet and no profile request is
        // already running. A pull-to-refresh over a loaded profile leaves the spinner as the swipe
        // layout set it.
        if (profile == null && !acquiringProfile) {
            toggleSwipeRefreshingLayout(true);
        }
        // The three commands are always sent. Their replies arrive in onProfileAcquired or
        // onProfileDoesNotExist, in onProfileChallengesListAcquired, and in
        // onChallengesListAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.SINGLE_PROFILE, profileId, isAccessible);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_PROFILE_CHALLENGES, profileId);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
        acquiringProfile = true;
        if (isAccessible) {  //there's no sense to acquire statistics and feed for private profiles
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_STATISTICS, profileId);
            // Clears the base paging state so the feed is fetched again from its first page rather
            // than appended after older data.
            resetFeedFetchData();
            fetchNewFeedDataFromApi();
        }

    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // Rows are added in a fixed order: header, follower-request card, duels, invite state,
        // stats, custom workouts, footer, journey feed, and a closing footer. Positions in
        // onCalendarClicked depend on this order.
        List<AdapterItem> adapterList = new ArrayList<>();
        // With no profile, the list is empty while a request is running. Otherwise it shows only
        // the not-found card, for example after onProfileDoesNotExist.
        if (profile == null) {
            if (!acquiringProfile) {
                adapterList.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.nothing_to_see))
                        .withDescriptionText(getString(R.string.deleted_account)));
            }
        } else {
            // A new manager is built from the preferences on every rebuild, so invite state is
            // read fresh each time the list is refreshed.
            ROOneOnOneChallengeManager oneOnOneChallengeManager = ROOneOnOneChallengeManager.newInstance(AppPreferences.getInstance(requireActivity()));
            ROProfile profile = this.profile;
            // The duel button in the header is hidden while a duel with this user is running or
            // while an invite in either direction is pending.
            boolean doNotShowDuelsButton = oneOnOneChallengeManager.isChallengingUser(profileId) || oneOnOneChallengeManager.isPendingInvite(profileId);
            // Header
            adapterList.add(new FriendsProfileHeaderItem(this, profile,  true, !doNotShowDuelsButton));

            // Checks the secondary actions built for this profile. When ACCEPT_FOLLOWER_REQUEST is
            // among them, an accept/decline card is shown below the header.
            List<ProfileActions.Type> primaryActions = new ProfileActions().build(this.profile, true).getSecondaryActions();
            if (primaryActions.contains(ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST)) {
                String cardTitle = getString(R.string.friend_request);
                String cardText = getString(R.string.friend_has_requested_to_follow_you, this.profile.getFirstName());
                String confirmText = getString(R.string.accept);
                String closeText = getString(R.string.decline);
                // Accept and decline both go through onProfileActionClicked with the ORGANIC
                // source and any pending challenge id. The profile and id are read through the
                // static getters at click time, so the values used are the current ones, not those
                // from when the card was built.
                DismissibleCardView.DismissibleCardClickListener cardClickListener = new DismissibleCardView.DismissibleCardClickListener() {
                    @Override
                    public void onActionButtonClicked() {
                    }

                    @Override
                    public void onActionClicked() {

                        onProfileActionClicked(getProfileOf(FriendsProfileFragment.this),
                                ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST,
                                FriendsFollowing.FollowingSource.ORGANIC,
                                ROOneOnOneChallengeManager
                                        .newInstance(getAppPreferences())
                                        .getPendingChallengeIdForUser(getProfileIdOf(FriendsProfileFragment.this)));
                        FriendsProfileFragment.this.refreshRecyclerView();
                    }

                    @Override
                    public void onDismissClicked() {
                        onProfileActionClicked(getProfileOf(FriendsProfileFragment.this),
                                ProfileActions.Type.DECLINE_FOLLOWER_REQUEST,
                                FriendsFollowing.FollowingSource.ORGANIC,
                                ROOneOnOneChallengeManager
                                        .newInstance(getAppPreferences())
                                        .getPendingChallengeIdForUser(getProfileIdOf(FriendsProfileFragment.this)));
                        FriendsProfileFragment.this.refreshRecyclerView();
                    }
                };
                DismissibleCardItem requestItem = new DismissibleCardItem(cardTitle,
                                                                          cardText,
                                                                          confirmText,
                                                                          closeText,
                                                                          cardClickListener )
                        .withSideMargins(getSpacing(Spacing.XS));

                adapterList.add(requestItem);
            }

            // Private profiles, or profiles without progression data, stop after the header and
            // request card. Everything below needs accessible data.
            if (this.profile.isAccessible() && this.profile.getProgression() != null) {
                // Records whether a Duels heading has already been added, so the invite sections
                // below do not add a second one.
                boolean hasDuels = false;
                // Friends challenges
                if (!friendsChallenges.isEmpty()) {
                    // The subtitle is formatted with the challenge count; for example, three
                    // challenges fill the format argument with 3. Tapping the row opens the duels
                    // screen with the whole list passed as one JSON string.
                    AdapterItem<?> duelsListItem = new TitleSubtitleDisclosureItem(getString(R.string.duels), getString(R.string.ongoing_duels, friendsChallenges.size()))
                            .withBottomMargin(getSpacing(Spacing.XS))
                            .withSideMargins(getSpacing(Spacing.XS))
                            .withClickListener(view ->
                                    WorkoutBrowsableActivity.startActivity(
                                            getBaseActivity(),
                                            InnerFragmentType.FRIENDS_DUELS,
                                            new String[] { ROProfile.getGson().toJson(friendsChallenges) }
                                    )
                            );
                    adapterList.add(duelsListItem);

                    adapterList.add(
                            new WorkoutOneOnOneActiveHorizontalScrollItem(friendsChallenges, this)
                                    .withMargins(0,
                                                 0,
                                                 0,
                                                 getSpacing(Spacing.XS))
                    );
                    adapterList.add(
                            new EmptyItem()
                                    .withHeight(getSpacing(Spacing.S))
                    );
                    hasDuels = true;
                }

                // The invite states are exclusive and checked in order: incoming invite, then
                // outgoing invite, otherwise only a small spacer. None of them is shown on the
                // viewer's own profile.
                if (!profile.isMe()) {
                    if (oneOnOneChallengeManager.isPendingInviteFromUser(profileId)) {
                        // Can be null. reactToInvite then does nothing on decline, but still sends
                        // the invite on accept.
                        Long conId = oneOnOneChallengeManager.getPendingChallengeIdForUser(profileId);
                        if (!hasDuels) {
                            // This heading is tappable and opens the accept dialog. It exists only
                            // when no duels list above already supplied a heading.
                            adapterList.add(new TitleItem()
                                    .withText(getString(R.string.duels))
                                    .withTextStyleStartEnd(R.style.TextAppearance_Seven_Body2_Accent)
                                    .withClickListener(view -> showAcceptChallengeDialog(profileId, conId)));
                        }

                        String text1 = getString(R.string.user_challenged_you, this.profile.getFirstName());
                        String text2 = getString(R.string.waiting_for_you_to_accept);
                        String text3 = getString(R.string.accept);
                        String text4 = getString(R.string.decline);
                        // Inline accept and decline buttons. Unlike the heading dialog, they send
                        // no accept or decline analytics event.
                        AdapterItem<InlineDecisionBoxView> challengeItem = new InlineDecisionBoxItem(
                                text1, text2,
                                text3, text4,
                                new InlineDecisionBoxView.ItemsClickListener() {
                                    @Override
                                    public void onCancelClicked() {
                                        reactToInvite(false, getProfileIdOf(FriendsProfileFragment.this), conId);
                                    }

                                    @Override
                                    public void onConfirmClicked() {
                                        reactToInvite(true, getProfileIdOf(FriendsProfileFragment.this), conId);
                                    }
                                });

                        adapterList.add(challengeItem.withMargins(getSpacing(Spacing.SIDE),
                                                                  getSpacing(Spacing.XS),
                                                                  getSpacing(Spacing.SIDE),
                                                                  getSpacing(Spacing.L)));
                    } else if (oneOnOneChallengeManager.isPendingInviteToUser(profileId)) {
                        if (!hasDuels) {
                            adapterList.add(new TitleItem()
                                                    .withText(getString(R.string.duels)));
                        }

                        String friendName = this.profile.getFirstName();
                        ChallengeInviteSentItem challengeSentItem = new ChallengeInviteSentItem(friendName
                        ).withMargins(0,
                                      getSpacing(Spacing.XS),
                                      0,
                                      getSpacing(Spacing.L));
                        adapterList.add(challengeSentItem);
                    } else {
                        // small padding
                        adapterList.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));
                    }
                }

                adapterList.add(new TitleItem().withText(getString(R.string.stats)));

                // Progression, weekly workouts
                if (statistic != null) {
                    int firstStatWorkoutsLastWeekNum = statistic.getNumberOfWorkoutsLatestWeek();

                    if (firstStatWorkoutsLastWeekNum == 0) {
                        String text = getString(R.string.user_hasnt_been_active_lately, this.profile.getFirstName());
                        adapterList.add(
                                new TextItem(text)
                                        .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                                        .withMargins(0,
                                                 getSpacing(Spacing.XS_TITLE_SUBTITLE),
                                                 0,
                                                 0)
                        );
                    } else {
                        // getQuantityString picks the plural form from the count and formats it
                        // with the name and the count. In English, 1 selects the 'one' form and 4
                        // the 'other' form.
                        String statisticText = getResources().getQuantityString(
                                R.plurals.user_worked_out_num_times,
                                firstStatWorkoutsLastWeekNum,
                                this.profile.getFirstName(),
                                firstStatWorkoutsLastWeekNum
                        );
                        adapterList.add(
                                new TextItem(statisticText)
                                        .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                                        .withMargins(0,
                                                 getSpacing(Spacing.XS_TITLE_SUBTITLE),
                                                 0,
                                                 0)

                        );
                    }
                }

                int value1 = profile.getProgression().getCurrentChallengeProgressPercent();
                // Unlocked achievements as a truncated percentage of all achievements. For
                // example, 7 unlocked of 30 gives 0.2333 × 100 = 23.33, which becomes 23 after the
                // int cast.
                int value2 = (int) ((float) profile.getProgression().getTotalAchievementsUnlocked() / achievementsRepository.getValue().getAllAchievements(true).size() * 100f);
                int value3 = (profile.getProgression().getCurrentDaysStreakDynamic());
                long value4 = (profile.getProgression().getTotalWorkoutTime());


                adapterList.add(new ProfileFriendStatsItem( value1, //seven challenge
                                                            value2, //achievements
                                                            value3, //streak as dynamic
                                                            value4, //workout time
                                                            this)
                                                    .withTopMargin(getSpacing(Spacing.XS))
                                                    .withSideMargins(getSpacing(Spacing.XS))
                );

                // Shown when the user created or follows any custom workouts. A null count from
                // the profile is shown as 0.
                if (profile.hasCustomWorkoutsCreated() || profile.isFollowingAnyCustomWorkouts()) {

                    adapterList.add(new TitleItem()
                                                .withText(getString(R.string.custom_workouts_title))
                                                .withTopMargin(getSpacing(Spacing.L))
                                                .withBottomMargin(getSpacing(Spacing.XS))
                    );

                    int created = profile.getNumCustomWorkoutsCreated() != null ? profile.getNumCustomWorkoutsCreated() : 0,
                            following = profile.getNumCustomWorkoutsFollowing() != null ? profile.getNumCustomWorkoutsFollowing() : 0;

                    adapterList.add(new FriendsCustomWorkoutsView(created, following, this));

                }

                // Padding
                adapterList.add(new FooterItem().withBottomPadding(getSpacing(Spacing.L)));


                // Feed
                if (getFeedItems() != null && !getFeedItems().isEmpty()) {
                    // Journey rows need at least one fetched feed item. Otherwise the
                    // empty-activity card appears only after the base class reports that the first
                    // feed fetch finished, so nothing flashes during loading.
                    String title = getString(R.string.users_journes, this.profile.getFirstName());
                    adapterList.add(new TitleItem().withText(title));

                    // The date label of the last shown row. A row gets a date header only when its
                    // label differs from this, so consecutive rows from the same day share one
                    // header.
                    String lastDate = "";
                    String currentDate;
                    for (int i = 0; i < getFeedItems().size(); i++ ) {
                        ROFeedItem item = getFeedItems().get(i);

                        // Items with no activity or type, and non-journal items, are skipped
                        // entirely and do not change lastDate.
                        if (item.getActivity() == null || item.getActivity().getType() == null) {
                            continue;
                        }else if ( !item.getActivity().isJournalFeedItem() ) {
                            continue;
                        }

                        // The label is computed from the activity timestamp in local calendar
                        // time, so rows are grouped by the device's day rather than UTC.
                        currentDate = DateTimeUtils.getJourneyDateLabel(getActivity(), item.getActivity().getTimestamp().getSevenTimestamp().getLocalCalendarInstance());

                        boolean dateChanged = !lastDate.equals(currentDate);

                        if ( dateChanged ) {
                            lastDate = currentDate;
                        }

                        // A null label tells JourneyFeedItem to draw no date header for that row.
                        adapterList.add(new JourneyFeedItem(this, null, item, dateChanged ? currentDate : null));

                    }
                } else if (firstFeedActivitiesFetched) {
                    // Empty activities
                    adapterList.add(new ComicItem()
                            .withTitleText(getString(profile.isMe() ? R.string.no_activity_me_title : R.string.no_activity_friend_title))
                            .withTitleStyle(R.style.TextAppearance_Seven_Body1)
                            .withDescriptionText(getString(profile.isMe() ? R.string.no_activity_me_desc : R.string.no_activity_friend_desc)));
                }

                adapterList.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
            }
        }
        // Returns an empty list while the first profile request is still running.
        return adapterList;
    }


    @SuppressLint("SetTextI18n")
    private void showAcceptChallengeDialog(String profileIdToInvite, Long challengeId) {
        // Skipped when the fragment is not valid and resumed, because the dialog needs the
        // activity and the current view.
        if (!isValidAndResumed()) {
            return;
        }

        // The view is inflated against the fragment's root for layout parameters only, and is not
        // attached to it. The dialog shows it.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.view_seven_day_challenge_send_invite, ((ViewGroup) getView()), false);

        final TextView title = view.findViewById(R.id.duel_title);
        // Uses the user's first name when a profile is held, and a plain duel title otherwise.
        if (profile != null) {
            title.setText(getString(R.string.invited_you_to_a_duel, this.profile.getFirstName()));
        } else {
            title.setText(R.string.duel);
        }

        ((TextView) view.findViewById(R.id.bullet_1)).setText("• " + getString(R.string.all_workouts_count));
        ((TextView) view.findViewById(R.id.bullet_2)).setText("• " + getString(R.string.outgoing_duel_starts_one_day_after_accepted));

        // Accept and decline each call reactToInvite, log the matching analytics event, and then
        // cancel the dialog.
        SevenButtonConfirmationDialog.newInstance()
                .withConfirmButton(getString(R.string.accept), dialog -> {
                    reactToInvite(true, profileIdToInvite, challengeId);
                    sendAnalyticsEvent(new SevenDayChallengeAccepted());
                    dialog.cancel();
                })
                .withCancelButton(getString(R.string.decline), dialog -> {
                    reactToInvite(false, profileIdToInvite, challengeId);
                    sendAnalyticsEvent(new SevenDayChallengeDeclined());
                    dialog.cancel();
                })
                .showDialog(view);
    }

    /**
     * Accept always shows the spinner and sends CHALLENGE_INVITE for the profile; the reply ends
     * in onChallengeAcquired. Decline sends CHALLENGE_REMOVE only when a challenge id is known;
     * with a null id, nothing happens and no spinner is shown.
     */
    private void reactToInvite(boolean accept, String profileIdToInvite, Long challengeId) {
        if (accept) {
            toggleSwipeRefreshingLayout(true);
            // Only the profile id is sent with this command; both remaining arguments are passed
            // as null.
            getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, profileIdToInvite, null, null);

        } else {
            if (challengeId != null) {
                toggleSwipeRefreshingLayout(true);
                getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, challengeId);
            }
        }
    }

    /**
     * Applies only to the profile on screen; changes for other ids are ignored. A FOLLOWER status
     * is stored as the opposite connection and any other status as this side's connection. For
     * example, FOLLOWING sets profile.setConnection.
     */
    private void changeConnectionType(String forProfileId, ROConnectionStatus connectionType) {
        if (profile != null && profile.getId().equals(forProfileId)) {
            ROConnection con = new ROConnection(connectionType);
            if (connectionType == ROConnectionStatus.FOLLOWER) {
                profile.setOppositeConnection(con);
            } else {
                profile.setConnection(con);
            }
            refreshRecyclerView();

            //needs to update menu item text
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Reached from rows that exist only while a profile is held. On the viewer's own profile it
     * opens the plain achievements screen. For others it logs the tap and opens a comparison,
     * passing the cached own profile and this profile as strings.
     */
    @Override
    public void onAchievementsClicked() {
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ACHIEVEMENTS);
        } else {
            Analytics.getInstance().sendEvent(new ViewCompareAchievementsTapped(profile.getProfileConnectionStatus()));
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.COMPARE_ACHIEVEMENTS,
                    new String[]{AppPreferences.getInstance(getBaseActivity()).getMyCachedProfile().toString(), profile.toString()}
                );
        }
    }

    @Override
    public void onCompareAchievementsClicked() {
        // The compare button leads to the same screen as the achievements tile.
        onAchievementsClicked();
    }

    @Override
    public void onCustomWorkoutsClicked() {
        // CUSTOM
        WorkoutBrowsableActivity.startActivity(
                getBaseActivity(),
                InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                new String[]{profileId}
        );

    }

    @Override
    public void onCalendarClicked() {
        // With no feed items there is no journey section to scroll to.
        List<ROFeedItem> feedItems = getFeedItems();
        if (feedItems == null || feedItems.size() == 0) {
            return;
        }

        int nbrOfFeedItems = feedItems.size();
        int scrollToItemPos;

        // The target row is an offset past the rows above the feed plus up to two feed rows. With
        // custom workouts and 1 feed item: min(1, 2) + 5 = 6. Without custom workouts and 10
        // items: min(10, 2) + 2 = 4.
        if (profile.hasCustomWorkoutsCreated() || profile.isFollowingAnyCustomWorkouts()) {
            int numOfViewsB4CustomWorkoutsAndNum = 5;
            int maxNumOfFirstFeedItemsVisible = 2;
            scrollToItemPos = Math.min(nbrOfFeedItems, maxNumOfFirstFeedItemsVisible) + numOfViewsB4CustomWorkoutsAndNum;
        } else {
            scrollToItemPos = Math.min(nbrOfFeedItems, 2) + 2;
        }

        // SNAP_TO_END scrolls only until the target row is fully visible at the bottom edge, not
        // to the top.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getBaseActivity()) {
            @Override public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };

        smoothScroller.setTargetPosition(scrollToItemPos);

        RecyclerView recycler = getRecyclerView();
        // The scroll is skipped when the view or its layout manager is gone.
        if (recycler != null) {
            RecyclerView.LayoutManager manager = recycler.getLayoutManager();
            if (manager != null) {
                manager.startSmoothScroll(smoothScroller);
            }
        }
    }

    @Override
    public void onSevenMonthChallengeClicked() {

        // On the viewer's own profile, null is sent in place of progression data. For other users,
        // their progression is serialized with a plain Gson and sent with the PROFILE referrer.
        final boolean isMe = profile.isMe();

        if (isMe) {

            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO,
                    new String[]{null, Referrer.PROFILE.getValue()}
            );
        } else {

            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO,
                    new String[]{new Gson().toJson(profile.getProgression()), Referrer.PROFILE.getValue()}
            );
        }
    }


    @Override
    public void onWorkoutStatsClicked() {
        // Same split as onAchievementsClicked. The viewer's own profile opens the statistics
        // screen; for others, the tap is logged and the compare-stats screen opens with both
        // profiles as strings.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.STATISTICS);
        } else {
            Analytics.getInstance().sendEvent(new CompareStatisticsTapped(profile.getProfileConnectionStatus()));
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.COMPARE_STATS,
                    new String[]{AppPreferences.getInstance(getBaseActivity()).getMyCachedProfile().toString(), profile.toString()}
            );
        }
    }

    @Override
    public void onCompareStatsClicked() {
        onWorkoutStatsClicked();
    }




    @Override
    public void onProfileImageClicked(String imageUrl) {
        // The URL is passed through unchanged, with the second argument false.
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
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
    public void onProfileIsBlocked() {
        // Only a profile already held is marked. The list is rebuilt to show the blocked state.
        if (profile != null) {
            profile.setOppositeConnection(new ROConnection(ROConnectionStatus.BLOCKED_BY));
        }
        refreshRecyclerView();
    }

    @Override
    public void onFollowersClicked(ROProfile profile) {
        // Follower and following lists are opened only for accessible profiles; taps on private
        // ones do nothing.
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.FOLLOWERS,
                    new String[]{profile.getId().toString()}
            );
        }
    }

    @Override
    public void onFollowingClicked(ROProfile profile) {
        if (profile.isAccessible()) {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.FOLLOWING,
                    new String[]{profile.getId()}
            );
        }
    }

    @Override
    public void feedActivityDataChanged(boolean hasActivities) {
    }

    @Override
    public void onProfileAcquired(ROProfile profile) {
        // Replies that arrive while the fragment is not resumed, or when no profile request is
        // expected, are dropped.
        if (!isValidAndResumed() || !acquiringProfile)
            return;

        acquiringProfile = false;
        this.profile = profile;
        if (profile != null) {
            profileId = profile.getId();
            // Example: the fragment is opened with only an id, so isAccessible is false, and the
            // reply shows an accessible profile. The flag flips and fetchDataFromApi runs again to
            // get statistics and feed. That call sets acquiringProfile back to true, so the second
            // profile reply is also accepted.
            if (!isAccessible && profile.isAccessible()) {
                isAccessible = true;
                fetchDataFromApi();
            }
        }

        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
        // The menu depends on the profile, so it is rebuilt for the new value, including null.
        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPrivateProfileError() {
        // Stops the spinner and rebuilds with whatever profile state is already held.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onConnectionChanged(String forProfile, ROConnectionStatus connectionType) {
        changeConnectionType(forProfile, connectionType);
    }

    @Override
    public void onReverseConnectionDeleted(String profileId) {
        // Only the shown profile is affected. Its reverse connection becomes NONE, and the list
        // and menu are rebuilt.
        if (profile != null && profile.getId().equals(profileId)) {
            ROConnection con = new ROConnection(ROConnectionStatus.NONE);
            profile.setOppositeConnection(con);
            refreshRecyclerView();
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onProfileChallengesListAcquired(List<ROOneOnOneChallenge> challenges) {
        // Replaces the held challenges with the reply and rebuilds the duel rows.
        toggleSwipeRefreshingLayout(false);
        friendsChallenges = challenges;
        refreshRecyclerView();
    }

    @Override
    public void onChallengeAcquired(ROOneOnOneChallenge challenge) {
        toggleSwipeRefreshingLayout(false);

        // A PENDING challenge is one just sent. Confirm it (only in the resumed fragment that has a
        // profile loaded), then re-fetch this profile's challenges so the duel rows update.
        if (isValidAndResumed() && profile != null && challenge.getStatus().equals(ROOneOnOneChallengeStatus.PENDING)) {
            SevenToast.newInstance(requireActivity(), getLifecycle())
                    .setType(SevenToastType.TOAST_INFO)
                    .setTitle(getString(R.string.challenge_sent))
                    .setSubtitle(getString(R.string.waiting_for_user_to_accept, profile.getFirstName()))
                    .show();
            sendAnalyticsEvent(new SevenDayChallengeSent());
        }

        // Re-fetches challenges for every acquired challenge, not only pending ones. The reply
        // goes through onProfileChallengesListAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_PROFILE_CHALLENGES, profileId);
        refreshRecyclerView();
    }

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challenges) {
        // The list argument is not stored here. The rebuild reads invite state again through
        // ROOneOnOneChallengeManager in getAdapterData.
        if (isValid()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void onChallengeRemoved(Long challengeId, boolean success) {
        // Stops the spinner started by reactToInvite whether or not the removal succeeded.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onCustomWorkoutsError() {

    }

    @Override
    public void onProfileButtonClicked(@NotNull ROProfile profile, ProfileActions.Type type) {
        // Forwards header buttons to the two-argument base handler, with no follow source and no
        // challenge id.
        onProfileActionClicked(profile, type);
    }

    @Override
    public void onCardClicked(ROOneOnOneChallenge roOneOnOneChallenge) {
        // Requests the feed activity behind a duel card. The reply opens its detail view in
        // onSingleFeedActivityAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, roOneOnOneChallenge.getChallengeId(), ROActivityType.ACCOUNT_CHALLENGE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The click sound plays for every selection, including home.
        SoundManager.getInstance().playMenuOptionsClickSound();

        // Menu items carry no ids of their own. Actions are recognized by title, so untitled items
        // and home are handed straight to the base class.
        if (item.getTitle() == null || item.getItemId() == android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        Log.d(TAG, "clicked menu item: " + item.getTitle().toString());
        if (profile != null) {
            // The label is mapped back to an action type by ProfileActionsUiUtils, which must map
            // labels the same way as getLabelForAction in onCreateOptionsMenu.
            ProfileActions.Type selectedType = ProfileActionsUiUtils.getActionTypeForLabel(getActivity(), item.getTitle().toString());
            onProfileActionClicked(profile, selectedType, FriendsFollowing.FollowingSource.ORGANIC, ROOneOnOneChallengeManager
                    .newInstance(getAppPreferences())
                    .getPendingChallengeIdForUser(profileId));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (profile != null) {
            // Adds one item per secondary action, labelled by getLabelForAction, with BLOCK drawn
            // in red. With no profile held, no items are added.
            List<ProfileActions.Type> secondaryPActions = ProfileActionsUiUtils.getSecondaryProfileActions(new ProfileActions().build(profile, true));
            for (ProfileActions.Type t : secondaryPActions) {
                MenuItem menuItem = menu.add(ProfileActionsUiUtils.getLabelForAction(getActivity(), t));
                if (t == ProfileActions.Type.BLOCK) {
                    MenuItemsUtils.changeMenuItemTextColor(menuItem, ContextCompat.getColor(getBaseActivity(), R.color.red));
                }
            }
            // Withdraw is offered on other users' profiles whenever any pending invite exists with
            // this id.
            if (!profile.isMe() && ROOneOnOneChallengeManager.newInstance(getAppPreferences()).isPendingInvite(profileId)) {
                menu.add(ProfileActionsUiUtils.getLabelForAction(getActivity(), ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE));
            }
            inflater.inflate(R.menu.friends_profile, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSingleFeedActivityAcquired(final ROFeedItem activity) {
        // The detail view opens only when the fragment is valid and resumed.
        if (isValidAndResumed()) {
            startDetailsView(activity, false);
        }
    }

    @Override
    public void onLastItemVisibilityChanged(boolean isVisible) {
        // Loads the next feed page only when the last row is visible, more pages remain, some data
        // is already held, and the profile is accessible.
        if (isVisible && !hasNoMoreActivities() && hasAnyData() && isAccessible) {
            toggleSwipeRefreshingLayout(true);
            fetchNewFeedDataFromApi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a single space as the title, which leaves the toolbar visually blank.
        getSevenAppBarLayout().changeToolbarTitle(" ");
        // Rebuilds only when the fragment adapter or the adapter attached to the recycler view is
        // missing.
        if (!(getAdapter() != null && getRecyclerView().getAdapter() != null)) {
            refreshRecyclerView();
        }
    }

    @Override
    public void feedActivitiesDataSetChanged() {
        // Called when new feed items are stored; stops the spinner and redraws the journey rows.
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }


    private void fetchNewFeedDataFromApi() {
        // Marks a feed request as running, then pages with the base limit and offset. The
        // exclude-later-than timestamp, in seconds, keeps every page anchored to the same point in
        // time.
        setIsAcquiringFeedItems();
        getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_FOR_PROFILE, profileId, getFetchLimit(), getFetchOffset(), getExcludeLaterThan().getTimestampInSeconds());
    }

    @Override
    public void onDestroy() {
        // Must use the same array as onCreate so every subscribed event type is removed.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENT_BUS);
        super.onDestroy();
    }

    /**
     * The profile argument is a JSON string of an ROProfile. When it is null, the id argument is
     * used instead; the referrer is parsed by Referrer.valueOfStr.
     */
    public static FriendsProfileFragment newInstance(String profile, String id, String referrer) {
        FriendsProfileFragment fragment = new FriendsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ARG, profile);
        bundle.putString(ID_ARG, id);
        bundle.putString(REFERRER_ARG, referrer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static accessors let the anonymous listeners in getAdapterData read the fragment's current
     * id and profile at click time.
     */
    public static String getProfileIdOf( FriendsProfileFragment myClass ){ return myClass.profileId; }

    public static ROProfile getProfileOf( FriendsProfileFragment myClass ){ return myClass.profile; }
}
