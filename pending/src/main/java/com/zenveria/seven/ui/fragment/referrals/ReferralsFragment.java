/*
 * Builds a referral screen as a recycler list whose rows depend on whether the user is logged in,
 * whether they are a member, and whether the list sits in a bottom sheet. Members see how many of
 * a fixed number of guest passes friends have redeemed, plus their invited friends; non-members
 * see exercises earned through referred friends and the friends who joined. onCreate subscribes to
 * API and download events, onCreateView fetches data when online, and the resulting callbacks
 * store the friend lists and rebuild every row through getAdapterData. Sharing needs a referral
 * link on the user; without one, the account is fetched first. Earned exercises are wrapped in a
 * synthetic workout whose download state decides what tapping an exercise does.
 */
package com.zenveria.seven.ui.fragment.referrals;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.core.WorkoutKtx;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriend;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsShareLinkTapped;
import com.zenveria.seven.service.analytics.events.social.FriendInvited;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.social.Share;
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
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
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.ShareUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import unnamed.AnalyticsTracker;
import unnamed.AppServices;

/**
 * Implements the listener interfaces so that the API event bus, the app event bus, the login
 * helper and the profile rows can call back into it, mostly to refetch or rebuild the list.
 */
public class ReferralsFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ReferredFriendsListener, ProfileRowItem.OnPersonClickedListener, ApiUiEventBus.AcquireTokenResultListener, ApiUiEventBus.ConnectionErrorListener, LoginHandler.LoginHandlerListener, EventBus.AllDownloadsCompleteListener, ApiUiEventBus.AccountGetListener, ApiUiEventBus.ProfileConnectionChangedListener, ProfileRowItem.OnRelationStatusClickListener {

    /**
     * Cap on guest passes: the header shows the redeemed count against it, and the share button is
     * dropped once that count reaches it. For example, 5 redeemed of 5 shows no button.
     */
    private static final int NUM_PASSES_AVAILABLE = 5;
    /**
     * Passed both to subscribeToEvents in onCreate and to unsubscribeFromEvents in onDestroy, so
     * the two calls always cover the same events.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.REFERRED_FRIENDS_ACQUIRED,
            ApiEventType.REFRESH_CONNECTIONS,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.SIGNOUT_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.ACCOUNT_GET
    };
    /**
     * App-bus events, paired between onCreate and onDestroy in the same way as the API events.
     */
    private static final EventType[] UI_EVENTS = {EventType.DOWNLOAD_COMPLETED};

    private ExerciseManager exerciseManager;
    private User user;
    private ROInstructorModel instructorModel;
    /**
     * Resolved from Koin on first getValue, which only setExerciseStateProperties calls.
     */
    private final Lazy<AssetDownloadManager> assetDownloadManagerLazy = KoinJavaComponent.inject(AssetDownloadManager.class);

    /**
     * Referred friends shown to non-members. The list is replaced whole by
     * onReferredFriendsAcquired and stays empty until the first response, so early renders list no
     * friends.
     */
    private List<ROReferredFriend> freeExercisesFriends = new ArrayList<>();
    /**
     * Guest-pass friends shown to members. All are listed, but only those with a redeemedAt value
     * count toward the used passes.
     */
    private List<ROReferredFriend> guestPassFriends = new ArrayList<>();
    /**
     * Rebuilt on every getAdapterData call. A row's position in it is the index later passed to
     * onExerciseClicked and used to look up the same exercise in the synthetic workout.
     */
    private List<Exercise> earnedExercises = new ArrayList<>();
    private LoginHandler loginHandler;

    /**
     * Download flags for the earned exercises, set in setExerciseStateProperties and changed by
     * onExerciseClicked.
     */
    private WorkoutCalculatedProperties properties;
    private WorkoutStartHandler workoutStartHandler;
    /**
     * Synthetic workout holding the earned exercises. It stays null until a logged-in non-member
     * render builds it.
     */
    private Workout workout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions are made in onCreate rather than with the view, so API results that arrive
        // while the view is gone still update the fields; onDestroy undoes them.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        AppServices.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        // Data managers are bound to the fragment's Realm, which is also used for the current user
        // and the workout start handler.
        exerciseManager = ExerciseManager.newInstance(getRealm());

        instructorModel = AppPreferences.getInstance(getContext()).getWSConfig().getInstructorModel();

        // Read once. The referral-link checks in fetchDataFromApi and onShareLinkClicked both read
        // this object.
        this.user = UserManager.newInstance(getRealm()).getCurrentUser();

        // One handler both starts logins and receives their results, through passedActivityResult,
        // onResume and the token and error callbacks.
        loginHandler = new LoginHandler(getBaseActivity(), this);

