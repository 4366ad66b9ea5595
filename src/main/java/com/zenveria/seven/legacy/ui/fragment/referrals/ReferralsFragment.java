/*
 * Shows the referral screen as a recycler list whose content depends on two flags, whether the
 * user is logged in and whether they are a member. Members see how many guest passes friends have
 * redeemed, out of a fixed cap. Non-members see the exercises they earned through referrals and
 * the friends who joined. The fragment subscribes to API and download events in onCreate and
 * unsubscribes in onDestroy. Each API result refills the friend lists and rebuilds the whole list.
 * Sharing opens a system chooser whose callback goes to InviteReceiver for analytics, and if no
 * referral link exists yet the account is fetched instead.
 */
package com.zenveria.seven.legacy.ui.fragment.referrals;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.entity.WorkoutKtx;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriend;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsShareLinkTapped;
import com.zenveria.seven.service.analytics.events.social.FriendInvited;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.social.Share;
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ListItemExerciseDetail;
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.ReferralEarnExercisesItem;
import com.zenveria.seven.ui.adapter.recycler.item.ReferralPassesHeaderItem;
import com.zenveria.seven.ui.adapter.recycler.item.TextItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.ShareUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Implements many bus and row-click listeners, so the API event bus, the download event bus and
 * the rows themselves all call back into this one fragment.
 */
