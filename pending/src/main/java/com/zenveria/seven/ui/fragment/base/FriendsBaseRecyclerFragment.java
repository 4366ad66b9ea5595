/*
 * Provides a base fragment for the friends-flow list screens. It holds a recycler view and a
 * swipe-refresh layout that subclasses pass in, turns pull-to-refresh into a fetch that first
 * checks for a connection, and reacts to connection and social errors from the API UI event bus.
 * The fragment joins the bus in onCreate and leaves it in onDestroy with the same observer types,
 * so error callbacks only come between those two calls. Subclasses implement fetchDataFromApi and
 * call both setters while attached, since both setters read the activity.
 */
package com.zenveria.seven.ui.fragment.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.friends.Connection;
import com.zenveria.seven.model.data.friends.Profile;
import com.zenveria.seven.model.data.friends.ProfileContact;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.UiObserverType;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.ui.activity.FriendsFlowActivity;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.util.AndroidUtils;

import java.util.List;

public abstract class FriendsBaseRecyclerFragment extends Fragment implements ApiUiEventBus.ConnectionErrorListener,
        ApiUiEventBus.SocialErrorListener {
    /**
     * One array is passed to both subscribe and unsubscribe, so the two calls always name the same
     * observer types.
     */
    private static final UiObserverType[] apiUiObservers = {UiObserverType.CONNECTION_ERROR, UiObserverType.SOCIAL_ERROR};

    private SevenRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * When false, connection errors still stop the refresh spinner, but no snackbar is shown.
     */
    private boolean showErrors = true;

    /**
     * Finds the first contact whose profile has the given user id and gives that profile a new
     * Connection of the given type. The list is changed in place and the same list is returned.
     * Contacts without a profile are skipped, a null list comes back as null, and at most one
     * entry changes even if ids repeat.
     */
    public List<ProfileContact> changeConnectionTypeForUserInContactsList(final List<ProfileContact> list, final long userId,
                                                                          final Connection.Type newType) {
        if(list == null) return list;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProfile() != null) {
                if (list.get(i).getProfile().getUserId() == userId) {
                    Connection connection = new Connection(newType);
                    list.get(i).getProfile().setConnection(connection);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Works like the contacts variant but on bare profiles: only the first profile with a matching
     * id gets a new Connection, then the loop stops.
     */
    public List<Profile> changeConnectionTypeForUserInProfileList(final List<Profile> list, final long userId,
                                                                  final Connection.Type newType) {
        if (list == null) return list;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == userId) {
                Connection connection = new Connection(newType);
                list.get(i).setConnection(connection);
                break;
            }
        }
        return list;
    }

    public abstract void fetchDataFromApi();

    /**
     * Fetches only when the device has a connection, and clears any earlier snackbar first.
     * Offline, it stops the spinner and shows the connection error instead. It calls the activity
     * without a null check, so the host must be a FriendsFlowActivity.
     */
    public void fetchDataFromApiCheck(){
        if(AndroidUtils.hasConnectivity(getActivity())) {
            getFriendsFlowActivity().dismissSnackbar();
            fetchDataFromApi();
        } else {
            toggleSwipeRefreshingLayout(false);
            getFriendsFlowActivity().showSnackbar(getString(R.string.error_connection));
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by a different activity, which is why
     * the error and resume callbacks check for null.
     */
    public FriendsFlowActivity getFriendsFlowActivity() {
        if (getActivity() instanceof FriendsFlowActivity) {
            return (FriendsFlowActivity) getActivity();
        } else {
            return null;
        }
    }

    public SevenRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onConnectionError(final RequestServerError serverError) {
        // The spinner stops before the showErrors check, so a failed request never leaves refresh
        // showing, even when errors are hidden.
        toggleSwipeRefreshingLayout(false);
        if(showErrors && getFriendsFlowActivity() != null) {
            // The error's id is used as a string resource id for the snackbar text.
            getFriendsFlowActivity().showSnackbar(getString(serverError.getId()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToObservers(this, apiUiObservers);
    }

    @Override
    public void onDestroy() {
        // Mirrors the subscribe call in onCreate, using the same observer array.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromObservers(this, apiUiObservers);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a snackbar still showing from earlier errors when the fragment comes back to the
        // foreground.
        if(getFriendsFlowActivity() != null) getFriendsFlowActivity().dismissSnackbar();
    }

    @Override
    public void onSocialError(long userId) {
        // Social errors only stop the refresh spinner; the user id is not used here.
        toggleSwipeRefreshingLayout(false);
    }

    public void setRecyclerView(SevenRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Every list gets a LinearLayoutManager, which is vertical by default, built from the
        // current activity.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setShowErrors(final boolean show) {
        this.showErrors = show;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Outside a FriendsFlowActivity, the connectivity check is skipped, because that
                // check shows its snackbar through that activity.
                if(getActivity() instanceof FriendsFlowActivity){
                    fetchDataFromApiCheck();
                } else {
                    fetchDataFromApi();
                }
            }
        });
        this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.primary_orange));
    }

    public void toggleSwipeRefreshingLayout(final boolean show) {
        // Ignores calls made before the layout is set, after the fragment is detached, or while
        // the activity is finishing. isAdded is checked first, so getActivity is never null when
        // isFinishing runs.
        if (swipeRefreshLayout != null && isAdded() && !getActivity().isFinishing()) {
            // setRefreshing is called only when the state actually changes.
            if (show && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }

            if (!show && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
