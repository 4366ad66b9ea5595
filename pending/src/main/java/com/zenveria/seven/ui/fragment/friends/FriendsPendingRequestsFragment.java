package com.zenveria.seven.ui.fragment.friends;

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
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pending follow requests, either sent by the current user or received from others. Rows are
 * removed as connection events arrive for listed profiles.
 */
public class FriendsPendingRequestsFragment extends FriendsBaseRecyclerFragment implements ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnPendingRequestClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileReversedConnectionDeletedListener,
        ApiUiEventBus.ProfileConnectionChangedListener {

    private static final String TYPE_ARG = "com.zenveria.seven.ui.fragment.FriendsPendingRequestsFragment.TYPE_ARG";
    private static final String PROFILES_ARG = "com.zenveria.seven.ui.fragment.FriendsPendingRequestsFragment.PROFILES_ARG";

    public static final int TYPE_REQUESTS_FROM_ME = 1;
    public static final int TYPE_REQUESTS_FROM_OTHERS = 2;

    private static final ApiEventType apiUiEvents[] = {ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
            ApiEventType.REFRESH_CONNECTIONS};

    /**
     * Any stored type other than TYPE_REQUESTS_FROM_OTHERS is handled as requests from me in
     * getAdapterData.
     */
    private int mType = TYPE_REQUESTS_FROM_ME;
    private List<ROProfile> pendingRequests = null;
    /**
     * Tracked separately from the list for the plural title. It is set whenever the list is
     * replaced and decremented on each removal.
     */
    private int numPendingRequests = 0;

    public static FriendsPendingRequestsFragment newInstance(int requestType, String profilesListJson) {
        FriendsPendingRequestsFragment fragment = new FriendsPendingRequestsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARG, requestType);
        bundle.putString(PROFILES_ARG, profilesListJson);

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Removes only the first row with a matching id and returns at once, so removing inside the
     * index loop skips nothing. Nothing happens when the list is null or the id is absent.
     */
    private void removeUserFromPendingRequests(String userId) {
        if (pendingRequests != null) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                if (pendingRequests.get(i).getId().equals(userId)) {
                    numPendingRequests--;
                    pendingRequests.remove(i);
                    refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                    return;
                }
            }
        }
    }

    @Override
    public void fetchDataFromApi() {
        // Selects the endpoint by type. Any other type value fetches nothing.
        if (mType == TYPE_REQUESTS_FROM_OTHERS) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        } else if (mType == TYPE_REQUESTS_FROM_ME) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        }
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();

        // A null list yields no items at all. An empty list still shows a title with a count of 0
        // and a footer.
        if (pendingRequests != null) {

            // The count picks the plural form and also fills the number in, e.g. 3 gives the "3
            // ..." form for three requests.
            String titleText = mType == TYPE_REQUESTS_FROM_OTHERS ? getResources().getQuantityString(R.plurals.num_follower_requests, numPendingRequests, numPendingRequests) :
                    getResources().getQuantityString(R.plurals.num_sent_requests, numPendingRequests, numPendingRequests);

            TitleItem hfc = new TitleItem().withText(titleText)
                    .withTopPadding(getSpacing(Spacing.M))
                    .withBottomPadding(getSpacing(Spacing.XS));
            data.add(hfc);

            ProfileRowItem.ActionType actionType = mType == TYPE_REQUESTS_FROM_ME ? ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_ME : ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_OTHERS;

            for (ROProfile profile : pendingRequests) {
                ProfileRowItem prfItem = new ProfileRowItem(actionType, profile)
                        .withPersonClickedListener(this)
                        .withPendingRequestClickListener(this);
                data.add(prfItem);
            }

            FooterItem footer = new FooterItem();
            footer.withBottomPadding(getSpacing(Spacing.M));
            data.add(footer);
        }

        return data;
    }

    @Override
    public void onAcceptClicked(ROProfile profile) {
        // Accepting applies only to requests received. For requests sent, the click does nothing.
        if (mType == TYPE_REQUESTS_FROM_OTHERS) {
            final ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.accept_follow_request))
                    .setPositiveButton(getString(R.string.accept));
            // Strangers get "accept and follow back" in place of the cancel button, so their
            // dialog has no negative branch.
            if (profile.isStranger()) {
                dialog.setNeutralButton(getString(R.string.accept_and_follow_back));
            } else {
                dialog.setNegativeButton(getString(R.string.cancel));
            }
            dialog.setButtonListener((dialogView, buttonType) -> {
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
                } else if (buttonType == ConfirmationDialog.ButtonType.NEUTRAL) {
                    // Accept is sent before follow back.
                    onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
                    // Follow back
                    onProfileActionClicked(profile, ProfileActions.Type.FOLLOW, FriendsFollowing.FollowingSource.ORGANIC);
                } else if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
                    // Rebuilds the rows from the unchanged list.
                    refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                }
            });
            dialog.showDialog();
        }
    }

    @Override
    public void onCancelClicked(ROProfile profile) {
        if (mType == TYPE_REQUESTS_FROM_OTHERS) {
            ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.decline_follow_request))
                    .setPositiveButton(getString(R.string.decline))
                    .setNeutralButton(getString(R.string.block_user, profile.getUsername()))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener((dialogView, buttonType) -> {
                        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
                        } else if (buttonType == ConfirmationDialog.ButtonType.NEUTRAL) {
                            // Decline is sent before block.
                            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
                            onProfileActionClicked(profile, ProfileActions.Type.BLOCK);
                        } else if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
                            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                        }
                    })
                    .showDialog();
        } else if (mType == TYPE_REQUESTS_FROM_ME) {
            // Sent requests are withdrawn without a confirmation dialog.
            onProfileActionClicked(profile, ProfileActions.Type.REMOVE_FOLLOWING_REQUEST);
        }
    }

    @Override
    public void onConnectionChanged(final String profileId, final ROConnectionStatus connectionStatus) {
        // Any status change for a listed profile removes its row, whatever the new status is.
        removeUserFromPendingRequests(profileId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed for the whole fragment life. Events that arrive before the list exists hit
        // the null checks and change nothing.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        Bundle args = getArguments();
        if (args != null) {
            // A default of 1 is TYPE_REQUESTS_FROM_ME.
            mType = args.getInt(TYPE_ARG, 1);
            // Gson returns null for a null JSON string, so a missing profiles argument triggers an
            // API fetch.
            pendingRequests = ROProfile.getGson().fromJson(args.getString(PROFILES_ARG), ROProfile.LIST_TYPE);
            if (pendingRequests == null) {
                fetchDataFromApi();
            } else {
                numPendingRequests = pendingRequests.size();
                refreshRecyclerView();
            }
            // The title is set only when arguments exist.
            if (mType == TYPE_REQUESTS_FROM_OTHERS) {
                setTitle(getString(R.string.follow_requests));
            } else if (mType == TYPE_REQUESTS_FROM_ME) {
                setTitle(getString(R.string.pending_requests));
            }
        }

        return setupWithBaseView(v);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // The user's own profile opens by id alone. Other profiles also pass their serialized form
        // and a referrer.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId()});
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId(), profile.toString(), Referrer.FRIENDS_PENDING_REQUEST.getValue()});
        }
    }

    @Override
    public void onProfileImageClicked(String imageUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus listType, boolean refreshList) {
        // listType and refreshList are ignored, so any acquired profile list replaces this one.
        // profiles must be non-null.
        pendingRequests = profiles;
        numPendingRequests = profiles.size();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void onReverseConnectionDeleted(final String profileId) {
        removeUserFromPendingRequests(profileId);
    }

    @Override
    public void refreshConnections() {
        // A REFRESH_CONNECTIONS event always refetches for the current type.
        fetchDataFromApi();
    }
}
