package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.friends.Connection;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.Profile;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.UiObserverType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.adapter.FriendsSimpleListAdapter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterFooter;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapterTitle;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for finding users to add. Results arrive later through the API event bus as a
 * profile list event, not as the return value of the search call.
 */
public class FriendsAddSearchFragment extends FriendsBaseRecyclerFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, ApiUiEventBus.ProfileConnectionChangedListener, ApiUiEventBus.ProfileListListener, FriendsSimpleListAdapter.OnPersonClickedListener, FriendsSimpleListAdapter.OnRelationStatusClickListener {
    private static final String TAG = FriendsAddSearchFragment.class.getSimpleName();

    private static final UiObserverType[] apiUiObservers = {
            UiObserverType.PROFILE_LIST_ACQUIRED,
            UiObserverType.PROFILE_CONNECTION_CHANGED
    };

    private SearchView searchView;
    private List<Profile> profileList = null;

    /**
     * Rows are a count title first, then one row per profile, then a footer. A null list still
     * yields the title (count 0) and the footer; three profiles give five rows.
     */
    private List<Object> getAdapterData()  {
        List<Object> data = new ArrayList<>();

        // Add header
        int numItems = 0;
        if (profileList != null) {
            numItems = profileList.size();
        }
        data.add(new BaseRecyclerAdapterTitle(getResources().getQuantityString(R.plurals.num_results, numItems, numItems), BaseRecyclerAdapterTitle.Style.WITH_BACKGROUND));

        // Add persons
        if (profileList != null) {
            for (Profile p : profileList) {
                data.add(p);
            }
        }

        // Add footer
        data.add(new BaseRecyclerAdapterFooter());

        return data;
    }

    /**
     * Stops the spinner started on submit and swaps in a new adapter instead of updating rows in
     * place.
     */
    private void populateRecyclerView() {
        toggleSwipeRefreshingLayout(false);

        FriendsSimpleListAdapter adapter = new FriendsSimpleListAdapter(getActivity(), getAdapterData(), FriendsSimpleListAdapter.ListType.ADD_USERS);
        adapter.setOnPersonClickedListener(this);
        adapter.setOnRelationStatusClickListener(this);
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * Nothing is loaded up front: results come only from a submitted query, and pull-to-refresh is
     * disabled in onCreateView.
     */
    @Override
    public void fetchDataFromApi() {

    }

    // Search is closed, clear the results
    @Override
    public boolean onClose() {
        // An empty list rather than null, so onResume also rebuilds the zero-count list.
        profileList = new ArrayList<>();
        populateRecyclerView();
        // Returning false keeps the SearchView's default close behaviour.
        return false;
    }

    @Override
    public void onConnectionChanged(long connectionId, Connection.Type type) {
        profileList = changeConnectionTypeForUserInProfileList(profileList, connectionId, type);
        populateRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy using the same observer array.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToObservers(this, apiUiObservers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friends_search, container, false);

        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));
        // The layout is used only as a spinner; the user cannot pull to refresh.
        getSwipeRefreshLayout().setEnabled(false);

        searchView = (SearchView) v.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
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
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromObservers(this, apiUiObservers);
        super.onDestroy();
    }

    @Override
    public void onPersonClicked(Profile profile) {
        getFriendsFlowActivity().onProfileClicked(profile);
    }

    @Override
    public void onProfileImageClicked(String url) {
        ProfileImageDialog.openDialog(getActivity(), url);
    }

    @Override
    public void onProfileListAcquired(List<Profile> profilesList, boolean areConnectedProfiles) {
        // Any acquired list replaces the current results; areConnectedProfiles is not consulted.
        this.profileList = profilesList;
        populateRecyclerView();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not search; only a submitted query reaches the API.
        return false;
    }

    // Search for this text
    @Override
    public boolean onQueryTextSubmit(String query) {
        toggleSwipeRefreshingLayout(true);
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.SEARCH_PROFILE_USERNAME, query);
        // Returning false lets the SearchView also run its default submit action.
        return false;
    }

    @Override
    public void onRelationButtonClicked(Profile profile, ProfileActions.ListType listType) {
        getFriendsFlowActivity().onListItemActionClicked(profile, listType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuild only once a list exists; before that no adapter is set.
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