public class ReferralsFragment extends FriendsBaseRecyclerFragment implements
        ApiUiEventBus.ReferredFriendsListener,
        ProfileRowItem.OnPersonClickedListener,
        ApiUiEventBus.AcquireTokenResultListener,
        ApiUiEventBus.ConnectionErrorListener,
        LoginHandler.LoginHandlerListener,
        EventBus.AllDownloadsCompleteListener,
        ApiUiEventBus.AccountGetListener,
        ApiUiEventBus.ProfileConnectionChangedListener,
        ProfileRowItem.OnRelationStatusClickListener {

    /**
     * Cap on guest passes. The member header shows redeemed passes against it, and the share
     * button disappears once the redeemed count reaches it; for example, 5 redeemed gives no
     * button.
     */
    private static final int NUM_PASSES_AVAILABLE = 5;

    private ExerciseManager exerciseManager;
    /**
     * Read once from the stored config in onCreate and passed to every earned-exercise row.
     */
    private ROInstructorModel instructorModel;
    private LoginHandler loginHandler;

    //models
    private RealmWorkout workout;
    /**
     * Loaded once in onCreate. Its referral link decides whether sharing opens the chooser or
     * first requests the account.
     */
    private User user;
    /**
     * Download flags for the synthetic workout, set in setExerciseStateProperties and changed in
     * onExerciseClicked.
     */
    private WorkoutCalculatedProperties properties;

    //controller
    private WorkoutStartHandler workoutStartHandler;

    //eventbus
    private final static ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.REFERRED_FRIENDS_ACQUIRED,
            ApiEventType.REFRESH_CONNECTIONS,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.ACCOUNT_GET,
    };

    /**
     * Only download completion matters here; it arrives in onAllAssetsDownloaded and triggers a
     * rebuild.
     */
    private final static EventType[] UI_EVENTS = new EventType[]{
            EventType.DOWNLOAD_COMPLETED
    };

    //social
    private List<ROReferredFriend> freeExercisesFriends = new ArrayList<>();
    /**
     * Replaced as a whole by onReferredFriendsAcquired. Until the first result it is empty, so a
     * member's header shows 0 redeemed.
     */
    private List<ROReferredFriend> guestPassFriends = new ArrayList<>();

    //exercises earned
    private List<RealmExercise> earnedExercises = new ArrayList<>();

    //asset downloads
    private final Lazy<AssetDownloadManager> assetDownloadManagerLazy = KoinJavaComponent.inject(AssetDownloadManager.class);

    /**
     * Subscribes to both buses before creating the Realm-backed managers and the login handler,
     * which the callbacks and list building rely on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unsubscribe in onDestroy; both calls use the same event array.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(ReferralsFragment.this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        exerciseManager = ExerciseManager.newInstance(getRealm());

        instructorModel = AppPreferences.getInstance(getContext()).getWSConfig().getInstructorModel();

        // Snapshot of the current user, used for the referral-link checks in fetchDataFromApi and
        // onShareLinkClicked.
        user = UserManager.newInstance(getRealm()).getCurrentUser();

        // Created only here, which is why onResume and passedActivityResult check it for null
        // before use.
        loginHandler = new LoginHandler(getBaseActivity(), this);

        properties = new WorkoutCalculatedProperties();
        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());

        setHomePressHook(true);
    }

    /**
     * Inflates the plain recycler layout. A request is made only when there is connectivity;
     * offline, the list is built from the empty friend lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        setRecyclerView(view.findViewById(R.id.recyclerView));

        if (AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        // Inside a bottom sheet the list gets its own background colour, because the sheet has no
        // page behind it.
        if (isInBottomSheet()) {
            getRecyclerView().setBackgroundResource(R.color.background_front_content);
        }
        return setupWithBaseView(view);
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(ReferralsFragment.this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        super.onDestroy();
    }

    /**
     * Does nothing when logged out. Otherwise it always requests the referred friends. It requests
     * the account only when the referral link is null or empty, so a later share has a link to
     * use. refreshConnections and onConnectionChanged also route here.
     */
    @Override
    public void fetchDataFromApi() {
        if (isUserLoggedIn()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_REFERRED_FRIENDS);

            if (user.getReferralLink() == null || user.getReferralLink().equals("")) {
                getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
            }
        }
    }

    /**
     * Wraps the earned exercises in an unsaved RealmWorkout with Rewarded access and current
     * timestamps. This lets workout-level helpers run on the list: download checks, the start
     * evaluation in onExerciseClicked and the analytics name.
     */
    private void setExerciseStateProperties() {
        workout = new RealmWorkout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());

        // Copies the current earnedExercises in list order, so row indexes built later match
        // positions in workout.getExercises().
        RealmList<RealmExercise> exercises = new RealmList<>();
        exercises.addAll(earnedExercises);
        workout.setExercises(exercises);

        properties.setDownloading(WorkoutKtx.isDownloading(workout, requireContext(), getAppPreferences(), assetDownloadManagerLazy.getValue()));
        // The downloaded check runs only when nothing is downloading; if downloading is true,
        // downloaded is set to false without checking the files.
        properties.setDownloaded(!properties.isDownloading() && WorkoutKtx.isDownloaded(workout, requireContext(), getAppPreferences().getWSConfig()));
    }

    /**
     * Rebuilds the entire item list on each call, branching on login state and then on membership.
     * A footer follows in every branch unless the fragment sits in a bottom sheet.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();
        // Reset on each build so repeated refreshes do not append the same exercises again. This
        // is also why the logged-out non-member header always counts 0.
        earnedExercises = new ArrayList<>();

        // Bottom sheets get a drag handle and a small overline title ahead of the branch content.
        if (isInBottomSheet()) {
            items.add(new BottomSheetDragHandleItem());

            items.add(new TitleItem()
                    .withText(getString(R.string.invite_friends))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Overline_Secondary)
                    .withTopPadding(getSpacing(Spacing.S)));
        }

        if (isUserLoggedIn()) {
            List<ROProfile> profiles = new ArrayList<>();

            // Member branch: guest passes. The profiles list stays empty here, so the
            // friends-joined section below never appears for members.
            if (MembershipStatus.isUserMember()) {

                List<ROProfile> guestPassProfiles = new ArrayList<>();
                // Only friends with a redeemed date count as used passes. For example, 3
                // guest-pass friends with 2 redeemed gives a header of 2 of 5, and the share
                // button stays because 2 < 5.
                for (ROReferredFriend friend : guestPassFriends) {
                    if (friend.getRedeemedAt() != null) {
                        guestPassProfiles.add(friend.getProfile());

                    }
                }

                //add pass header item
                items.add(new ReferralPassesHeaderItem(guestPassProfiles.size(), NUM_PASSES_AVAILABLE)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                items.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                //add invite friends button
                if (guestPassProfiles.size() < NUM_PASSES_AVAILABLE) {
                    items.add(new MaterialButtonItem()
                            .withText(getString(R.string.share_link))
                            .withClickListener(this::sharePressed)
                            .withMarginTop(getSpacing(Spacing.XS)));
                }

                //add guest pass friends
                if (!guestPassFriends.isEmpty() && !isInBottomSheet()) {
                    // The full-screen list shows every guest-pass friend, redeemed or not, while
                    // the header counts only the redeemed ones.
                    items.add(new TitleItem()
                            .withText(getString(R.string.invited_friends))
                            .withTopPadding(getSpacing(Spacing.M))
                            .withBottomPadding(getSpacing(Spacing.XS)));

                    for (ROReferredFriend profile : guestPassFriends) {
                        ROProfile profileObj = profile.getProfile();

                        // Profiles flagged isPerigee get the DELETED_USER action type and no click
                        // listeners, so tapping those rows does nothing.
                        items.add(new ProfileRowItem(profileObj.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS,
                                profileObj)
                                .withPersonClickedListener(profileObj.isPerigee() ? null : this)
                                .withRelationStatusClickListener(profileObj.isPerigee() ? null : this)
                                .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_GUEST_PASS));
                    }
                }

            } else {

                //add exercises earned
                for (ROReferredFriend friend : freeExercisesFriends) {
                    // Only positive exercise ids are looked up. A friend with id 0 still adds a
                    // profile to the friends-joined section but no exercise.
                    if (friend.getExerciseID() > 0) {
                        earnedExercises.add(exerciseManager.getExerciseById(friend.getExerciseID()));
                    }

                    profiles.add(friend.getProfile());
                }

                // Must run after the loop has filled earnedExercises, since the synthetic workout
                // copies that list. onExerciseClicked later reads this workout.
                setExerciseStateProperties();

                //if this is a bottom sheet, use a condensed header layout
                if (isInBottomSheet()) {
                    // The condensed header shows only the count of earned exercises, not the
                    // exercises themselves.
                    items.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));


                    items.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    //otherwise, use the standard comic item
                    items.add(new ComicItem()
                            .withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.XS))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                //add invite friends button
                items.add(new MaterialButtonItem()
                        .withText(getString(R.string.share_link))
                        .withClickListener(this::shareClicked));

                //add earned exercises
                if (!earnedExercises.isEmpty() && !isInBottomSheet()) {
                    items.add(new TitleItem()
                            .withText(getString(R.string.earned_exercises))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withBottomPadding(getSpacing(Spacing.XS)));

                    items.add(new TextItem(getString(R.string.earned_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                            .withBottomMargin(getSpacing(Spacing.XS)));

                    // Null entries are skipped but i keeps counting, so each row's index still
                    // matches the same position in the workout's exercise list that
                    // onExerciseClicked reads.
                    for (int i = 0; i < earnedExercises.size(); i++) {
                        RealmExercise ex = earnedExercises.get(i);
                        if (ex == null) {
                            continue;
                        }

                        items.add(ListItemExerciseDetail.Companion.forData(
                                requireContext(),
                                ex, i, true,
                                instructorModel,
                                this::exerciseItemClicked,
                                null
                        ));
                    }
                }
            }

            // add referred profiles (if any) for free exercises
            if (!profiles.isEmpty() && !isInBottomSheet()) {
                // The friends-joined section is filled only by the non-member branch and is hidden
                // in bottom sheets.
                items.add(new TitleItem()
                        .withText(getString(R.string.friends_joined))
                        .withTopPadding(getSpacing(Spacing.L))
                        .withBottomPadding(getSpacing(Spacing.XS)));

                for (ROProfile profile : profiles) {
                    items.add(new ProfileRowItem(profile.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS,
                            profile)
                            .withPersonClickedListener(profile.isPerigee() ? null : this)
                            .withRelationStatusClickListener(profile.isPerigee() ? null : this)
                            .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_FREE));
                }
            }
        } else {

            // Logged-out non-member: the header count comes from earnedExercises, which is empty
            // after the reset above, so it shows 0.
            if (!MembershipStatus.isUserMember()) {

                if (isInBottomSheet()) {
                    items.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));


                    items.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    items.add(new ComicItem()
                            .withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.S))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                // When logged out, the share button opens the login dialog instead of sharing.
                items.add(new MaterialButtonItem()
                        .withText(getString(R.string.share_link))
                        .withClickListener(this::loggedOutInviteClicked)
                        .withMarginTop(getSpacing(Spacing.M)));
            } else {
                // Logged-out member: the header is fixed at 0 used passes, because no friend data
                // is requested without login.
                items.add(new ReferralPassesHeaderItem(0, NUM_PASSES_AVAILABLE)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                items.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withMargins(0, getSpacing(Spacing.M), 0, getSpacing(Spacing.S)));


                items.add(new MaterialButtonItem()
                        .withText(getString(R.string.invite_friends))
                        .withFullWidth()
                        .withClickListener(this::inviteButtonClicked));
            }
        }

        // The footer adds bottom padding to full-screen lists only.
        if (!isInBottomSheet()) {
            items.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
        }

        return items;
    }

    /**
     * Every refresh in this fragment uses the same dispatch method, which replaces the data rather
     * than patching it.
     */
    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    /**
     * Follow and relation buttons on profile rows are handled by the base fragment, together with
     * the source the row was tagged with.
     */
    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType type, FriendsFollowing.FollowingSource source) {
        onListItemActionClicked(profile, type, source);
    }

    /**
     * Any connection refresh or change refetches the whole referral data set, which then rebuilds
     * the list through onReferredFriendsAcquired.
     */
    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    @Override
    public void onConnectionChanged(String connectionId, ROConnectionStatus connectionStatus) {
        fetchDataFromApi();
    }

    @Override
    public void onProfileImageClicked(String imageUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }

    /**
     * The own profile opens with only its id. Other profiles also pass their string form and a
     * referrer chosen by membership, guest pass or free.
     */
    @Override
    public void onPersonClicked(ROProfile profile) {
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId());
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId(),
                    profile.toString(),
                    MembershipStatus.isUserMember() ? Referrer.REFERRALS_GUEST_PASS.getValue() : Referrer.REFERRALS_FREE.getValue());
        }
    }

    /**
     * Replaces both lists with the server result and rebuilds, so friends removed on the server
     * disappear from the list.
     */
    @Override
    public void onReferredFriendsAcquired(ROReferredFriends referredFriends) {
        freeExercisesFriends = referredFriends.getFreeExercisesReferredFriends();
        guestPassFriends = referredFriends.getGuestPassReferredFriends();
        refreshRecyclerView();
    }

    /**
     * Receives the broadcast sent through the chooser's IntentSender once the user picks a share
     * target. It is static with a public no-argument constructor, so the framework can create it
     * without a fragment instance.
     */
    public static class InviteReceiver extends BroadcastReceiver {
        public InviteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // The chosen component is turned into text with String.valueOf, so a missing entry
                // is logged as the text null rather than throwing.
                Object receiver = intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
                String arg = String.valueOf(receiver);
                AnalyticsController.getInstance().sendEvent(new FriendInvited(arg, Referrer.REFERRALS));
            }
        }
    }

    /**
     * Ignored unless the fragment is resumed. Otherwise it shows the refresh spinner, redraws the
     * menu for the new login state, rebuilds the list and lets the login handler finish.
     */
    @Override
    public void onTokenAcquired(boolean isSuccessful) {
        if (!isResumed()) {
            return;
        }

        toggleSwipeRefreshingLayout(true);
        getBaseActivity().invalidateOptionsMenu();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);

        loginHandler.handleTokenAcquired(isSuccessful);
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // A login result can arrive as bundled information instead of through
        // passedActivityResult. It is repackaged into an Intent so the same login handler path
        // processes it.
        BaseBundle bundle = getBundledInformation();

        if (bundle != null) {

            String receivedAuthIdToken = bundle.getString("AUTH_ID");
            String accessToken = bundle.getString("ACCESS_TOKEN");
            String userEmail = bundle.getString("EMAIL");

            // Only a bundle that carries an auth id is consumed. Other bundles are left in place.
            if (receivedAuthIdToken != null) {

                if (loginHandler != null) {
                    Intent data1 = new Intent();
                    data1.putExtra("AUTH_ID", receivedAuthIdToken);
                    data1.putExtra("ACCESS_TOKEN", accessToken);
                    data1.putExtra("EMAIL", userEmail);
                    loginHandler.handleActivityResult(42001, 42002, data1);
                }

                // Clearing the bundle stops the same login result from being handled again on the
                // next resume.
                setBundledInformation(null);
            }
        }

        // Rebuilds on each resume so membership or login changes made elsewhere show up. The
        // screen title is set only in full-screen mode.
        refreshRecyclerView();

        if (!isInBottomSheet()) {
            setTitle(getString(R.string.invite_friends));
        }
    }

    /**
     * After the account loads, the list is rebuilt. Sharing still needs another tap, since
     * onShareLinkClicked only requested the account.
     */
    @Override
    public void onAccountFetched() {
        refreshRecyclerView();
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginHandler != null) {
            loginHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only non-silent commands show an error through the login handler. Every error still reaches
     * the base class.
     */
    @Override
    public void onConnectionError(final RequestServerError error, final String command) {

        if (ErrorHandler.isNonSilentRequest(command)) {
            loginHandler.handleConnectionError(error);
        }

        super.onConnectionError(error, command);
    }

    @Override
    public void onLoginFail() {

    }

    /**
     * Download completion refreshes the list whether or not it succeeded.
     */
    @Override
    public void onAllAssetsDownloaded(boolean isSuccess, boolean shouldShowUninterruptedToast) {
        refreshRecyclerView();
    }

    //click helpers

    private void inviteFriendsClickedWhenLoggedOut() {
        //launch the login dialog if not already logged in
        loginHandler.launchSelectLoginDialog(Referrer.REFERRALS, false);
    }

    /**
     * Both share buttons lead to onShareLinkClicked. There is one method reference for the member
     * button and one for the non-member button.
     */
    private void sharePressed(View view) {
        onShareLinkClicked();
    }

    private void shareClicked(View view) {
        onShareLinkClicked();
    }

    /**
     * Returns Unit.INSTANCE because the Kotlin row factory expects a function returning Unit.
     */
    private Unit exerciseItemClicked(Integer integer) {
        onExerciseClicked(integer);
        return Unit.INSTANCE;
    }

    private void loggedOutInviteClicked(View view) {
        inviteFriendsClickedWhenLoggedOut();
    }

    private void inviteButtonClicked(View view) {
        inviteFriendsClickedWhenLoggedOut();
    }

    /**
     * Checks the synthetic workout before opening details. While it is downloading, it notifies,
     * marks downloading and rebuilds. If not downloaded, it rebuilds, notifies and marks not
     * downloaded. Otherwise it opens exercise details with every exercise id as JSON and the
     * tapped index as a string.
     */
    private void onExerciseClicked(int index) {
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloading(true);
                refreshRecyclerView();
                break;
            case WORKOUT_NOT_DOWNLOADED:
                refreshRecyclerView();
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloaded(false);
                break;
            default:
                // The bounds and null check guards only the analytics event; the detail screen
                // opens either way.
                if (workout.getExercises().size() > index && workout.getExercises().get(index) != null) {
                    AnalyticsController.getInstance().sendEvent(
                            new ExerciseDetailDisplayed(Referrer.REFERRALS, null,
                                    workout.getExercises().get(index).getNameResName(), workout.getExerciseIds().get(index)));
                }

                WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.EXERCISE_DETAILS,
                        new Gson().toJson(workout.getExerciseIds()),
                        String.valueOf(index),
                        AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout));
        }
    }

    /**
     * With a non-empty referral link, it opens a chooser and sends two analytics events. Without
     * one, it shows the spinner and requests the account, and the user must tap again once it
     * arrives.
     */
    private void onShareLinkClicked() {
        if (user.getReferralLink() != null && !user.getReferralLink().equals("")) {
            Intent inviteReceiver = new Intent(getActivity(), InviteReceiver.class);

            PendingIntent inviteReceiverPendingIntent;
            // From Android 12, a PendingIntent must declare mutability. It is mutable so the
            // chooser can add the chosen component extra that InviteReceiver reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                inviteReceiverPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, inviteReceiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                inviteReceiverPendingIntent = PendingIntent.getBroadcast(getActivity(), 0, inviteReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Intent shareIntent = ShareUtils.getReferFriendsIntent(requireActivity(), user.getReferralLink(), MembershipStatus.isUserMember());

            startActivity(Intent.createChooser(shareIntent, getString(R.string.invite), inviteReceiverPendingIntent.getIntentSender()));

            // The share option follows membership: guest pass for members, free exercises
            // otherwise.
            AnalyticsController.getInstance().sendEvent(new Share(
                    MembershipStatus.isUserMember() ?
                            Share.Option.REFERRALS_GUEST_PASS :
                            Share.Option.REFERRALS_FREE,
                    Referrer.REFERRALS));
            AnalyticsController.getInstance().sendEvent(new ReferralsShareLinkTapped());
        } else {
            toggleSwipeRefreshingLayout(true);

            getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
        }
    }

}
