/*
 * Builds the screen for finding people to follow. Normally it lists pending follow requests,
 * suggested contacts and an invite card; while a username search is active it lists the search
 * results instead. Data arrives asynchronously: fetchDataFromApi and initSearch issue coordinator
 * commands, and the event-bus listener callbacks store the replies in the fragment's lists and
 * rebuild the recycler from getAdapterData. The mIsSearching flag decides both where an incoming
 * profile list is stored and which layout getAdapterData produces. The bus subscription made in
 * onCreate is removed in onDestroy.
 */
package com.zenveria.seven.ui.fragment.friends;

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
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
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
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;

/**
 * One instance acts as the listener for the search view, the menu item, the comic button, row and
 * option clicks, and three event-bus listener types, so every UI event and API reply lands on the
 * shared fields below.
 */
public class FriendsAddFragment extends FriendsBaseRecyclerFragment
        implements SearchView.OnQueryTextListener, View.OnFocusChangeListener, MenuItem.OnActionExpandListener, ComicView.OnButtonClickListener, ProfileRowItem.OnPersonClickedListener, ProfileRowItem.OnRelationStatusClickListener, SearchOptionItem.OnOptionClickedListener, ApiUiEventBus.ContactProfilesListener, ApiUiEventBus.ProfileListListener, ApiUiEventBus.ProfileConnectionChangedListener {

    private final static String TAG = FriendsAddFragment.class.getSimpleName();

    // Api Ui Events
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.PROFILE_CONTACTS_ACQUIRED,
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.REFRESH_CONNECTIONS
    };

    /**
     * These tags are handed to each SearchOptionItem and matched again in onOptionClicked, so they
     * only need to differ from each other.
     */
    private final static String OPTION_PENDING_REQUESTS_OTHERS = "OPTION_PENDING_REQUESTS_OTHERS";
    private final static String OPTION_PENDING_REQUESTS_ME = "OPTION_PENDING_REQUESTS_ME";

    /**
     * Null until onCreateOptionsMenu has run, which is why onFocusChange checks it before
     * collapsing.
     */
    private MenuItem searchItem;

    /**
     * Set by initSearch and cleared by endSearch and by onConnectionChanged on a pending status.
     * While it is true, fetchDataFromApi does nothing, incoming profile lists go to searchResults,
     * and getAdapterData shows only the search layout.
     */
    private boolean mIsSearching = false;
    private boolean mRequestedSuggestions = false;

    /**
     * These lists are replaced rather than cleared in several places, so any code holding a
     * reference may see an outdated list.
     */
    private List<ROProfile> searchResults = new ArrayList<>();
    /**
     * Filled in onProfileListAcquired from each profile's own request flags, and serialized to
     * JSON when a requests screen is opened.
     */
    private List<ROProfile> pendingRequestsFromMe = new ArrayList<>();
    private List<ROProfile> pendingRequestsFromOthers = new ArrayList<>();
    /**
     * Null-checked where it is read, because it is reassigned from the result of
     * changeConnectionTypeForRecommendedContacts.
     */
    private List<ROContactRecommendation> suggestedContacts = new ArrayList<>();

    // The boolean identifying if the search view should take focus when opening the add buddies page
    private boolean focusSearch = false;

    /**
     * The recycler and swipe layout must be set before refreshRecyclerView dispatches data. The
     * first render shows only the invite card because the lists are still empty. fetchDataFromApi
     * runs after the refresh because refreshRecyclerView turns the spinner off and
     * fetchDataFromApi turns it back on while the replies are pending.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);

        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));
        followKeyboardHeight(getRecyclerView(), true);
        refreshRecyclerView();
        fetchDataFromApi();
        // Without this, onCreateOptionsMenu is never called and the search item never appears.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Subscribing here comes before onCreateView in the fragment lifecycle, so the replies to the
     * commands sent from onCreateView already have a listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApiCoordinator().getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        // Uses the same event array as the subscription, so exactly the events subscribed to are
        // released.
        getApiCoordinator().getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    /**
     * Runs on creation and whenever a REFRESH_CONNECTIONS event arrives. During a search it only
     * stops the spinner, so the results on screen are not replaced.
     */
    @Override
    public void fetchDataFromApi() {
        if(mIsSearching) {
            toggleSwipeRefreshingLayout(false);
            return;
        }

        searchResults = new ArrayList<>();

        toggleSwipeRefreshingLayout(true);

        // The three requests are answered separately through the listener callbacks, each of which
        // rebuilds the list on its own, so the sections can fill in one at a time.
        getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        requestContactSuggestions();
    }

    /**
     * Returns one of two layouts. The search layout is either a single "nobody here" card, or a
     * title, one row per result and a footer. The normal layout holds an optional requests
     * section, an optional suggestions section and a closing invite card.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        if(mIsSearching) {
            // Add all the search results to our list
            if (searchResults.isEmpty()) {
                items.add(new ComicItem()
                        .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                        .withImageResource(R.drawable.friends_notfound)
                        .withTitleText(getString(R.string.nobody_here))
                        .withDescriptionText(getString(R.string.connect_with_friends_and_inspire)));

                return items;
            }

            items.add(new TitleItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                    .withText(getString(R.string.search_results)));

            for(ROProfile searchResult : searchResults) {
                items.add(new ProfileRowItem(ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, searchResult)
                        .withPersonClickedListener(this)
                        .withRelationStatusClickListener(this)
                        .withFollowingSource(FriendsFollowing.FollowingSource.USERNAME_SEARCH));
            }

            items.add(new FooterItem()
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l)));

            return items;
        }

        // Example: 0 incoming and 2 outgoing requests give the requests title plus a single
        // "pending requests" option row. With both lists empty, the whole section is skipped.
        if(!pendingRequestsFromMe.isEmpty() || !pendingRequestsFromOthers.isEmpty()) {
            items.add(new TitleItem()
                    .withText(getString(R.string.requests))
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_s)));

            if(!pendingRequestsFromOthers.isEmpty()) {
                // The bottom margin separates this row from the sent-requests row that may follow
                // it.
                items.add(new SearchOptionItem(R.drawable.icon_follow_request, getString(R.string.follow_requests), null, OPTION_PENDING_REQUESTS_OTHERS, this)
                        .withMargins(0, 0, 0, getSpacing(Spacing.S)));
            }
            if(!pendingRequestsFromMe.isEmpty()) {
                items.add(new SearchOptionItem(R.drawable.icon_sent_request, getString(R.string.pending_requests), null, OPTION_PENDING_REQUESTS_ME, this));
            }
        }

        if(suggestedContacts != null && !suggestedContacts.isEmpty()) {
            items.add(new TitleItem()
                    .withText(getString(R.string.suggested_friends))
                    .withTopPadding(getSpacing(Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.S)));

            for (ROContactRecommendation recommendation : suggestedContacts) {
                items.add(new ProfileRowItem(ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, recommendation.getProfile())
                        .withPersonClickedListener(this)
                        .withRelationStatusClickListener(this)
                        .withFollowingSource(FriendsFollowing.FollowingSource.USERNAME_SEARCH)
                        .withFollowingSource(FriendsFollowing.FollowingSource.convertRecommendationSource(recommendation.getSource()))
                        .withFollowedBy(recommendation.getFollowedBy() != null && recommendation.getFollowedBy().length >= 1
                                ? recommendation.getFollowedBy()[0]
                                : null));
            }

            items.add(new FooterItem()
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        }

        // Non-members get the referral card and members get the add-a-buddy card. Both share one
        // button listener, and onComicViewButtonClicked branches on membership the same way.
        if (!MembershipStatus.isUserMember()) {
            items.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.invitefriends_emptystate)
                    .withTitleText(getString(R.string.invite_your_friends))
                    .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                    .withDescriptionText(getString(R.string.invite_your_friends_desc))
                    .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                    .withButtonText(getString(R.string.invite_a_friend))
                    .withButtonSize(2)
                    .withButtonClickListener(this)
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l)));
        } else {
            items.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_invite)
                    .withTitleText(getString(R.string.add_a_buddy))
                    .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                    .withDescriptionText(getString(R.string.invite_friends_to_seven))
                    .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                    .withButtonText(getString(R.string.invite_a_friend))
                    .withButtonSize(2)
                    .withButtonClickListener(this)
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l)));
        }

        return items;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.friends_add, menu);
        searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnActionExpandListener(this);

        // Expanding here, on each menu rebuild, opens the search field when the page should start
        // with search focused.
        if(focusSearch)
            searchItem.expandActionView();

        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_for_username));
        searchView.setOnQueryTextFocusChangeListener(this);
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Searches only on submit, and only while the fragment is valid and resumed. Returning false
     * leaves the SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if(isValidAndResumed())
            initSearch(query);

        return false;
    }

    /**
     * Typing does not search; results only change when a query is submitted.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Losing focus collapses the search item, which triggers onMenuItemActionCollapse and ends the
     * search. Clearing focusSearch before invalidating the menu keeps the rebuilt menu from
     * expanding the search again.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            focusSearch = false;
            if(searchItem != null) searchItem.collapseActionView();
            getBaseActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the action view expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Leaving search mode restores the normal layout; returning true lets the collapse
        // proceed.
        if(isValidAndResumed())
            endSearch();

        return true;
    }

    @Override
    public void onOptionClicked(String tag) {
        if(tag != null) {
            if(tag.equals(OPTION_PENDING_REQUESTS_OTHERS))
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PENDING_REQUESTS_FROM_OTHERS, new String[]{ROProfile.getGson().toJson(pendingRequestsFromOthers)});
            else if(tag.equals(OPTION_PENDING_REQUESTS_ME))
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PENDING_REQUESTS_FROM_ME, new String[]{ROProfile.getGson().toJson(pendingRequestsFromMe)});
        }
    }

    @Override
    public void onComicViewButtonClicked(@Nullable Object tag) {
        if(MembershipStatus.isUserMember()) {
            ROProfile me = AppPreferences.getInstance(getActivity()).getMyCachedProfile();

            // From API 22 the chooser accepts an IntentSender, so the target the user picks is
            // broadcast to ChosenTypeReceiver, which logs the invite with that target. On older
            // versions the invite is logged at once, with no share method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent receiver = new Intent(getActivity(), ChosenTypeReceiver.class);

                PendingIntent pendingIntent;
                // On Android 12 and later a PendingIntent must declare its mutability. Mutable is
                // needed here so the system can add the chosen component to the broadcast.
                // FLAG_UPDATE_CURRENT reuses the intent stored under request code 0.
                if(BuildCompat.isAtLeastS())
                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, receiver, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                else
                    pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT);

                startActivity(Intent.createChooser(ShareUtils.getInviteFriendIntent(getActivity(), me.getFirstName()),
                        getString(R.string.invite), pendingIntent.getIntentSender()));
            }
            else {
                startActivity(Intent.createChooser(ShareUtils.getInviteFriendIntent(getActivity(), me.getFirstName()), getString(R.string.invite)));

                FriendInvited event = new FriendInvited(null, Referrer.ADD_FRIENDS_LIST);
                Analytics.getInstance().sendEvent(event);
            }
        } else {
            Analytics.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.ADD_FRIENDS_LIST));
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
        }
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // Both branches open the same profile screen. Your own profile is passed only by id; other
        // profiles also carry the serialized profile and the referrer value.
        if(profile.isMe())
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString()});
        else
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.OTHERS_PROFILE, new String[]{profile.getId().toString(), profile.toString(), Referrer.ADD_FRIENDS_LIST.getValue()});
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType type,FriendsFollowing.FollowingSource source) {
        // The follow and unfollow handling for both search and suggestion rows is left to the base
        // class.
        onListItemActionClicked(profile, type, source);
    }

    @Override
    public void onProfileImageClicked(String url) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(url, false);
    }

    @Override
    public void refreshConnections() {
        fetchDataFromApi();
    }

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus connectionStatus, boolean hasMore) {
        if(!isValid() || profiles == null) return;

        toggleSwipeRefreshingLayout(false);
        searchResults.clear();

        if(mIsSearching && isResumed()) {
            searchResults.addAll(profiles);
            refreshRecyclerView();
        } else {
            // Only the list that matches the reply's status is reset, but profiles are then sorted
            // by their own flags. Example: a PENDING_FOLLOWER reply with 3 profiles that are
            // requesting to follow replaces the incoming list with those 3 and leaves the outgoing
            // list as it was. The contains checks stop the same profile from being added twice.
            if (connectionStatus == ROConnectionStatus.PENDING_FOLLOWING)
                pendingRequestsFromMe = new ArrayList<>();
            else if (connectionStatus == ROConnectionStatus.PENDING_FOLLOWER)
                pendingRequestsFromOthers = new ArrayList<>();

            for (ROProfile profile : profiles) {
                if (profile.isRequestingToFollow() && !pendingRequestsFromOthers.contains(profile))
                    pendingRequestsFromOthers.add(profile);
                if (profile.isRequestedToFollow() && !pendingRequestsFromMe.contains(profile))
                    pendingRequestsFromMe.add(profile);
            }

            refreshRecyclerView();
        }
    }

    @Override
    public void onRecommendedContactsReceived(List<ROContactRecommendation> recommendations) {
        if(!isValid()) return;

        toggleSwipeRefreshingLayout(false);
        if(recommendations != null) {
            if (suggestedContacts == null) suggestedContacts = new ArrayList<>();

            // We only want people who aren't already our buddies
            for (ROContactRecommendation roContactRecommendation : recommendations)
                if (!roContactRecommendation.getProfile().isFollowing() && !suggestedContacts.contains(roContactRecommendation))
                    suggestedContacts.add(roContactRecommendation);

            // The toast appears only when nothing is left after filtering and a suggestion request
            // has been flagged.
            if (suggestedContacts.isEmpty() && mRequestedSuggestions)
                handleNoBuddiesToast();

            refreshRecyclerView();
        }
    }

    @Override
    public void onConnectionChanged(String userProfileId, ROConnectionStatus newConnection){
        if(!isValidAndResumed()) return;

        suggestedContacts = changeConnectionTypeForRecommendedContacts(suggestedContacts, userProfileId, newConnection);
        searchResults = changeConnectionTypeForUserInProfileList(searchResults, userProfileId, newConnection);
        pendingRequestsFromOthers = changeConnectionTypeForUserInProfileList(pendingRequestsFromOthers, userProfileId, newConnection);
        pendingRequestsFromMe = changeConnectionTypeForUserInProfileList(pendingRequestsFromMe, userProfileId, newConnection);

        // If we just requested to follow, refresh requests
        if(newConnection == ROConnectionStatus.PENDING_FOLLOWING) {
            mIsSearching = false;
            getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_REQUESTS);
        } else if (newConnection == ROConnectionStatus.PENDING_FOLLOWER) {
            mIsSearching = false;
            getApiCoordinator().initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME);
        }

        refreshRecyclerView();
    }

    /**
     * The list is emptied before the request because onRecommendedContactsReceived appends.
     * Without this, a refresh would show each suggestion twice.
     */
    private void requestContactSuggestions() {
        suggestedContacts = new ArrayList<>();
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_SUGGESTED_CONTACTS);
    }

    private void initSearch(String query) {
        toggleSwipeRefreshingLayout(true);
        // The flag must be set before the command is sent, so the reply is stored in searchResults
        // rather than in the pending lists.
        mIsSearching = true;
        getApiCoordinator().initCommand(SocialCoordinator.Command.SEARCH_PROFILE_USERNAME, query);
    }

    private void endSearch() {
        // Results are dropped so that a later search starts empty.
        searchResults = new ArrayList<>();
        mIsSearching = false;
        refreshRecyclerView();
    }

    private void handleNoBuddiesToast() {
        Toast.makeText(getActivity(), getString(R.string.no_buddies), Toast.LENGTH_LONG).show();
        // Clearing the flag stops the toast from showing again on later empty replies until
        // suggestions are flagged again.
        mRequestedSuggestions = false;
    }

    @Override
    public void refreshRecyclerView() {
        toggleSwipeRefreshingLayout(false);
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single space leaves the toolbar title visually blank.
        getSevenAppBarLayout().changeToolbarTitle(" ");

        toggleSwipeRefreshingLayout(false);
    }

    /**
     * Static, so it can be created without an enclosing fragment when the chooser's broadcast
     * arrives.
     */
    public static class ChosenTypeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // The chosen component is turned into a string with String.valueOf, so a missing
                // value is logged as the text "null" rather than causing an error.
                String shareMethod = String.valueOf(intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT));
                FriendInvited event = new FriendInvited(shareMethod, Referrer.ADD_FRIENDS_LIST);
                Analytics.getInstance().sendEvent(event);
            }
        }
    }
}
