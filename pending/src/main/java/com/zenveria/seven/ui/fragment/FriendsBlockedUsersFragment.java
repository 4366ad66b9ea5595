/*
 * Shows the user's blocked profiles in a swipe-refreshable list. Data comes first from a JSON
 * argument; if that parses to null, the GET_BLOCKED command is sent and the result arrives through
 * the API event bus, which the fragment joins in onCreate and leaves in onDestroy.
 * Connection-change events rewrite the list and recount the profiles that are still blocked. Only
 * blocked profiles become rows, and a null or empty list shows a placeholder illustration instead.
 * Every refresh replaces the whole data set and stops the swipe-refresh indicator.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.ArrayList;
import java.util.List;

public class FriendsBlockedUsersFragment extends FriendsBaseRecyclerFragment implements
        ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnRelationStatusClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileConnectionChangedListener {

    /**
     * Bundle key for the JSON list of blocked profiles handed to newInstance.
     */
    private static final String ARG_BLOCKED_PROFILES = "com.zenveria.seven.ui.fragment.FriendsBlockedUsersFragment.ARG_BLOCKED_PROFILES";
    /**
     * The same array is used to subscribe and to unsubscribe, so the two calls always cover the
     * same events.
     */
    private static final ApiEventType[] apiUiEvents = {ApiEventType.PROFILE_LIST_ACQUIRED, ApiEventType.PROFILE_CONNECTION_CHANGED, ApiEventType.REFRESH_CONNECTIONS};

    /**
     * Number shown in the title. onProfileListAcquired sets it to the size of the whole received
     * list, while onConnectionChanged counts only entries that are still blocked.
     */
    private int numBlockedProfiles = 0;
    private List<ROProfile> blockedProfiles = null;

    /**
     * Expects a JSON string that ROProfile's Gson can parse into a profile list.
     */
    public static FriendsBlockedUsersFragment newInstance(String blockedProfiles) {
        FriendsBlockedUsersFragment fragment = new FriendsBlockedUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BLOCKED_PROFILES, blockedProfiles);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fetchDataFromApi() {
        // The command returns nothing here; the blocked list comes back later through
        // onProfileListAcquired.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_BLOCKED);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> dataSet = new ArrayList<>();
        if (blockedProfiles != null && !blockedProfiles.isEmpty()) {
            // Add title.
            dataSet.add(new TitleItem()
                    .withText(getString(R.string.num_blocked_users, numBlockedProfiles))
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));

            for (ROProfile profile : blockedProfiles) {
                // A profile whose connection is missing or no longer BLOCKED is left out of the
                // rows, even though it may still be counted in the title.
                if (profile.getConnection() != null && profile.getConnection().getConnectionStatus() == ROConnectionStatus.BLOCKED) {
                    dataSet.add(new ProfileRowItem(ProfileRowItem.ActionType.BLOCKED_USERS, profile)
                            .withPersonClickedListener(this)
                            .withRelationStatusClickListener(this));
                }
            }
        } else {
            dataSet.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withImageResource(R.drawable.friends_nobodyblocked)
                    .withTitleText(getString(R.string.nobody_blocked_title))
                    .withDescriptionText(getString(R.string.nobody_blocked_desc)));
        }

        dataSet.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        return dataSet;
    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus status) {
        // Skips the update when the fragment is not valid, so the list is not rebuilt for a
        // fragment that is not in a usable state.
        if (!isValid())
            return;

        // The base-class helper returns the list with the status of the given profile changed; the
        // count is then rebuilt from that result.
        blockedProfiles = changeConnectionTypeForUserInProfileList(blockedProfiles, profileId, status);
        numBlockedProfiles = 0;
        if (blockedProfiles != null) {
            for (ROProfile profile : blockedProfiles) {
                if (profile.getConnection() != null && profile.getConnection().getConnectionStatus() == ROConnectionStatus.BLOCKED) {
                    numBlockedProfiles++;
                }
            }
        }
        refreshRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        // With no arguments at all, neither the list nor a fetch is started, and the screen stays
        // empty until a refresh event arrives.
        Bundle args = getArguments();
        if (args != null) {
            blockedProfiles = ROProfile.getGson().fromJson(args.getString(ARG_BLOCKED_PROFILES), ROProfile.LIST_TYPE);
            // A null parse result falls back to asking the API for the blocked list.
            if (blockedProfiles == null) {
                fetchDataFromApi();
            } else {
                numBlockedProfiles = blockedProfiles.size();
                refreshRecyclerView();
            }
        }

        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.blocked_users));

        return v;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the superclass teardown so no bus event reaches this fragment after
        // destruction.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // Tapping your own profile opens the self-profile screen. Any other profile opens the
        // profile screen with the profile string and the blocked-list referrer.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE, new String[]{profile.toString(), Referrer.BLOCKED_USER_LIST.getValue()});
        }
    }

    @Override
    public void onProfileImageClicked(String profileIconUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(profileIconUrl, false);
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus type, boolean noMoreDataAvailable) {
        // The bus is shared with other list types, so lists for any status other than BLOCKED are
        // ignored.
        if (!isValid() || type != ROConnectionStatus.BLOCKED)
            return;

        blockedProfiles = profiles;
        numBlockedProfiles = profiles.size();
        refreshRecyclerView();
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource followingSource) {
        // Delegates to the base class, which handles the action for the tapped profile, such as
        // unblocking.
        onListItemActionClicked(profile, listType, followingSource);
    }

    /**
     * Triggered by the REFRESH_CONNECTIONS event; it simply fetches the list again.
     */
    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    /**
     * Every refresh path in this class goes through here, so each one rebuilds the full data set
     * and then hides the swipe-refresh spinner.
     */
    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        toggleSwipeRefreshingLayout(false);
    }

}
