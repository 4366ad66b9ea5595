/*
 * Searches profiles by username and lists the results under a count title, followed by a footer
 * row. Submitting a query turns on the loading indicator and sends a search command through
 * ApiCoordinator. The answer comes back on the UI event bus, which the fragment joins in onCreate
 * and leaves in onDestroy, and the returned list replaces profileList. A new list, a connection
 * change or closing the search each changes profileList and then calls populateRecyclerView, which
 * builds a fresh adapter from it. onResume redraws only when profileList is non-null.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.adapter.recycler.legacy.FriendsSimpleListAdapter;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterFooter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterTitle;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FriendsAddSearchFragment extends FriendsBaseRecyclerFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, ApiUiEventBus.ProfileConnectionChangedListener, ApiUiEventBus.ProfileListListener, FriendsSimpleListAdapter.OnPersonClickedListener, FriendsSimpleListAdapter.OnRelationStatusClickListener {
    private static final String TAG = FriendsAddSearchFragment.class.getSimpleName();

    /**
     * The events this fragment listens for. The same array is passed to subscribe in onCreate and
     * to unsubscribe in onDestroy, so both cover the same set.
     */
    private static final ApiEventType[] apiUiObservers = {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED
    };

    private SearchView searchView;
    /**
     * Null until a search returns. onClose sets it to an empty list instead, so later resumes
     * still redraw an empty result.
     */
    private List<ROProfile> profileList = null;

    /**
     * The screen fills its own FriendsSimpleListAdapter (populateRecyclerView), so the base's item
     * list stays empty.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        return new ArrayList<>();
    }

    /**
     * Builds the rows in order: a title with the result count, one row per profile, then a footer.
     * Three profiles give five rows. A null or empty list uses the zero form of the plural and
     * produces only the title and footer rows.
     */
    private List<Object> getSearchAdapterData()  {
        List<Object> data = new ArrayList<>();

        // Add header
        int numItems = 0;
        if (profileList != null) {
            numItems = profileList.size();
        }
        data.add(new BaseRecyclerAdapterTitle(getResources().getQuantityString(R.plurals.num_results, numItems, numItems), BaseRecyclerAdapterTitle.Style.WITH_BACKGROUND));

        // Add persons
        if (profileList != null) {
            for (ROProfile p : profileList) {
                data.add(p);
            }
        }

        // Add footer
        data.add(new BaseRecyclerAdapterFooter());

        return data;
    }

    private void populateRecyclerView() {
        // Any redraw ends the loading indicator that onQueryTextSubmit turned on.
        toggleSwipeRefreshingLayout(false);

        // A new adapter is built on every call rather than updating the old one, so the list
        // always matches profileList as it is now.
        FriendsSimpleListAdapter adapter = new FriendsSimpleListAdapter(getActivity(), getSearchAdapterData(), FriendsSimpleListAdapter.ListType.ADD_USERS);
        adapter.setOnPersonClickedListener(this);
        adapter.setOnRelationStatusClickListener(this);
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void fetchDataFromApi() {

    }

    // Search is closed, clear the results
    @Override
    public boolean onClose() {
        // An empty list, not null, so the redraw shows a zero-results title. Returning false lets
        // the SearchView carry on with its default close handling.
        profileList = new ArrayList<>();
        populateRecyclerView();
        return false;
    }

    @Override
    public void onConnectionChanged(String profileId, ROConnectionStatus status) {
        // The updated list is stored and drawn again right away.
        profileList = changeConnectionTypeForUserInProfileList(profileList, profileId, status);
        populateRecyclerView();
    }

    @Override
    public void refreshConnections() {
        // The results change only through onConnectionChanged.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiObservers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friends_search, container, false);

        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));
        // Pull-to-refresh is disabled. The layout serves only as a loading indicator through
        // toggleSwipeRefreshingLayout.
        getSwipeRefreshLayout().setEnabled(false);

        searchView = (SearchView) v.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // Expands the search field at once, so the user can type without tapping the icon first.
        searchView.onActionViewExpanded();

        try {
            // Change text color
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) searchView.findViewById(id);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_orange));
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG, true);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiObservers);
        super.onDestroy();
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE,
                profile.getId(), profile.toString(), Referrer.ADD_FRIENDS_LIST.getValue());
    }

    @Override
    public void onProfileImageClicked(String url) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(url, false);
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profilesList, ROConnectionStatus connectionStatus, boolean isPending) {
        // Any acquired list replaces the current results; the status is not consulted.
        this.profileList = profilesList;
        populateRecyclerView();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView. A search runs only on submit.
        return false;
    }

    // Search for this text
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The indicator stays on until a profile list arrives and populateRecyclerView turns it
        // off.
        toggleSwipeRefreshingLayout(true);
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.SEARCH_PROFILE_USERNAME, query);
        // Returning false lets the SearchView also apply its default submit handling.
        return false;
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource source) {
        // The action is handed to the base fragment's onListItemActionClicked.
        onListItemActionClicked(profile, listType, source);
    }

    @Override
    public void onFollowAllRelationButtonClicked() {
        // Search results have no follow-all row.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the last results when coming back, but only after a search has returned or the
        // search was closed.
        if (profileList != null) {
            populateRecyclerView();
        }

        // Hide the keyboard, if it was shown before
        if (searchView != null && searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
            Log.d(TAG, "Hiding keyboard");
            searchView.clearFocus();
        }
    }
}
