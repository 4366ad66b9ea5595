/*
 * Shows the user's blocked profiles as a count title followed by one row per blocked profile, or
 * an empty-state comic when there are none, always ending with a footer. The profiles come either
 * from a JSON string argument given to newInstance and parsed in onCreateView, or, when that
 * parses to null, from the GET_BLOCKED API command. Its result arrives later on the event bus in
 * onProfileListAcquired. The fragment subscribes to three bus events in onCreate and unsubscribes
 * in onDestroy. Connection changes update the local list and recount the blocked entries before
 * redrawing.
 */
package com.zenveria.seven.legacy.ui.fragment.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.ArrayList;
import java.util.List;

public class FriendsBlockedUsersFragment extends FriendsBaseRecyclerFragment implements
        ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnRelationStatusClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileConnectionChangedListener {

    private static final String ARG_BLOCKED_PROFILES = "com.zenveria.seven.legacy.ui.fragment.friends.FriendsBlockedUsersFragment.ARG_BLOCKED_PROFILES";

    /**
     * The same array is used to subscribe and unsubscribe, so both calls cover the same events.
     */
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.REFRESH_CONNECTIONS,
    };

    /**
     * Null until parsed from the arguments or delivered by the API; getAdapterData treats null
     * like an empty list.
     */
    private List<ROProfile> blockedProfiles = null;
    /**
     * Shown in the title; set from the list size on load, but recounted over BLOCKED entries only
     * after a connection change.
     */
    private int numBlockedProfiles = 0;

    public FriendsBlockedUsersFragment() {

    }

    /**
     * blockedProfiles is expected to be a JSON list readable by ROProfile's Gson; null makes
     * onCreateView fetch from the API.
     */
    public static FriendsBlockedUsersFragment newInstance(String blockedProfiles) {
        FriendsBlockedUsersFragment fragment = new FriendsBlockedUsersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BLOCKED_PROFILES, blockedProfiles);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void fetchDataFromApi(){
        // The result is not returned here; it arrives later through onProfileListAcquired.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_BLOCKED);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        ArrayList<AdapterItem> data = new ArrayList<>();

        // A null or empty list shows the comic instead of the title and rows.
        if(blockedProfiles != null && !blockedProfiles.isEmpty()) {
            data.add(new TitleItem()
                    .withText(getString(R.string.num_blocked_users, numBlockedProfiles))
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));


            for (ROProfile profile : blockedProfiles) {
                // Only profiles whose connection is still BLOCKED get a row, so an unblocked
                // profile drops out of the list while staying in blockedProfiles.
                if (profile.getConnection() != null && profile.getConnection().getConnectionStatus() == ROConnectionStatus.BLOCKED) {
                    data.add(new ProfileRowItem(
                            ProfileRowItem.ActionType.BLOCKED_USERS, profile)
                            .withPersonClickedListener(this)
                            .withRelationStatusClickListener(this)
                    );
                }
            }
        }else{
            data.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withImageResource(R.drawable.friends_nobodyblocked)
                    .withTitleText(getString(R.string.nobody_blocked_title))
                    .withDescriptionText(getString(R.string.nobody_blocked_desc))
            );
        }

        // The footer is added in both branches.
        data.add(new FooterItem()
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        return data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing here means bus events can arrive before the view exists; the handlers check
        // isValid first.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) view.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));


        // Without arguments neither parsing nor a fetch happens here; a later REFRESH_CONNECTIONS
        // event still calls fetchDataFromApi.
        Bundle bundle = getArguments();

        if (bundle != null) {
            String profiles = bundle.getString(ARG_BLOCKED_PROFILES);
            // Gson returns null for a null JSON string, which sends the fragment to the API
            // instead.
            blockedProfiles = ROProfile.getGson().fromJson(profiles, ROProfile.LIST_TYPE);

            if(blockedProfiles == null){
                fetchDataFromApi();
            }else{
                numBlockedProfiles = blockedProfiles.size();
                refreshRecyclerView();
            }
        }

        setTitle(getString(R.string.blocked_users));

        return setupWithBaseView(view);
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // The own profile opens with only its id; other profiles also pass the profile's toString
        // and the blocked-list referrer value.
        if(profile.isMe()){
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString()});
        }else{
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString(), profile.toString(), Referrer.BLOCKED_USER_LIST.getValue()});
        }
    }

    @Override
    public void onProfileImageClicked(String profileImageUrl) {
        ProfileImageDialog profileImageDialog = ProfileImageDialog.newInstance(getActivity());
        profileImageDialog.openDialog(profileImageUrl, false);
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus profileType, boolean isProfileIdIncludedInDataSet) {
        // Profile lists of other connection types share this event and are ignored, as is any list
        // that arrives while the fragment is not valid.
        if (!isValid() || profileType != ROConnectionStatus.BLOCKED) {
            return;
        }

        this.blockedProfiles = profiles;
        this.numBlockedProfiles = profiles.size();
        refreshRecyclerView();
    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus newStatus) {
        if (!isValid()) {
            return;
        }

        // The base helper updates that profile's status in the list; the count is then rebuilt
        // over BLOCKED entries only, so unblocking one of three profiles shows 2.
        blockedProfiles = changeConnectionTypeForUserInProfileList(blockedProfiles, profileId, newStatus);
        numBlockedProfiles = 0;

        if(blockedProfiles != null){
            for(ROProfile profile : blockedProfiles){
                if(profile.getConnection() != null && profile.getConnection().getConnectionStatus() == ROConnectionStatus.BLOCKED){
                    numBlockedProfiles++;
                }
            }
        }

        refreshRecyclerView();
    }

    @Override
    public void refreshRecyclerView() {
        // Every refresh replaces the whole adapter data and then stops the swipe spinner.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void refreshConnections(){
        // Reached on a REFRESH_CONNECTIONS event; it requests the blocked list again.
        fetchDataFromApi();
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource actionSource) {
        // Relation button taps are handled by the base class, which receives the list type and the
        // source of the action.
        onListItemActionClicked(profile, listType, actionSource);
    }
}
