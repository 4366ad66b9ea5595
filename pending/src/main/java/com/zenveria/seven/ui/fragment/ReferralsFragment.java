/*
 * Builds a referral screen as a recycler list whose contents depend on whether the user is logged
 * in and whether the user is a member. onCreate subscribes to API and download events and loads
 * the current user, the exercise manager and helpers. onCreateView then requests referred friends,
 * and the account when no referral link is stored, if the device has connectivity. The API
 * callbacks store the returned friend lists or trigger refetches, and each ends in
 * refreshRecyclerView, which has the base class rebuild the list from getAdapterData. Members see
 * guest-pass progress and invited friends. Non-members see earned exercises wrapped in a rewarded
 * Workout so a tap can open exercise details, and share taps open a system chooser whose pick
 * InviteReceiver logs.
 */
package com.zenveria.seven.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.core.os.BuildCompat;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriend;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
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
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ShareUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Callbacks for the event interfaces arrive through the subscriptions made in onCreate. The
 * ProfileRowItem listeners are attached per row in getAdapterData and are left null for profiles
 * where isPerigee() is true.
 */
public class ReferralsFragment extends FriendsBaseRecyclerFragment implements
        ApiUiEventBus.ReferredFriendsListener, ProfileRowItem.OnPersonClickedListener,
        ApiUiEventBus.AcquireTokenResultListener, ApiUiEventBus.ConnectionErrorListener, LoginHandler.LoginHandlerListener,
        EventBus.AllDownloadsCompleteListener, ApiUiEventBus.AccountGetListener,
        ApiUiEventBus.ProfileConnectionChangedListener, ProfileRowItem.OnRelationStatusClickListener {

    /**
     * Upper bound on guest passes; members see the share button only while fewer than this many
     * passes have a redeemed timestamp.
     */
    private static final int NUM_PASSES_AVAILABLE = 5;

    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, which keeps
     * the two calls paired.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
        ApiEventType.REFERRED_FRIENDS_ACQUIRED,
        ApiEventType.REFRESH_CONNECTIONS,
        ApiEventType.ACQUIRE_TOKEN_RESULT,
        ApiEventType.SIGNOUT_RESULT,
        ApiEventType.CONNECTION_ERROR,
        ApiEventType.ACCOUNT_GET
    };

    /**
     * DOWNLOAD_COMPLETED drives onAllAssetsDownloaded, which rebuilds the list so the download
     * state of earned exercises is read again.
     */
    private static final EventType[] UI_EVENTS = new EventType[] {
        EventType.DOWNLOAD_COMPLETED
    };

    /**
     * Both friend lists are replaced wholesale by onReferredFriendsAcquired. They start empty so
     * getAdapterData can run before any response arrives.
     */
    private List<ROReferredFriend> freeExercisesFriends = new ArrayList<>();
    private List<ROReferredFriend> guestPassFriends = new ArrayList<>();
    /**
     * Rebuilt on each getAdapterData call from freeExercisesFriends. setExerciseStateProperties
     * copies it in order into workout, so an index here matches an index in the workout's exercise
     * list.
     */
    private List<Exercise> earnedExercises = new ArrayList<>();
    private LoginHandler loginHandler;
    private User user;

    /**
     * Holds the earned exercises; rebuilt by setExerciseStateProperties and read by
     * onExerciseClicked, so it only holds data after the logged-in non-member branch of
     * getAdapterData has run.
     */
    private Workout workout;
    private ExerciseManager exerciseManager;
    private ROInstructorModel instructorModel;
    private WorkoutStartHandler workoutStartHandler;
    /**
     * Download flags for the earned-exercises workout, set in setExerciseStateProperties and
     * changed again in onExerciseClicked.
     */
    private WorkoutCalculatedProperties properties;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscriptions are made before onCreateView sends any request, so responses to those
        // requests reach this fragment.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        exerciseManager = ExerciseManager.newInstance(getRealm());
        instructorModel = AppPreferences.getInstance(getContext())
                .getWSConfig().getInstructorModel();

        // Read once here; fetchDataFromApi and onShareLinkClicked both check its referral link.
        user = UserManager.newInstance(getRealm()).getCurrentUser();

        // Created here so onResume, passedActivityResult, onTokenAcquired, onConnectionError and
        // the logged-out share buttons can pass login work to it.
        loginHandler = new LoginHandler(getBaseActivity(), this);
        properties = new WorkoutCalculatedProperties();
        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());
        setHomePressHook(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, !isInBottomSheet());
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));

        // Without connectivity no request is sent, and the list is built from the empty initial
        // friend lists.
        if (AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        // Inside a bottom sheet the list gets the front-content background colour.
        if(isInBottomSheet()){
            getRecyclerView().setBackgroundResource(R.color.background_front_content);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Both buses are unsubscribed before super.onDestroy, so they stop delivering events to
        // this fragment once it is destroyed.
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        super.onDestroy();
    }

    @Override
    public void fetchDataFromApi() {
        // Logged-out users send no requests; getAdapterData shows them a login prompt instead of
        // friend data.
        if (isUserLoggedIn()) {
            getApiCoordinator().initCommand(SocialCoordinator.Command.GET_REFERRED_FRIENDS);

            // An account fetch is also queued when no referral link is stored, because
            // onShareLinkClicked needs that link. Null and the empty string are treated alike.
            if (user.getReferralLink() == null || user.getReferralLink().equals("")) {
                getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
            }
        }
    }

    @Override
    public void onReferredFriendsAcquired(final ROReferredFriends fetched) {
        // Both lists are replaced, not merged, and the list is then rebuilt.
        freeExercisesFriends = fetched.getFreeExercisesReferredFriends();
        guestPassFriends = fetched.getGuestPassReferredFriends();
        refreshRecyclerView();
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType type, FriendsFollowing.FollowingSource source) {
        onListItemActionClicked(profile, type, source);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // Items are added in this order: the optional bottom-sheet header, then one of four
        // branches chosen by login and membership, then the friends-joined section, then a footer
        // when outside a bottom sheet.
        List<AdapterItem> items = new ArrayList<>();
        // Reset on every rebuild so that repeated refreshes do not append the same exercises
        // twice.
        earnedExercises = new ArrayList<>();

        if (isInBottomSheet()) {
            items.add(new BottomSheetDragHandleItem());

            items.add(new TitleItem().withText(getString(R.string.invite_friends))
                    .withTextStyleMain(R.style.TextAppearance_Seven_Overline_Secondary)
                    .withTopPadding(getSpacing(Spacing.S)));
        }

        if (isUserLoggedIn()) {
            List<ROProfile> otherPeopleProfiles = new ArrayList<>();
            if(MembershipStatus.isUserMember()) {
                List<ROProfile> profileList = new ArrayList<>();
                int numGuestPassesUsed = 0;

                // Only friends with a redeemed timestamp count as used passes. For example, three
                // invited friends of whom two redeemed give a header of 2 and keep the share
                // button, since 2 < 5.
                for(ROReferredFriend profile :  guestPassFriends){
                    if(profile.getRedeemedAt() != null){
                        profileList.add(profile.getProfile());
                        numGuestPassesUsed++;
                    }
                }

                items.add(new ReferralPassesHeaderItem(profileList.size(), 5)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                items.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                // Once five or more passes are redeemed the share button is left out.
                if(numGuestPassesUsed < NUM_PASSES_AVAILABLE) {
                    items.add(new MaterialButtonItem()
                        .withText(getString(R.string.share_link))
                        .withClickListener(view -> onShareLinkClicked())
                        .withFullWidth()
                        .withMarginTop(getSpacing(Spacing.XS)));
                }
                // The invited-friends section lists every guest-pass friend, redeemed or not, and
                // is shown only outside the bottom sheet.
                if(guestPassFriends.size() > 0 && !isInBottomSheet()) {
                    items.add(new TitleItem().withText(getString(R.string.invited_friends))
                            .withTopPadding(getSpacing(Spacing.M))
                            .withBottomPadding(getSpacing(Spacing.XS)));

                    for (ROReferredFriend profile : guestPassFriends) {
                        ROProfile p = profile.getProfile();
                        // Rows for profiles where isPerigee() is true use DELETED_USER and get no
                        // click listeners, so taps on them reach none of this fragment's handlers.
                        items.add(new ProfileRowItem(
                                p.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, p)
                                .withPersonClickedListener(p.isPerigee() ? null : this)
                                .withRelationStatusClickListener(p.isPerigee() ? null : this)
                                .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_GUEST_PASS));
                    }
                }
            } else {
                // Every free-exercise friend is listed under friends joined, but only friends with
                // a positive exercise ID add an exercise.
                for(ROReferredFriend friend :  freeExercisesFriends){
                    if(friend.getExerciseID() > 0) {
                        // Entries are kept even when the lookup yields null. The loop below skips
                        // null entries while its index i stays aligned with the workout's exercise
                        // list.
                        earnedExercises.add(exerciseManager.getExerciseById(friend.getExerciseID()));
                    }

                    otherPeopleProfiles.add(friend.getProfile());
                }

                // Must run after earnedExercises is filled, because it copies that list into the
                // workout and then reads its download state.
                setExerciseStateProperties();

                if(isInBottomSheet()) {
                    // The bottom sheet shows a compact count of earned exercises; outside it, an
                    // illustrated block takes its place.
                    items.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                    items.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    items.add(new ComicItem().withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.XS))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                items.add(new MaterialButtonItem()
                        .withText(getString(R.string.share_link))
                        .withFullWidth()
                        .withClickListener(view -> onShareLinkClicked()));

                // The earned-exercises section appears only outside the bottom sheet, and only
                // when at least one exercise was added.
                if(earnedExercises.size() > 0 && !isInBottomSheet()) {
                    items.add(new TitleItem().withText(getString(R.string.earned_exercises))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withBottomPadding(getSpacing(Spacing.XS)));

                    items.add(new TextItem(getString(R.string.earned_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                            .withBottomMargin(getSpacing(Spacing.XS)));

                    for (int i = 0; i < earnedExercises.size(); i++) {
                        Exercise ex = earnedExercises.get(i);

                        if (ex == null) continue;

                        // Index i is passed as the row position and comes back to
                        // onExerciseClicked, where it indexes both the workout's exercises and its
                        // exercise IDs.
                        items.add(ListItemExerciseDetail.Companion.forData(
                                requireContext(),
                                ex, i, true, instructorModel,
                                position -> {
                                    onExerciseClicked(position);
                                    return Unit.INSTANCE;
                                }, null));
                    }
                }
            }

            // otherPeopleProfiles is filled only in the non-member branch, so members never see
            // this section.
            if(otherPeopleProfiles.size() > 0 && !isInBottomSheet()) {
                items.add(new TitleItem().withText(getString(R.string.friends_joined))
                        .withTopPadding(getSpacing(Spacing.L))
                        .withBottomPadding(getSpacing(Spacing.XS)));

                for (ROProfile p : otherPeopleProfiles) {
                    items.add(new ProfileRowItem(
                            p.isPerigee() ? ProfileRowItem.ActionType.DELETED_USER : ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, p)
                            .withPersonClickedListener(p.isPerigee() ? null : this)
                            .withRelationStatusClickListener(p.isPerigee() ? null : this)
                            .withFollowingSource(FriendsFollowing.FollowingSource.REFERRALS_FREE));
                }
            }
        } else {
            if (!MembershipStatus.isUserMember()){
                if(isInBottomSheet()) {
                    // earnedExercises was reset at the top of this method, so the count here is
                    // always zero.
                    items.add(new ReferralEarnExercisesItem(earnedExercises.size())
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                    items.add(new TextItem(getString(R.string.earn_exercises_desc))
                            .withTextAppearance(R.style.TextAppearance_Seven_Body2)
                            .withMargins(0, getSpacing(Spacing.S), 0, 0));
                } else {
                    items.add(new ComicItem().withImageResource(R.drawable.invitefriends_emptystate)
                            .withTitleText(getString(R.string.earn_exercises))
                            .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                            .withDescriptionText(getString(R.string.earn_exercises_desc))
                            .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                            .withBottomPadding(getSpacing(Spacing.S))
                            .withTopPadding(getSpacing(Spacing.L))
                            .withSideMargins(getSpacing(Spacing.M)));
                }

                // Logged-out share taps open the login choice instead of the share chooser.
                items.add(new MaterialButtonItem()
                        .withText(getString(R.string.share_link))
                        .withFullWidth()
                        .withClickListener(view -> inviteFriendsClickedWhenLoggedOut())
                        .withMarginTop(getSpacing(Spacing.M)));
            }else {
                // Logged-out members see a header with zero passes used out of five.
                items.add(new ReferralPassesHeaderItem(0, 5)
                        .withMargins(0, getSpacing(Spacing.S), 0, 0));

                items.add(new TextItem(getString(R.string.give_a_friend_access_to_club))
                        .withMargins(0, getSpacing(Spacing.M), 0, getSpacing(Spacing.S)));

                items.add(new MaterialButtonItem().withText(getString(R.string.invite_friends))
                        .withFullWidth()
                        .withClickListener(view -> inviteFriendsClickedWhenLoggedOut()));
            }
        }

        // The footer is added only outside the bottom sheet.
        if (!isInBottomSheet()) {
            items.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
        }

        return items;
    }

    /**
     * Wraps the earned exercises in a new Workout with local ID -1, backend ID 0 and Rewarded
     * access stamped with the current time, so WorkoutStartHandler and the download checks can
     * treat them as one workout.
     */
    private void setExerciseStateProperties() {
        workout = new Workout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());

        // setExercises takes a RealmList; exercises are added in the same order as earnedExercises
        // so click positions line up.
        RealmList<Exercise> exercises = new RealmList<>();
        exercises.addAll(earnedExercises);
        workout.setExercises(exercises);

        // Downloading is checked first, and downloaded is set only when not downloading, so the
        // two flags are never both true here.
        properties.setDownloading(workout.isDownloading(getContext()));
        properties.setDownloaded(!properties.isDownloading() && workout.isDownloaded(getContext()));
    }

    @Override
    public void onAllAssetsDownloaded(boolean allSuccessful, boolean atLeastOneNewlyDownloaded) {
        refreshRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login credentials can arrive in the fragment's bundle. They are copied into an Intent
        // and passed to the login handler as an activity result with fixed request and result
        // codes.
        BaseBundle bundle = getBundledInformation();
        if (bundle != null) {
            Intent info = new Intent();
            String authId = bundle.getString("AUTH_ID");
            String accessToken = bundle.getString("ACCESS_TOKEN");
            String email = bundle.getString("EMAIL");

            if (authId != null) {
                if (loginHandler != null) {
                    info.putExtra("AUTH_ID", authId);
                    info.putExtra("ACCESS_TOKEN", accessToken);
                    info.putExtra("EMAIL", email);
                    loginHandler.handleActivityResult(42001, 42002, info);
                }
                // The bundle is cleared even when no login handler exists, so the same credentials
                // are not processed again on the next resume.
                setBundledInformation(null);
            }
        }

        // The list is rebuilt on every resume so it reflects the current login and membership
        // state.
        refreshRecyclerView();

        // The toolbar title is changed only when the fragment is not inside a bottom sheet.
        if (!isInBottomSheet()) {
            getSevenAppBarLayout().changeToolbarTitle(getString(R.string.invite_friends));
        }
    }

    private void inviteFriendsClickedWhenLoggedOut() {
        // Opens the login choice with REFERRALS as the referrer; no share happens on this path.
        loginHandler.launchSelectLoginDialog(null, Referrer.REFERRALS, false);
    }

    @Override
    public void onTokenAcquired(boolean firstFlag) {
        // Ignored when the fragment is not resumed; onResume rebuilds the list anyway when it next
        // runs.
        if (!isResumed()) return;
        toggleSwipeRefreshingLayout(true);
        getBaseActivity().invalidateOptionsMenu();
        // Rebuilds the list with the logged-in layout before passing the first-login flag on to
        // the login handler.
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        loginHandler.handleTokenAcquired(firstFlag);
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onConnectionError(RequestServerError serverError) {
        // The login handler sees the error before the base class handles it.
        loginHandler.handleConnectionError(serverError);
        super.onConnectionError(serverError);
    }

    @Override
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped if the login handler was never created.
        if (loginHandler != null) {
            loginHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshConnections() {
        // A REFRESH_CONNECTIONS event refetches referred friends, and the account if the link is
        // missing, rather than only redrawing the list.
        fetchDataFromApi();
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // The user's own profile opens MY_PROFILE. Other profiles open PROFILE with the profile's
        // string form and a referrer picked by membership, matching the section the row came from.
        if(profile.isMe()){
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        }else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE,
                profile.toString(),
                (MembershipStatus.isUserMember() ?
                        Referrer.REFERRALS_GUEST_PASS : Referrer.REFERRALS_FREE).getValue());
        }
    }

    @Override
    public void onProfileImageClicked(final String url){
        // Opens the profile image dialog for the given URL, with false as the second argument.
        ProfileImageDialog.newInstance(getActivity()).openDialog(url, false);
    }

    private void onExerciseClicked(int positionClicked){
        // Checks the earned-exercises workout before opening details. Both not-ready outcomes
        // notify the activity and update the stored flags instead of opening anything.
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
                // Analytics are sent only when the position is in range and the exercise is
                // non-null, but the details screen opens in either case.
                if(workout.getExercises().size() > positionClicked &&
                        workout.getExercises().get(positionClicked) != null) {
                    AnalyticsController.getInstance().sendEvent(
                            new ExerciseDetailDisplayed(
                                    Referrer.REFERRALS,
                                    null,
                                    workout.getExercises().get(positionClicked).getNameResName(),
                                    workout.getExerciseIds().get(positionClicked)));
                }

                // The details screen receives all exercise IDs serialized to JSON by Gson, plus
                // the tapped index as a string.
                WorkoutBrowsableActivity.startActivity(
                        getContext(),
                        InnerFragmentType.EXERCISE_DETAILS,
                        new Gson().toJson(workout.getExerciseIds()),
                        String.valueOf(positionClicked),
                        AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout));

                break;
        }
    }

    private void onShareLinkClicked(){
        // Without a referral link the tap instead shows the refresh indicator and fetches the
        // account. onAccountFetched only rebuilds the list, so the user must tap again to share.
        if (user.getReferralLink() != null && !user.getReferralLink().equals("")) {
            // From API 22 the chooser can report the picked app through an IntentSender, so
            // FriendInvited is sent by InviteReceiver. Older versions send it at once with a null
            // component.
            if (Build.VERSION.SDK_INT >= 22) {
                // The receiver reports which app was chosen in the share sheet
                Intent intent = new Intent(getActivity(), InviteReceiver.class);
                // Android 12 and later require a mutability flag on PendingIntents, so
                // FLAG_MUTABLE is added there to let the chooser fill in the chosen component.
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across taps.
                final PendingIntent pendingInvite =
                        BuildCompat.isAtLeastS() ?
                        PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                startActivity(Intent.createChooser(ShareUtils.getReferFriendsIntent(
                        requireActivity(), user.getReferralLink(), MembershipStatus.isUserMember()),
                        getString(R.string.invite), pendingInvite.getIntentSender()));
            } else {
                startActivity(Intent.createChooser(ShareUtils.getReferFriendsIntent(
                        requireActivity(), user.getReferralLink(), MembershipStatus.isUserMember()),
                        getString(R.string.invite)));
                AnalyticsController.getInstance().sendEvent(new FriendInvited(null, Referrer.REFERRALS));
            }

            // Share and ReferralsShareLinkTapped are sent on both API paths once the chooser has
            // been started.
            AnalyticsController.getInstance().sendEvent(new Share(
                    MembershipStatus.isUserMember() ?
                            Share.Option.REFERRALS_GUEST_PASS :
                            Share.Option.REFERRALS_FREE, Referrer.REFERRALS));
            AnalyticsController.getInstance().sendEvent(new ReferralsShareLinkTapped());
        } else {
            toggleSwipeRefreshingLayout(true);
            getApiCoordinator().initCommand(AccountCoordinator.Command.GET_ACCOUNT);
        }
    }

    @Override
    public void onAccountFetched() {
        // Rebuilds the list after the account arrives; this does not open the share sheet by
        // itself.
        refreshRecyclerView();
    }

    @Override
    public void onConnectionChanged(String friendId, ROConnectionStatus connection) {
        // Any connection change refetches the referral data from the API.
        fetchDataFromApi();
    }

    /**
     * Target of the PendingIntent built in onShareLinkClicked; it logs FriendInvited with the
     * component the user picked in the chooser.
     */
    public static class InviteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // String.valueOf turns a missing component into the text "null" instead of
                // throwing.
                String chosen = String.valueOf(intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT));
                AnalyticsController.getInstance().sendEvent(new FriendInvited(
                        chosen, Referrer.REFERRALS));
            }
        }
    }

    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }
}
