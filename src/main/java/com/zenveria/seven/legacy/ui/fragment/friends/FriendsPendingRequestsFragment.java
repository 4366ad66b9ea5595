package com.zenveria.seven.legacy.ui.fragment.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendsRequestDialogListener;

/**
 * Shows either follow requests this user sent or requests others sent to them, as chosen by the
 * type argument. The list is kept in step with connection events from the API event bus.
 */
public class FriendsPendingRequestsFragment extends FriendsBaseRecyclerFragment
        implements ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnPendingRequestClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileReversedConnectionDeletedListener,
        ApiUiEventBus.ProfileConnectionChangedListener {

    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
            ApiEventType.REFRESH_CONNECTIONS
    };

    public static final int TYPE_REQUESTS_FROM_ME = 1;
    public static final int TYPE_REQUESTS_FROM_OTHERS = 2;
    private static final String TYPE_ARG = "com.zenveria.seven.legacy.ui.fragment.FriendsPendingRequestsFragment.TYPE_ARG";
    private static final String PROFILES_ARG = "com.zenveria.seven.legacy.ui.fragment.FriendsPendingRequestsFragment.PROFILES_ARG";

    /**
     * Used when the fragment has no arguments, and as the default for a missing type argument.
     */
    private int mType = TYPE_REQUESTS_FROM_ME;
    private List<ROProfile> pendingRequests = null;

    private int numPendingRequests = 0;

    public static FriendsPendingRequestsFragment newInstance(int type, String profilesJson) {
        FriendsPendingRequestsFragment fragment = new FriendsPendingRequestsFragment();

        // Supply the request type and the serialized profiles as arguments.
        Bundle args = new Bundle();
        args.putInt(TYPE_ARG, type);
        args.putString(PROFILES_ARG, profilesJson);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This subscription is paired with the unsubscribe in onDestroy. REFRESH_CONNECTIONS leads
        // to a refetch through refreshConnections.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt(TYPE_ARG, TYPE_REQUESTS_FROM_ME);
            // Gson returns null for a missing (null) JSON string, and then the list is fetched
            // from the API instead. Reading the arguments here re-applies them every time the view
            // is recreated.
            pendingRequests = ROProfile.getGson().fromJson(args.getString(PROFILES_ARG), ROProfile.LIST_TYPE);
            if(pendingRequests == null) {
                fetchDataFromApi();
            } else {
                numPendingRequests = pendingRequests.size();
                refreshRecyclerView();
            }

            // Type values other than the two constants leave the title unset.
            switch (mType){
                case TYPE_REQUESTS_FROM_ME:
                    setTitle(getString(R.string.pending_requests));
                    break;
                case TYPE_REQUESTS_FROM_OTHERS:
                    setTitle(getString(R.string.follow_requests));
                    break;
            }
        }

        return setupWithBaseView(v);
    }

    @Override
    public void fetchDataFromApi() {
        // A type other than the two constants fetches nothing.
        if(mType == TYPE_REQUESTS_FROM_OTHERS) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        } else if(mType == TYPE_REQUESTS_FROM_ME) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        }
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        ArrayList<AdapterItem> adapterItems = new ArrayList<>();

        if(pendingRequests != null) {
            String titleString;
            if(mType == FriendsPendingRequestsFragment.TYPE_REQUESTS_FROM_OTHERS) {
                // The count is passed both as the plural quantity and as the format argument. It
                // must stay equal to the list size, which removeUserFromPendingRequests maintains.
                titleString = getResources().getQuantityString(R.plurals.num_follower_requests, numPendingRequests, numPendingRequests);
            } else {
                titleString = getResources().getQuantityString(R.plurals.num_sent_requests, numPendingRequests, numPendingRequests);
            }

            adapterItems.add(new TitleItem()
                    .withText(titleString)
                    .withTopPadding(getSpacing(Spacing.M))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            // Any type other than TYPE_REQUESTS_FROM_ME gets the actions for requests from others.
            ProfileRowItem.ActionType actionType = (mType == TYPE_REQUESTS_FROM_ME) ? ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_ME : ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_OTHERS;
            for(ROProfile profile : pendingRequests) {
                adapterItems.add(new ProfileRowItem(actionType, profile)
                        .withPersonClickedListener(this)
                        .withPendingRequestClickListener(this));
            }

            adapterItems.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
        }

        return adapterItems;
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profileList, ROConnectionStatus status, boolean fromDB) {
        // The list must not be null, since its size is taken right away. The status and fromDB
        // values are not used.
        pendingRequests = profileList;
        numPendingRequests = profileList.size();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus newStatus) {
        // Any connection change for a listed profile removes it, whatever the new status is.
        removeUserFromPendingRequests(profileId);
    }

    @Override
    public void onReverseConnectionDeleted(String profileId) {
        removeUserFromPendingRequests(profileId);
    }

    /**
     * Removes only the first entry with a matching id, and decrements the count alongside it. The
     * break also avoids skipping an element after the index shift. It does nothing when the list
     * is null or the id is absent.
     */
    private void removeUserFromPendingRequests(String profileId) {
        if(pendingRequests != null) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                if (pendingRequests.get(i).getId().equals(profileId)) {
                    numPendingRequests--;
                    pendingRequests.remove(i);
                    refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity())
                .getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onAcceptClicked(final ROProfile profile) {
        //Accept the request from the user with the given profile, after confirmation.
        if(mType == TYPE_REQUESTS_FROM_OTHERS) {
            ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.accept_follow_request))
                    .setPositiveButton(getString(R.string.accept));

            // For strangers, the neutral "accept and follow back" button replaces the cancel
            // button, so that dialog has no negative button.
            if(profile.isStranger()){
                dialog.setNeutralButton(getString(R.string.accept_and_follow_back));
            } else {
                dialog.setNegativeButton(getString(R.string.cancel));
            }

            dialog.setButtonListener(new FriendsRequestDialogListener(this, profile, (byte) 0));
            dialog.showDialog();
        }
    }

    @Override
    public void onCancelClicked(final ROProfile profile) {
        if(mType == TYPE_REQUESTS_FROM_OTHERS) {

            ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.decline_follow_request))
                    .setPositiveButton(getString(R.string.decline))
                    .setNeutralButton(getString(R.string.block_user, profile.getUsername()))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener(new FriendsRequestDialogListener(this, profile, (byte) 1))
                    .showDialog();

        //Cancel a friend request sent to the user with the given profileId, if any.
        } else if(mType == TYPE_REQUESTS_FROM_ME){
            // Withdrawing one's own sent request happens without a confirmation dialog.
            onProfileActionClicked(profile, ProfileActions.Type.REMOVE_FOLLOWING_REQUEST);
        }
    }

    @Override
    public void onPersonClicked(final ROProfile profile) {
        // Launch Activity for Theirs' Profile fragment
        if(profile.isMe()) {
            // For the user's own profile only the id is passed. Other profiles also pass the
            // serialized profile and the pending-request referrer.
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString()});
        } else {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.OTHERS_PROFILE,
                    new String[] {profile.getId().toString(), profile.toString(), Referrer.FRIENDS_PENDING_REQUEST.getValue()});
        }
    }

    @Override
    public void onProfileImageClicked(String url) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(url, false);
    }

    /**
     * These static forwarders let the dialog listener reach the private choice handlers.
     */
    public static void forwardAcceptRequestChoice(FriendsPendingRequestsFragment fragment, final ROProfile profile, final String message, final ConfirmationDialog.ButtonType buttonType){
        fragment.handleAcceptChoice(profile, message, buttonType);
    }

    /**
     * Positive accepts the request. Neutral accepts first and then follows back with an organic
     * source. Negative takes no action and only redraws the list.
     */
    private void handleAcceptChoice(final ROProfile profile, final String message, final ConfirmationDialog.ButtonType buttonType){
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
        } else if (buttonType == ConfirmationDialog.ButtonType.NEUTRAL) {
            onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
            onProfileActionClicked(profile, ProfileActions.Type.FOLLOW, FriendsFollowing.FollowingSource.ORGANIC);
        } else if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        }
    }

    public static void forwardDeclineRequestChoice(FriendsPendingRequestsFragment fragment, final ROProfile profile, final String message, final ConfirmationDialog.ButtonType buttonType){
        fragment.handleDeclineChoice(profile, message, buttonType);
    }

    /**
     * Neutral declines first and then blocks. Negative only redraws the list.
     */
    private void handleDeclineChoice(final ROProfile profile, final String message, final ConfirmationDialog.ButtonType buttonType){
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
        } else if (buttonType == ConfirmationDialog.ButtonType.NEUTRAL) {
            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
            onProfileActionClicked(profile, ProfileActions.Type.BLOCK);
        } else if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        }
    }
}
