/*
 * Lists the one-on-one challenge invites the signed-in user has sent that are still pending, in a
 * pull-to-refresh recycler. fetchDataFromApi turns the refresh spinner on and asks the social
 * coordinator for challenges. When the bus delivers CHALLENGES_LIST_ACQUIRED,
 * onChallengesListAcquired turns the spinner off and refreshes the recycler. getAdapterData builds
 * the rows from the challenge manager, which is created in onCreate. The event subscription lasts
 * from onCreate to onDestroy, and onResume refreshes the list again and sets the toolbar title.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeProfileItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;

public class SentChallengeInvitesFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ChallengesListAcquiredListener {

    /**
     * Only the challenge-list event is subscribed to; the same array is used to unsubscribe, so
     * both calls cover the same set.
     */
    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.CHALLENGES_LIST_ACQUIRED
    };

    /**
     * Assigned in onCreate, so getAdapterData must not be called before onCreate has run.
     */
    private ROOneOnOneChallengeManager challengeManager;

    @Override
    public void fetchDataFromApi() {
        // The spinner stays on until onChallengesListAcquired switches it off, so a request that
        // never produces the event leaves it spinning.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> list = new ArrayList<>();

        // The list always begins with a small spacer and ends with the footer, so with no pending
        // invites it holds just these two items.
        list.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));

        List<ROOneOnOneChallenge> sentInvites = challengeManager.getPendingSentInvites(getMyProfile().getId());
        for (ROOneOnOneChallenge challenge : sentInvites){
            // Each row shows the invited account and the invite's expiry time, which is formatted
            // with the hosting activity.
            list.add(new ChallengeProfileItem(challenge.getToAccountShort(), challenge.getInviteExpiresAt(requireActivity()), new ChallengeProfileItem.OnPersonClickedListener() {
                @Override
                public void onPersonClicked(ROShortProfile roShortProfile) {
                    // Compares against the cached profile in app preferences, so tapping my own
                    // entry opens MY_PROFILE instead of a profile looked up by id.
                    if (roShortProfile.getId().equals(getAppPreferences().getMyCachedProfile().getId())){
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
                    } else {
                        // The profile id and the referrer value are passed as string arguments in
                        // this order.
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID,
                                new String[]{String.valueOf(roShortProfile.getId()), Referrer.SENT_CHALLENGE_INVITES.getValue()});
                    }
                }

                @Override
                public void onProfileImageClicked(String s) {
                    // Opens the image dialog with the string the row hands over; the false flag is
                    // passed through unchanged.
                    ProfileImageDialog.newInstance(getActivity()).openDialog(s, false);
                }
            }));
        }

        list.add(new FooterItem()
                .withLabel(getString(R.string.you_can_challenge_up_to_5_same_time))
                .withTopPadding(getSpacing(Spacing.S))
                .withBottomPadding(getSpacing(Spacing.L)));

        return list;
    }

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challengesList) {
        // Only updates the UI while isValid() is true; otherwise the event is ignored and the
        // spinner is left as it is.
        if (isValid()) {
            toggleSwipeRefreshingLayout(false);
            refreshRecyclerView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unsubscribe in onDestroy so the bus stops calling this fragment once it
        // is destroyed.
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);

        setRecyclerView((com.zenveria.seven.ui.view.SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        return v;
    }

    @Override
    public void onDestroy() {
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redrawing on every resume means the list reflects the manager's current data when the
        // user returns to this screen.
        refreshRecyclerView();

        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.sent_invites));
    }

}
