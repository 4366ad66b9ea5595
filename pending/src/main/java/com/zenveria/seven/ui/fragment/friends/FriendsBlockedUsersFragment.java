/*
 * Lists the profiles the current user has blocked, letting them open a profile, view its photo or
 * change the relation from each row. The list comes either from a JSON string passed in the
 * arguments or, when that string yields no list, from a GET_BLOCKED request whose answer comes
 * back through the API UI event bus. The fragment subscribes to that bus in onCreate and
 * unsubscribes in onDestroy using the same three event types. Each list or connection event
 * replaces the local list and count, and then the rows are rebuilt through refreshRecyclerView.
 */
package com.zenveria.seven.ui.fragment.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FriendsBlockedUsersFragment extends FriendsBaseRecyclerFragment implements ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnRelationStatusClickListener, ApiUiEventBus.ProfileListListener, ApiUiEventBus.ProfileConnectionChangedListener {

    private static final String ARG_BLOCKED_PROFILES = "com.zenveria.seven.ui.fragment.friends.FriendsBlockedUsersFragment.ARG_BLOCKED_PROFILES";

    /**
     * Null until arguments are parsed or an API answer arrives; getAdapterData treats null and
     * empty alike and shows the empty-state comic.
     */
    private List<ROProfile> blockedProfiles = null;
    /**
     * Shown in the title; set to the full list size when a list arrives, but recounted as BLOCKED
     * entries only after a connection change.
     */
    private int numBlockedProfiles = 0;

    /**
     * Shared by subscribe and unsubscribe so both cover exactly these three events.
     */
    private static final ApiEventType[] apiUiEvents = new ApiEventType[]{ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.REFRESH_CONNECTIONS
    };

    /**
     * The caller passes the already serialized list; it is parsed later in onCreateView with
     * ROProfile's own Gson and list type.
     */
    public static FriendsBlockedUsersFragment newInstance(String blockedProfilesJson) {
        FriendsBlockedUsersFragment fragment = new FriendsBlockedUsersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BLOCKED_PROFILES, blockedProfilesJson);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void fetchDataFromApi() {
        ApiCoordinator.getInstance(getActivity())
                .initCommand(SocialCoordinator.Command.GET_BLOCKED);
    }

    /**
     * Rows are filtered to BLOCKED connections, so a non-empty list where every entry was
     * unblocked yields a title and a footer with no profile rows rather than the comic.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        if (blockedProfiles == null || blockedProfiles.isEmpty()) {
            items.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withImageResource(R.drawable.friends_nobodyblocked)
                    .withTitleText(getString(R.string.nobody_blocked_title))
                    .withDescriptionText(getString(R.string.nobody_blocked_desc)));
        } else {
            items.add(new TitleItem()
                    .withText(getString(R.string.num_blocked_users, numBlockedProfiles))
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));

            for (ROProfile profile : blockedProfiles) {
                if (profile.getConnection() != null && profile.getConnection().getConnectionStatus() == ROConnectionStatus.BLOCKED) {
                    items.add(new ProfileRowItem(ProfileRowItem.ActionType.BLOCKED_USERS, profile)
                            .withPersonClickedListener(this)
                            .withRelationStatusClickListener(this));
                }
            }
        }

        items.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        return items;
    }

    @Override
    public void onConnectionChanged(String id, ROConnectionStatus status) {
        if (!isValid()) return;
        // The base helper returns the list with this user's status replaced; counting again
        // afterward keeps the title in step, e.g. three blocked entries with one unblocked gives a
        // count of 2.
        List<ROProfile>  newBlocked = changeConnectionTypeForUserInProfileList(blockedProfiles, id, status);
        blockedProfiles = newBlocked;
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
        // Registers in onCreate so that answers to the request made in onCreateView are delivered.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);

        setRecyclerView(view.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout(view.findViewById(R.id.swipe_refresh_layout));

        Bundle bundle = getArguments();
        // Without arguments nothing is shown or fetched until the user pulls to refresh or a bus
        // event arrives.
        if (bundle != null) {
            String jsonBody = bundle.getString(ARG_BLOCKED_PROFILES);
            Type listType = ROProfile.LIST_TYPE;
            blockedProfiles = ROProfile.getGson().fromJson(jsonBody, listType);
            // A missing or unparseable argument leaves the list null, so the list is requested
            // from the API and arrives in onProfileListAcquired.
            if (blockedProfiles == null) {
                fetchDataFromApi();
            } else {
                numBlockedProfiles = blockedProfiles.size();
                refreshRecyclerView();
            }
        }

        setTitle(getString(R.string.blocked_users));

        return setupWithBaseView(view);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    /**
     * Own profile opens with the id alone; other profiles also pass the profile's string form and
     * the blocked-list referrer value.
     */
    @Override
    public void onPersonClicked(ROProfile profile) {
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                    InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString()});
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                    InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString(), profile.toString(), Referrer.BLOCKED_USER_LIST.getValue()});
        }
    }

    @Override
    public void onProfileImageClicked(String urlPhoto) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(urlPhoto, false);
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus type, boolean reset) {
        // The same bus also delivers lists for other connection types, so only BLOCKED lists are
        // taken here.
        if (!isValid() || type != ROConnectionStatus.BLOCKED) return;
        // The reset flag is not used. Each acquired blocked list replaces the current one
        // entirely.
        blockedProfiles = profiles;
        numBlockedProfiles = blockedProfiles.size();
        refreshRecyclerView();
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType type, FriendsFollowing.FollowingSource source) {
        onListItemActionClicked(profile, type, source);
    }

    /**
     * Runs for the REFRESH_CONNECTIONS event and re-requests the whole blocked list.
     */
    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    /**
     * Every refresh resets the adapter data in full and then stops the swipe spinner, so a
     * pull-to-refresh ends when the new list is drawn.
     */
    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        toggleSwipeRefreshingLayout(false);
    }
}
