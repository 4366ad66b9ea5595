/*
 * Lists the profiles the user follows so that each one can be challenged to a one-on-one duel, and
 * adds a sticky footer for sharing a challenge invite link. The fragment subscribes to API UI
 * events in onCreate and drops them in onDestroy. onCreateView either starts the following-list
 * request or redraws from profiles it already holds, and onProfileListAcquired stores the result
 * and redraws. A challenge tap sets challengeRequestInProgress and shows the spinner until
 * onChallengeAcquired clears both. The footer button shares a stored invite link, or first
 * requests one and resumes from onChallengeLinkAcquired.
 */
package com.zenveria.seven.ui.fragment;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.os.BuildCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.FriendInvited;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeLimitReached;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TextItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.view.ShareInviteLinkView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class DuelAFriendFragment extends FriendsBaseRecyclerFragment implements ProfileRowItem.OnPersonClickedListener, ProfileRowItem.OnRelationStatusClickListener, ApiUiEventBus.ProfileListListener, ApiUiEventBus.ChallengeAcquiredListener, ApiUiEventBus.ChallengeLinkAcquiredListener, ApiUiEventBus.ChallengeLinkRemovedListener {

    /**
     * Built in onCreateView. getAdapterData reads its height for a spacer row, so the footer must
     * exist before the friend rows are built.
     */
    private ShareInviteLinkView footerView;

    /**
     * Null means the list has not been received yet, and onCreateView uses that to decide whether
     * to fetch. The field outlives the view, so a recreated view redraws without a new request.
     */
    private List<ROProfile> profiles = null;
    /**
     * Set by onRelationButtonClicked and checked in onChallengeAcquired, so only a challenge
     * started from this screen stops the spinner and redraws.
     */
    private boolean challengeRequestInProgress = false;

    /**
     * The same array is passed to subscribe and unsubscribe. CHALLENGE_LINK_REMOVED is not listed,
     * so onChallengeLinkRemoved is not subscribed through it.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.CHALLENGE_ACQUIRED,
            ApiEventType.CHALLENGE_LINK_ACQUIRED,
    };

    /**
     * Receives the broadcast the share chooser sends after the user picks a target, and logs the
     * invite with that target.
     */
    public static class InviteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getExtras() != null) {
                // String.valueOf turns a missing component into the text "null" rather than a null
                // reference.
                String sentFrom = String.valueOf(intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT));
                AnalyticsController.getInstance().sendEvent(new FriendInvited(sentFrom, Referrer.SEVEN_DAY_CHALLENGES));
            }
        }
    }

    private void initInviteAndChallengeFriend() {
        // A stored link lets the chooser open at once. Without one, a link is requested, and
        // onChallengeLinkAcquired calls this method again.
        if (getAppPreferences().getChallengeInviteLink() != null) {
            // From API 22 the chooser accepts an IntentSender that reports the chosen target, so
            // analytics is sent from InviteReceiver. Older versions log straight away with a null
            // source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent intent = new Intent(getActivity(), InviteReceiver.class);
                PendingIntent pendingIntent;
                // From Android 12 a PendingIntent must state its mutability. FLAG_MUTABLE lets the
                // system add EXTRA_CHOSEN_COMPONENT to the broadcast. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent across taps.
                if (BuildCompat.isAtLeastS()) {
                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                startActivity(Intent.createChooser(ShareUtils.getChallengeFriendsIntent(requireActivity(), getAppPreferences().getChallengeInviteLink()),
                        getString(R.string.invite), pendingIntent.getIntentSender()));
            } else {
                // Intent.EXTRA_CHOSEN_COMPONENT not available for this Android Version
                AnalyticsController.getInstance().sendEvent(new FriendInvited(null, Referrer.SEVEN_DAY_CHALLENGES));

                startActivity(Intent.createChooser(ShareUtils.getChallengeFriendsIntent(requireActivity(), getAppPreferences().getChallengeInviteLink()),
                        getString(R.string.invite)));
            }

        } else {
            // The spinner stays on until onChallengeLinkAcquired turns it off.
            toggleSwipeRefreshingLayout(true);
            getApiCoordinator().initCommand(SocialCoordinator.Command.CREATE_CHALLENGE_LINK);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to the fragment's lifetime rather than the view's, and paired with the unsubscribe
        // in onDestroy.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this,
                API_UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View baseView = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);
        final SevenRecyclerView recyclerView = baseView.findViewById(R.id.recycler_view);
        setRecyclerView(recyclerView);

        final SwipeRefreshLayout swipeRefreshLayout = baseView.findViewById(R.id.refresh_layout);
        setSwipeRefreshLayout(swipeRefreshLayout);

        footerView = new ShareInviteLinkView(requireActivity());
        footerView.setButtonListener(() -> initInviteAndChallengeFriend());
        addStickyFooterView(footerView);

        // Null profiles means first creation, so fetch with the spinner showing. Otherwise the
        // view was recreated and the held list is redrawn.
        if (profiles == null) {
            toggleSwipeRefreshingLayout(true);
            fetchDataFromApi();
        } else {
            refreshRecyclerView();
        }
        return baseView;
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        // Builds the whole row list again on each call. The challenge manager is created anew from
        // preferences, so rows show the current challenge state.
        final List<AdapterItem> list = new ArrayList<>();
        final ROOneOnOneChallengeManager challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
        if (profiles != null && !profiles.isEmpty()) {
            list.add(new TitleItem()
                    .withText(getString(R.string.friends))
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(CommonUtils.getPxFromDp(requireContext(), 4)));
            for (ROProfile profile : profiles) {
                ProfileRowItem.ActionType actionType = ProfileRowItem.ActionType.CHALLENGE_REQUEST;
                // A profile with an active challenge or a pending invite gets
                // CHALLENGE_IN_PROGRESS instead of the request action. Every other profile gets
                // CHALLENGE_REQUEST.
                if (challengeManager.isChallengingUser(profile.getId()) || challengeManager.isPendingInvite(profile.getId())) {
                    actionType = ProfileRowItem.ActionType.CHALLENGE_IN_PROGRESS;
                }
                list.add(new ProfileRowItem(actionType, profile)
                        .withRelationStatusClickListener(this)
                        .withPersonClickedListener(this));
            }
            list.add(new TextItem(getString(R.string.you_can_challenge_up_to_5_same_time))
                    .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                    .withTopMargin(getSpacing(Spacing.S)));
            list.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
            // The spacer takes the footer's current height, which is 0 if the footer has not been
            // laid out yet.
            list.add(new EmptyItem().withHeight(footerView.getHeight()));
        } else {
            // Both a null list and an empty list show this placeholder, with a button that leads
            // to adding friends.
            list.add(new ComicItem()
                    .withTopPadding(getSpacing(Spacing.XL))
                    .withBottomPadding(getSpacing(Spacing.M))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTitleText(getString(R.string.nobody_here))
                    .withDescriptionText(getString(R.string.connect_with_friends_and_inspire))
                    .withButtonText(getString(R.string.find_friends))
                    .withButtonClickListener(v -> WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ADD_FRIENDS)));
        }
        return list;
    }

    @Override
    public void fetchDataFromApi() {
        // The answer arrives in onProfileListAcquired.
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FOLLOWING, getMyProfile().getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle(R.string.duel_a_friend);
    }

    @Override
    public void onProfileImageClicked(String imageURI) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageURI, false);
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE, new String[]{profile.toString(), Referrer.CHALLENGE_A_FRIEND.getValue()});
        }
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this,
                API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onRelationButtonClicked(final ROProfile roProfile, final ProfileActions.ListType listName, final FriendsFollowing.FollowingSource source) {
        // Set before the action starts, so the resulting challenge event is recognised as this
        // screen's.
        challengeRequestInProgress = true;
        toggleSwipeRefreshingLayout(true);
        onListItemActionClicked(roProfile, listName, source);
    }

    @Override
    public void onProfileListAcquired(final List<ROProfile> followers, final ROConnectionStatus status, boolean called) {
        // Only the list is kept. The status and called arguments are not used.
        this.profiles = followers;
        refreshRecyclerView();
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void onChallengeAcquired(ROOneOnOneChallenge roOneOnOneChallenge) {
        // Challenge events that were not started here change nothing on this screen.
        if (challengeRequestInProgress) {
            challengeRequestInProgress = false;
            toggleSwipeRefreshingLayout(false);
            refreshRecyclerView();
        }
    }

    @Override
    public void onChallengeError(final ChallengeErrorType errorType) {
        // While the fragment is not valid and resumed, errors skip both analytics and the base
        // handling.
        if (!isValidAndResumed()) {
            return;
        }
        if (errorType == ChallengeErrorType.LIMIT_REACHED) {
            sendAnalyticsEvent(SevenDayChallengeLimitReached.referredFromSevenDayChallenge());
        }
        // The base class handles the error after the limit event has been logged.
        super.onChallengeError(errorType);
    }

    @Override
    public void onChallengeLinkAcquired(final String link) {
        // Re-entering the share method with the link now available opens the chooser.
        toggleSwipeRefreshingLayout(false);
        initInviteAndChallengeFriend();
    }

    @Override
    public void onChallengeLinkRemoved(boolean succeeded) {
        // Shall not be called
    }
}
