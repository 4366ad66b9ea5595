/*
 * Lists follow requests in one direction: requests the user has sent, or requests others have sent
 * to the user, chosen by an int type argument. The list may arrive as JSON in the arguments;
 * otherwise it is requested from the API coordinator and delivered back through the event bus into
 * onProfileListAcquired. Tapping accept or decline opens a confirmation dialog that issues profile
 * actions. When the bus reports a changed or deleted connection, the matching person is removed
 * locally, keeping the count in the title in step.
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
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;

public class FriendsPendingRequestsFragment extends FriendsBaseRecyclerFragment 
        implements ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnPendingRequestClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileReversedConnectionDeletedListener,
        ApiUiEventBus.ProfileConnectionChangedListener {

    /**
     * Values for TYPE_ARG. mType decides which command is sent, which plural title and row action
     * type are used, and whether accept and decline open dialogs.
     */
    public static final int TYPE_REQUESTS_FROM_ME = 1;
    public static final int TYPE_REQUESTS_FROM_OTHERS = 2;

    private static final String TYPE_ARG = "com.zenveria.seven.ui.fragment.FriendsPendingRequestsFragment.TYPE_ARG";
    private static final String PROFILES_ARG = "com.zenveria.seven.ui.fragment.FriendsPendingRequestsFragment.PROFILES_ARG";
    
    private int mType = TYPE_REQUESTS_FROM_ME;
    /**
     * Null means not yet loaded, and getAdapterData then returns no rows. An empty list still
     * shows the title, with a count of zero.
     */
    private List<ROProfile> pendingRequests = null;
    /**
     * Kept separately from the list's size but updated on every replacement and removal, so the
     * count in the title matches the rows.
     */
    private int numPendingRequests = 0;

    /**
     * Passed to both subscribe and unsubscribe, so the two calls cover the same events.
     */
    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.PROFILE_REVERSED_CONNECTION_DELETED,
            ApiEventType.REFRESH_CONNECTIONS
    };

    /**
     * profilesArg may be null, in which case the list is fetched when the view is created.
     */
    public static FriendsPendingRequestsFragment newInstance(int typeArg, String profilesArg) {
        FriendsPendingRequestsFragment fragment = new FriendsPendingRequestsFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_ARG, typeArg);
        args.putString(PROFILES_ARG, profilesArg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sevenView = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);
        setRecyclerView((SevenRecyclerView) sevenView.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) sevenView.findViewById(R.id.swipe_refresh_layout));

        Bundle args = getArguments();
        if (args != null) {
            // The type must be read before fetchDataFromApi runs, because that method uses it to
            // choose which command to send.
            mType = args.getInt(TYPE_ARG, TYPE_REQUESTS_FROM_ME);
            // Gson returns null for a null JSON string, so a missing profiles argument leads to a
            // request. A parsed list is shown at once, and its size becomes the count.
            pendingRequests = ROProfile.getGson().fromJson(args.getString(PROFILES_ARG), ROProfile.LIST_TYPE);
            if (pendingRequests == null) {
                fetchDataFromApi();
            } else {
                numPendingRequests = pendingRequests.size();
                refreshRecyclerView();
            }

            // An unknown type leaves the toolbar title unchanged.
            switch (mType) {
                case TYPE_REQUESTS_FROM_ME:
                    getSevenAppBarLayout().changeToolbarTitle(getString(R.string.pending_requests));
                    break;
                case TYPE_REQUESTS_FROM_OTHERS:
                    getSevenAppBarLayout().changeToolbarTitle(getString(R.string.follow_requests));
                    break;
            }
        }

        return sevenView;
    }

    /**
     * Removes only the first profile with this id and then redraws. An id that is not in the list,
     * or a list that is not yet loaded, changes nothing.
     */
    private void removeUserFromPendingRequests(String userId) {
        if (pendingRequests != null) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                if (pendingRequests.get(i).getId().equals(userId)) {
                    numPendingRequests--;
                    pendingRequests.remove(i);
                    refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                    break;
                }
            }
        }
    }

    @Override
    public void fetchDataFromApi() {
        // Any other type sends no request, which leaves the list null and the screen empty.
        if (mType == TYPE_REQUESTS_FROM_OTHERS) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        } else if (mType == TYPE_REQUESTS_FROM_ME) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        }
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        if (pendingRequests != null) {
            String title = "";
            // getQuantityString chooses the plural form from the count and also formats the count
            // into the text. For example, 1 gives the singular form and 3 gives the plural form.
            if (mType == TYPE_REQUESTS_FROM_OTHERS) {
                title = getResources().getQuantityString(R.plurals.num_follower_requests, numPendingRequests, numPendingRequests);
            } else {
                title = getResources().getQuantityString(R.plurals.num_sent_requests, numPendingRequests, numPendingRequests);
            }

            items.add(new TitleItem()
                    .withText(title)
                    .withTopPadding(getSpacing(Spacing.M))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            // Any type other than FROM_ME gets the FROM_OTHERS row actions.
            ProfileRowItem.ActionType actionType = mType == TYPE_REQUESTS_FROM_ME ? ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_ME : ProfileRowItem.ActionType.PENDING_REQUESTS_FROM_OTHERS;
            for (ROProfile profile : pendingRequests) {
                items.add(new ProfileRowItem(actionType, profile)
                        .withPersonClickedListener(this)
                        .withPendingRequestClickListener(this));
            }

            items.add(new FooterItem().withBottomPadding(getSpacing(Spacing.M)));
        }

        return items;
    }

    @Override
    public void onPersonClicked(ROProfile user) {
        // The user's own row opens their profile screen. Any other row opens the profile screen
        // with the profile serialized by toString and the pending-request referrer.
        if (user.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.PROFILE,
                    new String[]{user.toString(), Referrer.FRIENDS_PENDING_REQUEST.getValue()});
        }
    }

    @Override
    public void onAcceptClicked(ROProfile profile) {
        // Only incoming requests can be accepted. For sent requests this tap does nothing.
        if (mType == TYPE_REQUESTS_FROM_OTHERS) { // a request from some other user to follow me
            ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.accept_follow_request))
                    .setPositiveButton(getString(R.string.accept));

            // Accept is always the positive button. A stranger also gets an accept-and-follow-back
            // choice instead of cancel, so the dialog never shows both.
            if (profile.isStranger()) {
                dialog.setNeutralButton(getString(R.string.accept_and_follow_back));
            } else {
                dialog.setNegativeButton(getString(R.string.cancel));
            }

            // Follow-back sends the accept before the follow. Cancel rebuilds the rows from the
            // unchanged list, because rows leave the list only through connection events or a new
            // list.
            dialog.setButtonListener((description, type) -> {
                        if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                            onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
                        } else if (type == ConfirmationDialog.ButtonType.NEUTRAL) {
                            onProfileActionClicked(profile, ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST);
                            onProfileActionClicked(profile, ProfileActions.Type.FOLLOW, FriendsFollowing.FollowingSource.ORGANIC);
                        } else if (type == ConfirmationDialog.ButtonType.NEGATIVE) {
                            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                        }
                    }
            );
            dialog.showDialog();
        }
    }

    @Override
    public void onCancelClicked(ROProfile profile) {
        // An incoming request is declined through a dialog whose neutral choice declines and then
        // blocks. A sent request is withdrawn at once, with no dialog.
        if (mType == TYPE_REQUESTS_FROM_OTHERS) { // a request from some other user to follow me
            ConfirmationDialog.newInstance(getActivity())
                    .setTitleText(getString(R.string.decline_follow_request))
                    .setPositiveButton(getString(R.string.decline))
                    .setNeutralButton(getString(R.string.block_user, profile.getUsername()))
                    .setNegativeButton(getString(R.string.cancel))
                    .setButtonListener((description, type) -> {
                        if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
                        } else if (type == ConfirmationDialog.ButtonType.NEUTRAL) {
                            onProfileActionClicked(profile, ProfileActions.Type.DECLINE_FOLLOWER_REQUEST);
                            onProfileActionClicked(profile, ProfileActions.Type.BLOCK);
                        } else if (type == ConfirmationDialog.ButtonType.NEGATIVE) {
                            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
                        }
                    }).showDialog();
        } else if (mType == TYPE_REQUESTS_FROM_ME) { // a request from me to some other user
            onProfileActionClicked(profile, ProfileActions.Type.REMOVE_FOLLOWING_REQUEST);
        }
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus type, boolean loadingFromCache) {
        // The connection status and the cache flag are not checked, so every acquired profile list
        // replaces the shown list and its count.
        pendingRequests = profiles;
        numPendingRequests = profiles.size();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void onConnectionChanged(String userId, ROConnectionStatus status) {
        // Any status change for a listed user removes that user. The new status itself is not
        // used.
        removeUserFromPendingRequests(userId);
    }

    @Override
    public void onReverseConnectionDeleted(String userId) {
        removeUserFromPendingRequests(userId);
    }


    @Override
    public void onDestroy() {
        // Matches the subscription made in onCreate, so the bus keeps no listener for a destroyed
        // fragment.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void refreshConnections() {
        // Requests the list again for the current type. The answer arrives through
        // onProfileListAcquired.
        fetchDataFromApi();
    }

    @Override
    public void onProfileImageClicked(String imageUrl) {
        // Shows the tapped profile image in a dialog over this screen.
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }
}
