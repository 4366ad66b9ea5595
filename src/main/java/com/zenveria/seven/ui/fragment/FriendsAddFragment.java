/*
 * Drives the add-friends screen: a username search, the pending follow requests in both
 * directions, suggested contacts and an invite card. The fragment subscribes to the API UI event
 * bus in onCreate and unsubscribes in onDestroy. It starts requests through the API coordinator,
 * and results arrive later in the callback methods. Each callback updates the lists and calls
 * refreshRecyclerView, and getAdapterData turns the current lists into rows. The mIsSearching flag
 * chooses between the search-results layout and the default layout. The invite button opens a
 * share chooser, and ChosenTypeReceiver logs which target the user picked.
 */
package com.zenveria.seven.ui.fragment;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.os.BuildCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed;
import com.zenveria.seven.service.analytics.events.social.FriendInvited;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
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
import com.zenveria.seven.ui.adapter.recycler.item.SearchOptionItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsAddFragment extends FriendsBaseRecyclerFragment implements
        SearchView.OnQueryTextListener,
        View.OnFocusChangeListener,
        MenuItem.OnActionExpandListener,
        ComicView.OnButtonClickListener,
        ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnRelationStatusClickListener,
        SearchOptionItem.OnOptionClickedListener,
        ApiUiEventBus.ContactProfilesListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileConnectionChangedListener{

    private static final String TAG = FriendsAddFragment.class.getSimpleName();

    /**
     * Keys handed to each SearchOptionItem and matched in onOptionClicked to decide which pending
     * list to open.
     */
    private static final String OPTION_PENDING_REQUESTS_ME = "OPTION_PENDING_REQUESTS_ME";
    private static final String OPTION_PENDING_REQUESTS_OTHERS = "OPTION_PENDING_REQUESTS_OTHERS";

    /**
     * The same array is passed to both subscribe and unsubscribe, so both calls cover exactly the
     * same event set.
     */
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.PROFILE_CONTACTS_ACQUIRED,
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.REFRESH_CONNECTIONS
    };

    /**
     * Stays null until onCreateOptionsMenu runs, which is why onFocusChange checks it before
     * collapsing.
     */
    private MenuItem searchItem;
    /**
     * Set by initSearch and cleared by endSearch, or when onConnectionChanged sees a new pending
     * status. While set, fetchDataFromApi does nothing, profile lists go to searchResults and
     * getAdapterData shows only search output.
     */
    private boolean mIsSearching = false;
    /**
     * Gates the no-buddies toast in onRecommendedContactsReceived; handleNoBuddiesToast resets it,
     * so the toast shows at most once per set.
     */
    private boolean mRequestedSuggestions = false;

    /**
     * These lists are replaced or cleared by the fetch, search and callback methods, and read by
     * getAdapterData when it rebuilds rows.
     */
    private List<ROProfile> searchResults = new ArrayList<>();
    private List<ROProfile> pendingRequestsFromMe = new ArrayList<>();
    private List<ROProfile> pendingRequestsFromOthers = new ArrayList<>();
    private List<ROContactRecommendation> suggestedContacts = new ArrayList<>();

    /**
     * When true, onCreateOptionsMenu opens the search view at once; it is cleared when the search
     * field loses focus.
     */
    private boolean focusSearch = false;

    //-------------------------------------------------------------------------------
    // LIFECYCLE
    //-------------------------------------------------------------------------------

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing here means callbacks can arrive before the view exists, so the callbacks
        // check isValid or isValidAndResumed first.
        getApiCoordinator()
                .getApiUiEventBus()
                .subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // The menu must be inflated before findItem can return the search item.
        inflater.inflate(R.menu.friends_add, menu);

        searchItem = menu.findItem(R.id.action_search);
        // Collapsing the search view reaches onMenuItemActionCollapse, which ends the search.
        searchItem.setOnActionExpandListener(this);

        if (focusSearch) searchItem.expandActionView();

        // The cast requires the action view of action_search to be an androidx SearchView.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_for_username));
        searchView.setOnQueryTextFocusChangeListener(this);
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        // The wrapper view from the base class is what this method returns, while the recycler and
        // refresh layout are looked up inside the inner content.
        View view = setupWithBaseView(content);
        setRecyclerView((SevenRecyclerView) content.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) content.findViewById(R.id.swipe_refresh_layout));

        followKeyboardHeight(getRecyclerView());

        // The empty layout (requests hidden, invite card shown) appears first; then
        // fetchDataFromApi switches the refresh spinner back on while the requests run.
        refreshRecyclerView();
        fetchDataFromApi();

        // Without this, the fragment would never get onCreateOptionsMenu, and the search item
        // would never be set up.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the subscription in onCreate, so a destroyed fragment gets no more API
        // callbacks.
        getApiCoordinator()
                .getApiUiEventBus()
                .unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus collapses the search, which in turn ends it through the collapse listener.
        // Rebuilding the menu calls onCreateOptionsMenu again, and with focusSearch now false the
        // search stays closed.
        if (!hasFocus) {
            focusSearch = false;
            if (searchItem != null) {
                searchItem.collapseActionView();
            }
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the expansion go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The search is reset only when the fragment is valid and resumed; returning true always
        // allows the collapse.
        if (isValidAndResumed()) endSearch();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A search starts only on submit. Returning false leaves the submit to the SearchView's
        // own default handling as well.
        if (isValidAndResumed()) initSearch(query);
        return false;
    }

    /**
     * Typing alone triggers no search.
     */
    @Override
    public boolean onQueryTextChange(String newText) {return false;}

    @Override
    public void onComicViewButtonClicked(@Nullable Object identifier) {
        // if user is member, go straight to sharing, if not, go to referrals
        if (MembershipStatus.isUserMember()){
           // The first name of the cached own profile is put into the invite text in both branches
           // below.
           ROProfile myProfile = AppPreferences.getInstance(getActivity()).getMyCachedProfile();

            // On API 22 and up, the chooser is given an IntentSender, so the selected target is
            // reported to ChosenTypeReceiver. Below that there is no such callback, so
            // FriendInvited is logged at once with a null target.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent intent = new Intent(getActivity(), ChosenTypeReceiver.class);

                PendingIntent pendingIntent;

                // From Android 12 a PendingIntent must state its mutability; FLAG_MUTABLE lets the
                // system add the chosen component extra to the broadcast.
                if (BuildCompat.isAtLeastS()) {

                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0,
                            intent, PendingIntent.FLAG_MUTABLE |
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across taps
                    // rather than creating a new one each time.
                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                startActivity(Intent.createChooser(
                        ShareUtils.getInviteFriendIntent(getActivity(), myProfile.getFirstName()),
                        getString(R.string.invite),
                        pendingIntent.getIntentSender()));
            } else {
                startActivity(Intent.createChooser(
                        ShareUtils.getInviteFriendIntent(getActivity(), myProfile.getFirstName()),
                        getString(R.string.invite)));
                AnalyticsController.getInstance().sendEvent(new FriendInvited(null, Referrer.ADD_FRIENDS_LIST));
            }
        }else {
            // Non-members are sent to the referrals screen instead of a share sheet, and that
            // screen display is logged first.
            AnalyticsController.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.ADD_FRIENDS_LIST));
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
        }
    }

    @Override
    public void onOptionClicked(String key) {
        // A null key is ignored, and keys that match neither constant fall through the switch and
        // do nothing.
        if (key == null) return;
        switch (key) {
            case OPTION_PENDING_REQUESTS_ME:
                // The whole pending list is serialized to JSON with ROProfile's Gson and passed as
                // the only string argument of the new screen.
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PENDING_REQUESTS_FROM_ME, new String[]{ROProfile.getGson().toJson(pendingRequestsFromMe)});
                break;
            case OPTION_PENDING_REQUESTS_OTHERS:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PENDING_REQUESTS_FROM_OTHERS, new String[]{ROProfile.getGson().toJson(pendingRequestsFromOthers)});
                break;
        }
    }

    @Override
    public void onPersonClicked(ROProfile person) {
        // Your own profile opens the MY_PROFILE screen; any other profile is passed as its
        // toString form along with the referrer value.
        if (person.isMe()) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_PROFILE);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE, new String[]{person.toString(), Referrer.ADD_FRIENDS_LIST.getValue()});
        }
    }

    @Override
    public void onRelationButtonClicked(ROProfile person, ProfileActions.ListType listType, @Nullable FriendsFollowing.FollowingSource source) {
        // Follow and unfollow handling is left to the base class.
        onListItemActionClicked(person, listType, source);
    }

    @Override
    public void onProfileImageClicked(String url) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(url, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(" ");
        // Clears any refresh spinner left showing when the fragment resumes.
        toggleSwipeRefreshingLayout(false);
    }

    //-------------------------------------------------------------------------------
    // API INTERFACE
    //-------------------------------------------------------------------------------

    @Override
    public void fetchDataFromApi() {

        // While a search is active, pull-to-refresh only stops the spinner, and the current
        // results stay.
        if (mIsSearching) {
            toggleSwipeRefreshingLayout(false);
            return;
        }

        // Search results are emptied so stale rows cannot show once the default layout returns.
        searchResults = new ArrayList<>();

        toggleSwipeRefreshingLayout(true);

        // Both pending-request lists and the suggestions are requested. Their answers come back
        // asynchronously through the callbacks below.
        getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);

        requestContactSuggestions();
    }

    @Override
    public void refreshRecyclerView() {
        // Every rebuild stops the spinner, so any callback that refreshes the list also ends the
        // refresh indicator.
        toggleSwipeRefreshingLayout(false);

        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }


    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();

        // In search mode, an empty result shows one "nobody here" card. Otherwise it shows a
        // title, one row per profile and a footer, so 3 results give 5 items.
        if (mIsSearching) {

            if (searchResults.isEmpty()) {
                data.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.nobody_here))
                        .withDescriptionText(getString(R.string.connect_with_friends_and_inspire)));
            } else {

                data.add(new TitleItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                        .withText(getString(R.string.search_results)));

                for (ROProfile profile : searchResults) {
                    data.add(new ProfileRowItem(ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, profile)
                            .withPersonClickedListener(this)
                            .withRelationStatusClickListener(this)
                            .withFollowingSource(FriendsFollowing.FollowingSource.USERNAME_SEARCH)
                    );
                }

                data.add(new FooterItem()
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l)));
            }

        } else {
            // The requests header appears when either list has entries, and follow requests are
            // listed above sent requests. For example, 2 incoming, 0 outgoing and 3 suggestions
            // for a non-member give title, one option, title, three rows, footer and comic: 8
            // items.
            if (!pendingRequestsFromMe.isEmpty() || !pendingRequestsFromOthers.isEmpty()) {
                data.add(new TitleItem()
                        .withText(getString(R.string.requests))
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_s)));

                if (!pendingRequestsFromOthers.isEmpty()) {
                    // The small bottom margin is added only to this option; it separates it from
                    // the sent-requests option that may follow.
                    data.add(new SearchOptionItem(
                            R.drawable.icon_follow_request, getString(R.string.follow_requests), null, OPTION_PENDING_REQUESTS_OTHERS, this)
                            .withMargins(0,0,0,getSpacing(Spacing.S))
                    );
                }

                if (!pendingRequestsFromMe.isEmpty()) {
                    data.add(new SearchOptionItem(
                            R.drawable.icon_sent_request, getString(R.string.pending_requests), null, OPTION_PENDING_REQUESTS_ME, this)
                    );
                }

            }

            // suggestedContacts is checked for null here and in onRecommendedContactsReceived,
            // although the shown code only ever assigns it a list.
            if (suggestedContacts != null && !suggestedContacts.isEmpty()){
                data.add(new TitleItem()
                        .withText(getString(R.string.suggested_friends))
                        .withTopPadding(getSpacing(Spacing.L))
                        .withBottomPadding(getSpacing(Spacing.S)));

                for (ROContactRecommendation contact : suggestedContacts) {
                    // The recommendation's profile becomes an ROProfile by turning it into a
                    // string and parsing that back. withFollowingSource is called twice, and the
                    // source derived from the recommendation is applied last. Only the first
                    // followedBy entry is used, and it is null when the array is null or empty.
                    data.add(new ProfileRowItem(ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, ROProfile.fromString(contact.getProfile().toString()))
                            .withPersonClickedListener(this)
                            .withRelationStatusClickListener(this)
                            .withFollowingSource(FriendsFollowing.FollowingSource.USERNAME_SEARCH)
                            .withFollowingSource(FriendsFollowing.FollowingSource.convertRecommendationSource(contact.getSource()))
                            .withFollowedBy(contact.getFollowedBy() != null && contact.getFollowedBy().length >= 1 ? ROProfile.fromString(contact.getFollowedBy()[0].toString()) : null)
                    );
                }
                data.add(new FooterItem()
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
            }

            // Both cards differ only in image and text; each button leads to
            // onComicViewButtonClicked, which branches on membership again.
            if (!MembershipStatus.isUserMember()) {
                data.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.invitefriends_emptystate)
                        .withTitleText(getString(R.string.invite_your_friends))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withDescriptionText(getString(R.string.invite_your_friends_desc))
                        .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                        .withButtonText(getString(R.string.invite_a_friend))
                        .withButtonSize(2)
                        .withButtonClickListener(this)
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                );
            }else {
                data.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_invite)
                        .withTitleText(getString(R.string.add_a_buddy))
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withDescriptionText(getString(R.string.invite_friends_to_seven))
                        .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                        .withButtonText(getString(R.string.invite_a_friend))
                        .withButtonSize(2)
                        .withButtonClickListener(this)
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                );
            }
        }

        return data;
    }

    //-------------------------------------------------------------------------------
    // API CALLBACKS
    //-------------------------------------------------------------------------------

    @Override
    public void refreshConnections() {
        // Reruns the full fetch, which does nothing but stop the spinner while a search is active.
        fetchDataFromApi();
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus type, boolean fromCache) {
        // A null list or an invalid fragment is ignored, but an empty list still goes on and
        // clears the relevant data.
        if (!isValid() || profiles == null) return;

        toggleSwipeRefreshingLayout(false);

        // Results are cleared before every branch, so a response for the pending lists also
        // empties any search results.
        searchResults.clear();

        // A list arriving while not in search mode, or while paused during a search, is treated as
        // pending requests.
        if (mIsSearching && isResumed()) {
            searchResults.addAll(profiles);
            refreshRecyclerView();
        }else {
            // Only the list matching the response type is replaced. Each profile is then sorted by
            // its own flags, and contains skips duplicates. For example, a PENDING_FOLLOWER answer
            // with A requesting and B requested resets the incoming list to [A] and adds B to the
            // sent list unless it is already there.
            if (type == ROConnectionStatus.PENDING_FOLLOWING) {
                pendingRequestsFromMe = new ArrayList<>();
            }else if (type == ROConnectionStatus.PENDING_FOLLOWER) {
                pendingRequestsFromOthers = new ArrayList<>();
            }

            for (ROProfile profile : profiles) {
                if (profile.isRequestingToFollow() && !pendingRequestsFromOthers.contains(profile)) {
                    pendingRequestsFromOthers.add(profile);
                }
                if (profile.isRequestedToFollow() && !pendingRequestsFromMe.contains(profile)) {
                    pendingRequestsFromMe.add(profile);
                }
            }
            refreshRecyclerView();
        }

    }

    @Override
    public void onConnectionChanged(String uniqueName, ROConnectionStatus connectionStatus) {
        // Changes that arrive while the fragment is not resumed are dropped; the next fetch brings
        // the lists up to date.
        if (!isValidAndResumed()) return;

        // Every list is rewritten by the base-class helpers, keyed by uniqueName, so a row's
        // relation button reflects the new status.
        suggestedContacts = changeConnectionTypeForRecommendedContacts(suggestedContacts, uniqueName, connectionStatus);
        searchResults = changeConnectionTypeForUserInProfileList(searchResults, uniqueName, connectionStatus);
        pendingRequestsFromOthers = changeConnectionTypeForUserInProfileList(pendingRequestsFromOthers, uniqueName, connectionStatus);
        pendingRequestsFromMe = changeConnectionTypeForUserInProfileList(pendingRequestsFromMe, uniqueName, connectionStatus);

        // A new pending status leaves search mode and re-requests the matching pending list, so
        // the next rebuild shows the requests section. The search view itself stays as it is.
        if(connectionStatus == ROConnectionStatus.PENDING_FOLLOWING) {
            mIsSearching = false;
            getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        }
        else if(connectionStatus == ROConnectionStatus.PENDING_FOLLOWER) {
            mIsSearching = false;
            getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        }

        refreshRecyclerView();
    }

    @Override
    public void onRecommendedContactsReceived(List<ROContactRecommendation> recommendations) {
        // An invalid fragment returns before the spinner is touched, while a null list stops the
        // spinner first.
        if (!isValid()) return;

        toggleSwipeRefreshingLayout(false);

        if (recommendations == null) return;

        if (suggestedContacts == null) suggestedContacts = new ArrayList<>();

        for (ROContactRecommendation recommendation : recommendations) {
            // Contacts already followed, and those already in the list, are skipped. New ones are
            // appended, because requestContactSuggestions has already emptied the list.
            if (!recommendation.getProfile().isFollowing() && !suggestedContacts.contains(recommendation)) {
                suggestedContacts.add(recommendation);
            }
        }

        if (suggestedContacts.isEmpty() && mRequestedSuggestions) handleNoBuddiesToast();

        refreshRecyclerView();
    }
    //-------------------------------------------------------------------------------
    // HELPERS
    //-------------------------------------------------------------------------------

    private void initSearch(String query) {
        // The flag is set before the command is sent, so the response is routed into
        // searchResults.
        toggleSwipeRefreshingLayout(true);

        mIsSearching = true;

        getApiCoordinator().initCommand(SocialCoordinator.Command.SEARCH_PROFILE_USERNAME, query);
    }

    private void endSearch() {

        //reset
        searchResults = new ArrayList<>();
        mIsSearching = false;

        refreshRecyclerView();
    }

    private void requestContactSuggestions(){
        // Emptied before the request, so a refresh replaces the suggestions instead of adding to
        // them.
        suggestedContacts = new ArrayList<>();
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_SUGGESTED_CONTACTS);
    }

    private void handleNoBuddiesToast(){
        Toast.makeText(getActivity(), getString(R.string.no_buddies), Toast.LENGTH_LONG).show();
        mRequestedSuggestions = false;
    }


    /**
     * Must be public and static, so the system can create it by class name when the chooser's
     * PendingIntent fires.
     */
    public static class ChosenTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // String.valueOf turns the chosen ComponentName into its text form, or into "null"
                // if the extra is missing.
                String selection = String.valueOf(intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT));

                AnalyticsController.getInstance().sendEvent(new FriendInvited(selection, Referrer.ADD_FRIENDS_LIST));
            }
        }
    }

}
