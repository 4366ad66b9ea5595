/*
 * Shows a scrolling list of profiles in one of six modes: who a profile follows, its followers,
 * who liked an activity or a comment, followers of a custom workout, or live session participants.
 * newInstance packs the mode and its ids into the arguments, and onCreateView unpacks them and
 * calls fetchDataFromApi. That call sends one command through the API coordinator. The answer
 * comes back later through an event bus listener, which replaces the profiles field and calls
 * refreshRecyclerView. getAdapterData then turns that field into an error view, a per-mode empty
 * state, or one row per profile.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.ComicView;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FriendsFollowingFollowersFragment extends FriendsBaseRecyclerFragment implements ProfileRowItem.OnPersonClickedListener,
        ProfileRowItem.OnRelationStatusClickListener,
        ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.ProfileConnectionChangedListener,
        ApiUiEventBus.FeedReactionListener,
        ApiUiEventBus.FeedActivityNotFoundListener,
        ApiUiEventBus.FeedCommentNotFoundListener,
        ApiUiEventBus.CustomWorkoutFollowersAcquiredListener,
        ApiUiEventBus.LiveSessionParticipantsListener,
        ComicView.OnButtonClickListener {

    /**
     * The same array is passed to both subscribeToEvents in onCreate and unsubscribeFromEvents in
     * onDestroy, so an event added here is both subscribed and released. REFRESH_CONNECTIONS has
     * no listener interface of its own and arrives through refreshConnections.
     */
    private final static ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.PROFILE_CONNECTION_CHANGED,
            ApiEventType.FEED_REACTIONS_ACQUIRED,
            ApiEventType.FEED_ACTIVITY_NOT_FOUND,
            ApiEventType.FEED_COMMENT_NOT_FOUND,
            ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED,
            ApiEventType.REFRESH_CONNECTIONS,
            ApiEventType.LIVE_SESSION_PARTICIPANTS //For ProfilesType.TYPE_PARTICIPANTS
    };
    /**
     * Ordinals of these constants are stored in the argument bundle and may come back as an
     * Integer button tag, so reordering the constants changes the meaning of stored values.
     */
    public enum ProfilesType {TYPE_FOLLOWING, TYPE_FOLLOWERS, TYPE_ACTIVITY_REACTIONS, TYPE_COMMENT_REACTIONS, TYPE_CUSTOM_WORKOUT_FOLLOWERS, TYPE_PARTICIPANTS}
    /**
     * Stays TYPE_FOLLOWING until onCreateView reads TYPE_ARG, and is also the fallback when that
     * argument is missing (ordinal 0).
     */
    private ProfilesType mType = ProfilesType.TYPE_FOLLOWING;
    private final static String TYPE_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.TYPE_ARG";
    private final static String PROFILE_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.PROFILE_ID_ARG";
    private final static String ACTIVITY_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.ACTIVITY_ID_ARG";
    private final static String COMMENT_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.COMMENT_ID_ARG";
    private final static String CUSTOM_WORKOUT_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.CUSTOM_WORKOUT_ID_ARG";
    private final static String LIVE_SESSION_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.LIVE_SESSION_ID_ARG";
    private final static String LIVE_SESSION_STATE_ARG = "com.zenveria.seven.ui.fragment.FriendsFollowingFollowersFragment.LIVE_SESSION_STATE_ARG";
    private String profileId;
    /**
     * Each id is -1 when its argument was not supplied, because onCreateView reads them with -1
     * defaults; only the ids for the current mode carry real values.
     */
    private long activityId, commentId, customWorkoutId, liveSessionId;
    private RequestGetLiveSessionProfiles.State liveSessionState;
    /**
     * -1 means no toolbar title has been chosen yet; onResume skips changing the title in that
     * case.
     */
    private int toolbarTitleRes = -1;

    /**
     * null has two meanings: before any response it means nothing has loaded yet, and after a
     * not-found event it selects the error view in getAdapterData.
     */
    private List<ROProfile> profiles = null;

    /**
     * What args holds depends on type: for FOLLOWING and FOLLOWERS it is a serialized profile; for
     * ACTIVITY_REACTIONS it is an activity id; for COMMENT_REACTIONS it is an activity id and a
     * comment id; for CUSTOM_WORKOUT_FOLLOWERS it is a workout id and the owner profile id; for
     * PARTICIPANTS it is a session id and a state ordinal. For example, (TYPE_COMMENT_REACTIONS,
     * "12", "34") stores type 3, activity 12 and comment 34.
     */
    public static FriendsFollowingFollowersFragment newInstance(ProfilesType type, String... args){
        FriendsFollowingFollowersFragment fragment = new FriendsFollowingFollowersFragment();

        Bundle args2 = new Bundle();
        args2.putInt(TYPE_ARG, type.ordinal());
        switch(type){
            case TYPE_FOLLOWING:
            case TYPE_FOLLOWERS:
                // Only the id of the parsed profile is kept; requireNonNull throws a
                // NullPointerException if fromString yields null.
                ROProfile profile = ROProfile.fromString(args[0]);
                Objects.requireNonNull(profile);
                args2.putString(PROFILE_ID_ARG, profile.getId());
                break;
            case TYPE_ACTIVITY_REACTIONS:
                args2.putLong(ACTIVITY_ID_ARG, Long.parseLong(args[0]));
                break;
            case TYPE_COMMENT_REACTIONS:
                args2.putLong(ACTIVITY_ID_ARG, Long.parseLong(args[0]));
                args2.putLong(COMMENT_ID_ARG, Long.parseLong(args[1]));
                break;
            case TYPE_CUSTOM_WORKOUT_FOLLOWERS:
                args2.putLong(CUSTOM_WORKOUT_ID_ARG, Long.parseLong(args[0]));
                args2.putString(PROFILE_ID_ARG, args[1]);
                break;
            case TYPE_PARTICIPANTS:
                // Numeric strings go through Long.parseLong and Integer.parseInt, so a non-numeric
                // argument throws NumberFormatException here, before the fragment is created.
                args2.putLong(LIVE_SESSION_ID_ARG, Long.parseLong(args[0]));
                args2.putInt(LIVE_SESSION_STATE_ARG, Integer.parseInt(args[1]));
                break;
            default:
                break;
        }

        fragment.setArguments(args2);
        return fragment;
    }

    @Override
    public void fetchDataFromApi() {
        switch(mType){
            case TYPE_FOLLOWING:
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FOLLOWING, profileId);
                break;
            case TYPE_FOLLOWERS:
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FOLLOWERS, profileId);
                break;
            case TYPE_ACTIVITY_REACTIONS:
                getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_REACTIONS, activityId);
                break;
            case TYPE_COMMENT_REACTIONS:
                getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_COMMENT_REACTIONS, activityId, commentId);
                break;
            case TYPE_CUSTOM_WORKOUT_FOLLOWERS:
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_FOLLOWERS_FOR_CUSTOM_WORKOUT, customWorkoutId, profileId);
                break;
            case TYPE_PARTICIPANTS:
                // The state is sent as its ordinal, the same number newInstance received as its
                // second string argument.
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES, liveSessionId, liveSessionState.ordinal());
                break;
        }
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        // Reached after onFeedActivityNotFound or onCommentNotFound clears the list.
        if(profiles == null){ //Received an error. Show an error view
            ComicItem errorItem = new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTitleText(getString(R.string.nothing_to_see))
                    .withDescriptionText(getString(R.string.looks_like_this_event_got_deleted));
            items.add(errorItem);
        } else if(profiles.isEmpty()){
            // The item is tagged with mType so that onComicViewButtonClicked can tell which action
            // its button should perform.
            ComicItem emptyItem = new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTag(mType);

            switch(mType){
                case TYPE_FOLLOWING:
                case TYPE_FOLLOWERS:
                    emptyItem
                            .withTitleText(getString(R.string.nobody_here))
                            .withDescriptionText(getString(R.string.connect_with_friends_and_inspire))
                            .withButtonText(getString(R.string.find_friends))
                            .withButtonClickListener(this);
                    break;
                case TYPE_ACTIVITY_REACTIONS:
                case TYPE_COMMENT_REACTIONS:
                    emptyItem
                            .withTitleText(getString(R.string.no_likes_yet))
                            .withDescriptionText(getString(R.string.be_the_first_to_like))
                            .withButtonText(getString(R.string.like))
                            .withButtonClickListener(this);
                    break;
                case TYPE_CUSTOM_WORKOUT_FOLLOWERS:
                    emptyItem.withTitleText(getString(R.string.no_followers_yet));
                    // The follow button is offered only when the workout belongs to another user,
                    // that is, when profileId differs from the signed-in profile's id.
                    if(!Objects.equals(getMyProfile().getId(), profileId)) {
                        emptyItem
                                .withDescriptionText(getString(R.string.be_the_first_to_like))
                                .withButtonText(getString(R.string.me_follow))
                                .withButtonClickListener(this);
                    }
                    break;
                case TYPE_PARTICIPANTS:
                    emptyItem
                            .withTitleText(getString(R.string.nobody_here))
                            .withDescriptionText("");
                    break;
            }

            items.add(emptyItem);
        } else {
            //Show a label with number of participants
            if(mType == ProfilesType.TYPE_PARTICIPANTS)
                items.add(new TitleItem()
                        .withText(String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.people, profiles.size()), profiles.size()))
                        .withMargins(0, getSpacing(Spacing.XS), 0, 0));

            // A small spacer sits above the first profile row.
            items.add(new EmptyItem().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_s)));

            for(ROProfile profile : profiles){
                ProfileRowItem item = new ProfileRowItem(ProfileRowItem.ActionType.FOLLOW_FOLLOWERS, profile);

                // Rows for the signed-in user get source UNKNOWN and all other rows get ORGANIC;
                // this value is passed on when a row's relation button reports a click.
                item.withFollowingSource(profile.isMe() ?
                        FriendsFollowing.FollowingSource.UNKNOWN : FriendsFollowing.FollowingSource.ORGANIC);

                item.withRelationStatusClickListener(this)
                .withPersonClickedListener(this)
                ;

                items.add(item);
            }

            // The footer adds bottom padding after the last row.
            items.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        }

        return items;
    }

    @Override
    public void onComicViewButtonClicked(@Nullable Object tag) {
        // Taps arriving while the fragment is not valid and resumed are ignored.
        if(tag == null || !isValidAndResumed())
            return;

        ProfilesType type;
        // Accepts the tag either as a ProfilesType or as its ordinal Integer; any other tag type
        // does nothing.
        if(tag instanceof Integer)
            type = ProfilesType.values()[(int) tag];
        else if(tag instanceof ProfilesType)
            type = (ProfilesType) tag;
        else
            return;

        boolean shouldAddMeToTheList = false;
        switch(type){
            case TYPE_FOLLOWING:
            case TYPE_FOLLOWERS:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ADD_FRIENDS);
                break;
            case TYPE_ACTIVITY_REACTIONS:
            case TYPE_COMMENT_REACTIONS:
                // The like is written to the local Realm store first and then sent to the server,
                // so local data shows the reaction without waiting for the response.
                ActivityChangeManager.newInstance(getRealm()).findAndSetUserReaction(activityId, ROReactionType.LIKE);
                getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, activityId, ROReactionType.LIKE);
                shouldAddMeToTheList = true;
                break;
            case TYPE_CUSTOM_WORKOUT_FOLLOWERS:
                getApiCoordinator().initCommand(SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT, customWorkoutId);
                shouldAddMeToTheList = true;
                break;
            case TYPE_PARTICIPANTS:
                // Participant mode has no join command here; it only repeats the participants
                // request before the local list is rewritten below.
                getApiCoordinator().initCommand(SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES, liveSessionId, liveSessionState.ordinal());
                shouldAddMeToTheList = true;
                break;
        }

        /** Add ourselves to the list. */
        if(shouldAddMeToTheList){
            // The button exists only on the empty state, so the list is empty anyway; it becomes
            // just the cached own profile so that the user appears at once, ahead of any server
            // response.
            profiles = new ArrayList<>();
            profiles.add(AppPreferences.getInstance(getActivity()).getMyCachedProfile());
            refreshRecyclerView();
        }
    }

    /** end Comic View */

    /** Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate rather than onCreateView keeps events flowing across view
        // recreation until onDestroy.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        Bundle args = getArguments();
        if(args != null) {
            // Missing arguments fall back to ordinal 0 (TYPE_FOLLOWING), an empty profile id and
            // -1 ids.
            mType = ProfilesType.values()[args.getInt(TYPE_ARG, 0)];
            profileId = args.getString(PROFILE_ID_ARG, "");
            activityId = args.getLong(ACTIVITY_ID_ARG, -1);
            commentId = args.getLong(COMMENT_ID_ARG, -1);
            customWorkoutId = args.getLong(CUSTOM_WORKOUT_ID_ARG, -1);
            liveSessionId = args.getLong(LIVE_SESSION_ID_ARG, -1);
            int stateInt = args.getInt(LIVE_SESSION_STATE_ARG, -1);
            // -1 marks an absent state and leaves liveSessionState null; only PARTICIPANTS mode
            // sets this argument.
            liveSessionState = stateInt != -1 ? RequestGetLiveSessionProfiles.State.values()[stateInt] : null;

            // When profiles is already filled, for example when the view is rebuilt after being
            // destroyed while the fragment stays alive, the list is shown again without a new
            // request.
            if (profiles == null) {
                toggleSwipeRefreshingLayout(true);
                fetchDataFromApi();
            } else {
                refreshRecyclerView();
            }
        }

        // Custom workout followers share the followers title; the chosen resource is applied in
        // onResume.
        switch (mType){
            case TYPE_FOLLOWING:
                toolbarTitleRes = R.string.user_following;
                break;
            case TYPE_FOLLOWERS:
            case TYPE_CUSTOM_WORKOUT_FOLLOWERS:
                toolbarTitleRes = R.string.user_followers;
                break;
            case TYPE_ACTIVITY_REACTIONS:
            case TYPE_COMMENT_REACTIONS:
                toolbarTitleRes = R.string.likes;
                break;
            case TYPE_PARTICIPANTS:
                toolbarTitleRes = R.string.participants;
                break;
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume, so it is restored when returning to this screen from
        // another one.
        if(toolbarTitleRes != -1)
            getSevenAppBarLayout().changeToolbarTitle(toolbarTitleRes);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy, using the same event array that was subscribed.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    /** end Lifecycle */

    /** Listeners */

    // ProfileRowItem listeners

    @Override
    public void onProfileImageClicked(String imageUrl) {
        // Opens the tapped image in a dialog; false is passed as the dialog's second argument.
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }

    @Override
    public void onPersonClicked(ROProfile profile) {
        // Perigee profiles open a dedicated about page instead of a profile page; other profiles
        // are serialized with toString and sent with the friends-following referrer.
        if(profile.isPerigee()){
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.ABOUT_PERIGEE, new String[]{"SettingsPerigeeFragment.TYPE_PROFILE"});
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE, new String[]{profile.toString(), Referrer.FRIENDS_FOLLOWING_LIST.getValue()});
        }
    }

    @Override
    public void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType type, FriendsFollowing.FollowingSource followingSource) {
        // Follow and unfollow handling is passed to the base class together with the row's
        // following source.
        onListItemActionClicked(profile, type, followingSource);
    }

    // API listeners

    @Override
    public void onProfileListAcquired(List<ROProfile> profiles, ROConnectionStatus type, boolean hasMoreData) {
        // Events are dropped while the fragment is not resumed or when the list is null. In
        // FOLLOWING or FOLLOWERS mode, a list is taken only if its connection status matches the
        // mode. For example, a FOLLOWER list arriving in FOLLOWING mode is ignored.
        if(isValidAndResumed() && profiles != null){
            if (mType == ProfilesType.TYPE_FOLLOWING && type.equals(ROConnectionStatus.FOLLOWING)) {
                /** Following */
                this.profiles = profiles; //Replace with new data
                refreshRecyclerView();
            } else if (mType == ProfilesType.TYPE_FOLLOWERS && type.equals(ROConnectionStatus.FOLLOWER)) {
                /** Followers */
                this.profiles = profiles; //Replace with new data
                refreshRecyclerView();
            } else if(mType != ProfilesType.TYPE_FOLLOWING && mType != ProfilesType.TYPE_FOLLOWERS){
                /** All other types */
                this.profiles = profiles; //Replace with new data
                refreshRecyclerView();
            }
        }
    }

    @Override
    public void onConnectionChanged(String targetProfileId, ROConnectionStatus newConnectionStatus) {
        if(!isValidAndResumed())
            return;

        // The base-class helper takes the current list and returns the list to show after the
        // target profile's status changes; its result replaces the current list.
        profiles = changeConnectionTypeForUserInProfileList(profiles, targetProfileId, newConnectionStatus);
        refreshRecyclerView();
    }

    @Override
    public void refreshConnections() {
        // Re-sends the request for the current mode; the result arrives through the usual
        // listeners.
        fetchDataFromApi();
    }

    @Override
    public void onFeedReactionsAcquired(List<ROReaction> reactions) {
        if(!isValidAndResumed())
            return;

        // Reactions are reduced to the profiles that made them, in the order received.
        List<ROProfile> profiles = new ArrayList<>();

        for(ROReaction reaction : reactions)
            profiles.add(reaction.getProfile());

        this.profiles = profiles;
        refreshRecyclerView();
    }

    @Override
    public void onFeedActivityNotFound(long eventId) {
        if(!isValidAndResumed())
            return;

        // Clearing to null switches getAdapterData to the error view; onCommentNotFound below does
        // the same for comments.
        this.profiles = null;
        refreshRecyclerView();
    }

    @Override
    public void onCommentNotFound(long activityId, long commentId) {
        if(!isValidAndResumed())
            return;

        this.profiles = null;
        refreshRecyclerView();
    }

    @Override
    public void onCustomWorkoutFollowersAcquired(long workoutId, String profileId, List<ROProfile> profiles) {
        if(!isValidAndResumed())
            return;

        // The workout and profile ids of the event are not checked; any list that arrives replaces
        // the current one.
        this.profiles = profiles;
        refreshRecyclerView();
    }

    @Override
    public void onLiveSessionParticipantsAcquired(List<ROProfile> profiles) {
        if(!isValidAndResumed())
            return;

        // Any participant list that arrives replaces the current one; no session id is compared.
        this.profiles = profiles;
        refreshRecyclerView();
    }

    /** End Listeners */

    /** Other */

    @Override
    public void refreshRecyclerView(){
        // Stops the refresh spinner first, so every data arrival, including errors, ends the
        // loading indicator before the list is rebuilt with SET_DATA_AND_REFRESH.
        toggleSwipeRefreshingLayout(false);
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    /** End Other */
}