        properties = new WorkoutCalculatedProperties();

        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());

        setHomePressHook(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        setRecyclerView(view.findViewById(R.id.recyclerView));

        // Offline, nothing is requested and the list is built from the empty friend lists.
        if (AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        // In a bottom sheet the list gets its own background colour.
        if (isInBottomSheet()) {
            getRecyclerView().setBackgroundResource(R.color.background_front_content);
        }

        return setupWithBaseView(view);
    }

    @Override
    public void fetchDataFromApi() {
        // Logged-out users get nothing fetched; their rows are static. A null or empty referral
        // link also triggers an account fetch, whose result arrives in onAccountFetched.
        if (isUserLoggedIn()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_REFERRED_FRIENDS);
            if (user.getReferralLink() == null || user.getReferralLink().equals("")) {
                getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
            }
        }
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        AppServices.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> adapterData = new ArrayList<>();
        // Reset before each rebuild so repeated refreshes do not stack duplicate exercises.
        earnedExercises =  new ArrayList<>();

        // Bottom sheets get a drag handle and title up top, and the branches below skip friend
        // lists, earned-exercise rows and the footer there.
        if (isInBottomSheet()) {
            adapterData.add(new BottomSheetDragHandleItem());
            adapterData.add(new TitleItem().withText(getString(R.string.invite_friends))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Overline_Secondary)
                    .withTopPadding(getSpacing(Spacing.S)));
        }
        if (isUserLoggedIn()) {
            List<ROProfile> freeExercisesProfiles = new ArrayList<>();

            if (MembershipStatus.isUserMember()) {
                List<ROProfile> guestPassProfiles = new ArrayList<>();

                // Counts only friends who redeemed. For example, 3 invited with 2 redeemed gives a
                // header of 2 of 5, and the share button still shows.
                for (ROReferredFriend friend : guestPassFriends) {
                    if (friend.getRedeemedAt() != null) {
                        guestPassProfiles.add(friend.getProfile());
                    }
                }

                adapterData.add(new ReferralPassesHeaderItem(guestPassProfiles.size(), NUM_PASSES_AVAILABLE)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));
                adapterData.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                if (guestPassProfiles.size() < NUM_PASSES_AVAILABLE) {
                    adapterData.add(new MaterialButtonItem()
                            .withText(getString(R.string.share_link))
                            .withClickListener(view -> onShareLinkClicked())
                            .withMarginTop(getSpacing(Spacing.XS)));
                }

                // Every guest-pass friend is listed, including those who have not redeemed yet.
                if (!guestPassFriends.isEmpty()&&!isInBottomSheet()) {
                    adapterData.add(new TitleItem().withText(getString(R.string.invited_friends))
                            .withTopPadding(getSpacing(Spacing.M))
                            .withBottomPadding(getSpacing(Spacing.XS)));
                    for (ROReferredFriend freeExercisesFriend : guestPassFriends) {
                        ROProfile profile = freeExercisesFriend.getProfile();
                        // Profiles whose isPerigee() is true get the DELETED_USER row type and no
                        // click listeners; others get follow actions and this fragment as
                        // listener.
                        adapterData.add(new ProfileRowItem(profile.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, profile)
                                .withPersonClickedListener(profile.isPerigee() ? null : this)
                                .withRelationStatusClickListener(profile.isPerigee() ? null : this)
                                .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_GUEST_PASS));
                    }
                }
            } else {
                // Each friend adds a profile row, but only positive exercise IDs add an exercise.
                // For example, IDs 12, 0 and 7 give 3 profiles and 2 exercises. getExerciseById
                // results are stored as returned, so entries may be null.
                for (ROReferredFriend referredFriend: freeExercisesFriends) {
                    if (referredFriend.getExerciseID() > 0) {
                        earnedExercises.add(exerciseManager.getExerciseById(referredFriend.getExerciseID()));
                    }
                    freeExercisesProfiles.add(referredFriend.getProfile());
                }

                // Must run after earnedExercises is filled, because it copies that list into the
                // synthetic workout.
                setExerciseStateProperties();

                if (isInBottomSheet()) {
                    // The bottom sheet shows a compact count of earned exercises; full screen
                    // shows the illustrated explainer instead.
                    adapterData.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                    adapterData.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    adapterData.add(new ComicItem()
                            .withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.XS))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                // Non-members always get a share button, since earned exercises have no cap here.
                adapterData.add(new MaterialButtonItem().withText(getString(R.string.share_link))
                        .withClickListener(view -> onShareLinkClicked()));

                if (!earnedExercises.isEmpty()&&!isInBottomSheet()) {
                    adapterData.add(new TitleItem()
                            .withText(getString(R.string.earned_exercises))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withBottomPadding(getSpacing(Spacing.XS)));

                    adapterData.add(new TextItem(getString(R.string.earned_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                            .withBottomMargin(getSpacing(Spacing.XS)));

                    // The index i is kept even when null entries are skipped, so a row's position
                    // still matches its place in the workout's exercise list.
                    for (int i = 0; i < earnedExercises.size(); i++) {
                        Exercise exercise = earnedExercises.get(i);
                        if (exercise != null) {
                            // The Kotlin callback must return Unit, so the Java lambda returns
                            // Unit.INSTANCE.
                            adapterData.add(ListItemExerciseDetail.Companion.forData(requireContext(), exercise, i, true, instructorModel, position -> {
                                onExerciseClicked(position);
                                return Unit.INSTANCE;
                            }, null));
                        }
                    }
                }
            }

            // freeExercisesProfiles is only filled in the non-member branch, so this section never
            // appears for members.
            if (!freeExercisesProfiles.isEmpty()&&!isInBottomSheet()) {
                adapterData.add(new TitleItem().withText(getString(R.string.friends_joined))
                        .withTopPadding(getSpacing(Spacing.L))
                        .withBottomPadding(getSpacing(Spacing.XS)));
                for (ROProfile profile : freeExercisesProfiles) {
                    adapterData.add(new ProfileRowItem(profile.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, profile)
                            .withPersonClickedListener(profile.isPerigee() ? null : this)
                            .withRelationStatusClickListener(profile.isPerigee() ? null : this)
                            .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_FREE));
                }
            }
        } else {
            // Logged out, no friend data is shown and the button opens login instead of sharing.
            // earnedExercises was just reset, so the count shown is 0.
            if (!MembershipStatus.isUserMember()) {
                if (isInBottomSheet()) {
                    adapterData.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                    adapterData.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    adapterData.add(new ComicItem()
                            .withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.S))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                adapterData.add(new MaterialButtonItem().withText(getString(R.string.share_link))
                        .withClickListener(view -> inviteFriendsClickedWhenLoggedOut())
                        .withMarginTop(getSpacing(Spacing.M)));
            } else {
                // Logged-out members see 0 of the available passes used.
                adapterData.add(new ReferralPassesHeaderItem(0, NUM_PASSES_AVAILABLE)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));
                adapterData.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withMargins(0, getSpacing(Spacing.M), 0, getSpacing(Spacing.S)));
                adapterData.add(new MaterialButtonItem().withText(getString(R.string.invite_friends))
                        .withFullWidth()
                        .withClickListener(view -> inviteFriendsClickedWhenLoggedOut()));
            }
        }

        // The footer is added only on the full screen.
        if (!isInBottomSheet()) {
            adapterData.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
        }

        return adapterData;
    }

    @Override
    public void refreshRecyclerView() {
        // All no-argument refreshes in this class go through this dispatch method.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void onReferredFriendsAcquired(ROReferredFriends referredFriends) {
        // Both lists are replaced before one rebuild, so the member and non-member sections stay
        // consistent with the same response.
        freeExercisesFriends = referredFriends.getFreeExercisesReferredFriends();
        guestPassFriends = referredFriends.getGuestPassReferredFriends();
        refreshRecyclerView();
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource followingSource) {
        onListItemActionClicked(profile, listType, followingSource);
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // The user's own profile opens without a referrer. Other profiles carry a referrer chosen
        // by current membership, matching the section they were listed in.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId());
        } else {
            Referrer referrer = MembershipStatus.isUserMember() ? Referrer.REFERRALS_GUEST_PASS : Referrer.REFERRALS_FREE;
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId(), profile.toString(), referrer.getValue());
        }
    }

    @Override
    public void onProfileImageClicked(String link) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(link, false);
    }

    @Override
    public void onTokenAcquired(boolean success) {
        // Token results that arrive while the fragment is not resumed are dropped. Otherwise the
        // spinner starts, the menu and list are refreshed, and then the login handler finishes the
        // flow.
        if (!isResumed()) {
            return;
        }
        toggleSwipeRefreshingLayout(true);
        getBaseActivity().invalidateOptionsMenu();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        loginHandler.handleTokenAcquired(success);
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onConnectionError(@NonNull RequestServerError error, String calledFrom) {
        // Only non-silent requests reach the login handler, but the base class always receives the
        // error.
        if (ErrorHandler.isNonSilentRequest(calledFrom)) {
            loginHandler.handleConnectionError(error);
        }
        super.onConnectionError(error, calledFrom);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login details handed over in the bundle are replayed into the login handler as an
        // activity result with fixed codes. The bundle is then cleared so the next resume does not
        // replay them. A bundle without AUTH_ID is left in place.
        BaseBundle bundledInformation = getBundledInformation();
        if (bundledInformation != null) {
            Intent intent = new Intent();
            String authId = bundledInformation.getString("AUTH_ID");
            String accessToken = bundledInformation.getString("ACCESS_TOKEN");
            String email = bundledInformation.getString("EMAIL");

            if (authId != null) {
                if (loginHandler != null) {
                    intent.putExtra("AUTH_ID", authId);
                    intent.putExtra("ACCESS_TOKEN", accessToken);
                    intent.putExtra("EMAIL", email);
                    loginHandler.handleActivityResult(42001, 42002, intent);
                }
                setBundledInformation(null);
            }
        }

        // Rebuilt on every resume, so changes in login or membership made elsewhere show up.
        refreshRecyclerView();

        if (!isInBottomSheet()) setTitle(getString(R.string.invite_friends));
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler is created in onCreate, so the null check only matters for results delivered
        // before that.
        if (loginHandler != null) {
            loginHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    @Override
    public void onConnectionChanged(String userId, ROConnectionStatus connectionStatus) {
        fetchDataFromApi();
    }

    private void onShareLinkClicked() {
        // Without a link, the account is fetched and the spinner shown. onAccountFetched only
        // rebuilds the list, so the user must tap again to share.
        if (user.getReferralLink() != null && !user.getReferralLink().equals("")) {
            int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            // From Android 12 (API 31), a PendingIntent must declare its mutability or creation
            // throws. Older versions do not have FLAG_MUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlags |= PendingIntent.FLAG_MUTABLE;
            }
            // InviteReceiver is told which app the user picked in the chooser
            IntentSender intentSender = PendingIntent.getBroadcast(getActivity(), 0, new Intent(getActivity(), InviteReceiver.class), intentFlags).getIntentSender();

            // The chooser reports the picked target to InviteReceiver through the sender. Both
            // analytics events fire as soon as the chooser opens, before any choice.
            Intent intent = Intent.createChooser(ShareUtils.getReferFriendsIntent(requireActivity(), user.getReferralLink(), MembershipStatus.isUserMember()), getString(R.string.invite), intentSender);
            startActivity(intent);
            AnalyticsTracker.getController().sendEvent(new Share(MembershipStatus.isUserMember() ? Share.Option.REFERRALS_GUEST_PASS : Share.Option.REFERRALS_FREE, Referrer.REFERRALS));
            AnalyticsTracker.getController().sendEvent(new ReferralsShareLinkTapped());
        } else {
            toggleSwipeRefreshingLayout(true);
            getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
        }
    }

    private void onExerciseClicked(int index) {
        // Evaluates the synthetic workout from the last render. Downloading and not-downloaded
        // states update the flags and refresh the list; any other state opens the exercise.
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloading(true);
                refreshRecyclerView();
                return;
            case WORKOUT_NOT_DOWNLOADED:
                refreshRecyclerView();
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloaded(false);
                return;
            default:
                // Analytics is sent only when the index is in range and the exercise exists, but
                // the details screen opens either way, with all exercise IDs as JSON and the index
                // as a string.
                if (workout.getExercises().size() > index && workout.getExercises().get(index) != null) {
                    AnalyticsTracker.getController().sendEvent(new ExerciseDetailDisplayed(Referrer.REFERRALS, null, workout.getExercises().get(index).getNameResName(), workout.getExerciseIds().get(index)));
                }
                WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.EXERCISE_DETAILS, new Gson().toJson(workout.getExerciseIds()), String.valueOf(index), AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout));
        }
    }

    @Override
    public void onAccountFetched() { refreshRecyclerView(); }

    /**
     * Static and public so the system can create it through the no-argument constructor when the
     * chooser broadcast arrives.
     */
    public static class InviteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // The chosen component is turned into text with String.valueOf, so a missing extra
                // is sent as "null" and does not throw.
                Object value = intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
                AnalyticsTracker.getController().sendEvent(new FriendInvited(String.valueOf(value), Referrer.REFERRALS));
            }
        }
    }

    @Override
    public void onAllAssetsDownloaded(boolean workoutsDownloaded, boolean soundsDownloaded) {
        refreshRecyclerView();
    }

    private void inviteFriendsClickedWhenLoggedOut() {
        // Logged-out taps open login rather than sharing, because sharing needs the user's
        // referral link.
        loginHandler.launchSelectLoginDialog(Referrer.REFERRALS, false);
    }

    private void setExerciseStateProperties() {
        // The workout exists only so the shared workout download checks and start evaluation can
        // run on the earned exercises; it uses local ID -1, backend ID 0, Rewarded access and
        // current timestamps.
        workout = new Workout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());
        RealmList<Exercise> exercises = new RealmList<>();
        exercises.addAll(earnedExercises);
        workout.setExercises(exercises);
        properties.setDownloading(WorkoutKtx.isDownloading(workout, requireContext(), getAppPreferences(), assetDownloadManagerLazy.getValue()));
        // Downloaded is true only when no download is in progress and the assets are present, so
        // the two flags are never both true.
        properties.setDownloaded(!properties.isDownloading() && WorkoutKtx.isDownloaded(workout, requireContext(), getAppPreferences().getWSConfig()));
    }
}
