/*
 * Lists the pending one-on-one challenge invites that the current user has sent. fetchDataFromApi
 * shows the refresh spinner and issues GET_CHALLENGES. The CHALLENGES_LIST_ACQUIRED event then
 * hides the spinner and rebuilds the list. getAdapterData reads invites from
 * ROOneOnOneChallengeManager, not from the event payload. The event subscription lasts from
 * onCreate to onDestroy, and onResume redraws from already-held data.
 */
package com.zenveria.seven.ui.fragment.sentChallengeInvite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;

public class SentChallengeInvitesFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.ChallengesListAcquiredListener {

    /**
     * Shared by subscribe and unsubscribe so both cover the same events.
     */
    private static final ApiEventType API_UI_EVENTS[] = {
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
    };

    /**
     * Created in onCreate, before getAdapterData can need it.
     */
    private ROOneOnOneChallengeManager challengeManager;

    @Override
    public void fetchDataFromApi() {
        // The spinner stays on until onChallengesListAcquired turns it off.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CHALLENGES);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> content = new ArrayList<>();
        content.add(new EmptyItem().withHeight(getSpacing(Spacing.S)));
        // Filters by the current user's id so that only invites this user sent and that are still
        // pending appear.
        List<ROOneOnOneChallenge> invites = challengeManager.getPendingSentInvites(getMyProfile().getId());
        for (ROOneOnOneChallenge challenge : invites) {
            // Each row shows the recipient's short profile and the invite's expiry.
            content.add(new ChallengeProfileItem(challenge.getToAccountShort(), challenge.getInviteExpiresAt(requireActivity()), new ChallengeProfileItem.OnPersonClickedListener() {
                @Override
                public void onPersonClicked(@NonNull ROShortProfile profile) {
                    // Both branches open the OTHERS_PROFILE screen for the tapped profile id.
                    if(profile.getId().equals(getAppPreferences().getMyCachedProfile().getId())) {
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId());
                    } else {
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, profile.getId());
                    }
                }

                @Override
                public void onProfileImageClicked(String profileImageUrl) {
                    // Opens the full image using the URL the row provides.
                    ProfileImageDialog.newInstance(getActivity()).openDialog(profileImageUrl, false);
                }
            }));
        }
        content.add(new FooterItem()
                .withLabel(getString(R.string.you_can_challenge_up_to_5_same_time))
                .withTopPadding(getSpacing(Spacing.S))
                .withBottomPadding(getSpacing(Spacing.L))
        );
        return content;
    }

    // Overrides

    @Override
    public void onChallengesListAcquired(List<ROOneOnOneChallenge> challenges) {
        // The list payload is ignored; isValid guards against touching views after the fragment is
        // no longer usable.
        if(isValid()) {
            toggleSwipeRefreshingLayout(false);
            refreshRecyclerView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
        // Built from app preferences; it supplies the invites shown by getAdapterData.
        challengeManager = ROOneOnOneChallengeManager.newInstance(getAppPreferences());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView(v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout(v.findViewById(R.id.swipe_refresh_layout));
        return setupWithBaseView(v);
    }

    @Override
    public void onDestroy() {
        // Releases the subscription made in onCreate.
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the manager's current data on every resume without issuing a new API
        // request.
        refreshRecyclerView();
        setTitle(getString(R.string.sent_invites));
    }
}
