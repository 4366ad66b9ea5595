/*
 * Shows the profiles the user follows, plus the user's own cached profile, as a ranked list
 * ordered either by challenge progress or by day streak. onCreate subscribes to the profile-list
 * event, onCreateView starts the request through ApiCoordinator, and the reply comes back to
 * onProfileListAcquired. That method stores the list in `following`, appends the user, sorts it
 * and rebuilds the recycler from getAdapterData. The options-menu sort dialog saves the chosen
 * ordering in AppPreferences and re-sorts `following` in place. The two viewed flags record which
 * orderings were displayed, and onDestroy reports them as an analytics event.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.ViewLeaderBoardTapped;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.LeaderboardItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.dialog.RecyclerCheckableDialog;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.ProfileSortSetting;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendsLeaderboardFragment extends FriendsBaseRecyclerFragment
        implements ApiUiEventBus.ProfileListListener, RecyclerCheckableDialog.OnItemSelectedListener {

    /**
     * Passed to dialog.show and checked again in onItemSelected, so only a pick from the sort
     * dialog changes the ordering.
     */
    public static final String DIALOG_SORT_BY_TAG = "DIALOG_SORT_BY_TAG";
    /**
     * The same array is used to subscribe in onCreate and unsubscribe in onDestroy, so the two
     * calls always cover the same events.
     */
    public static final ApiEventType[] apiUiEvents = {ApiEventType.PROFILE_LIST_ACQUIRED};

    /**
     * Sorted followed profiles plus the user's own profile. It is null before the first reply and
     * again after fetchDataFromApi, and while null getAdapterData shows only the title and
     * onItemSelected ignores picks.
     */
    public List<ROProfile> following = null;

    /**
     * Flags that only go from false to true in getAdapterData, once the list has been built under
     * that ordering; they are sent in onDestroy.
     */
    public boolean challengedViewed = false, streakViewed = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        // The recycler and refresh layout are looked up in the inflated content, but the wrapped
        // view from setupWithBaseView is what the fragment returns.
        View rootView = setupWithBaseView(content);
        setRecyclerView((SevenRecyclerView)content.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout)content.findViewById(R.id.swipe_refresh_layout));

        // Needed for onCreateOptionsMenu to be called, which adds the sort action.
        setHasOptionsMenu(true);

        // The result is delivered to onProfileListAcquired, through the subscription made in
        // onCreate.
        fetchDataFromApi();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here, before onCreateView runs, means the listener is registered before the
        // fetch is started.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);

        // Reports which of the two orderings the user saw during this fragment's life.
        AnalyticsController.getInstance().sendEvent(new ViewLeaderBoardTapped(challengedViewed, streakViewed));

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // set toolbar title
        setTitle(getString(R.string.user_leaderboard));

        // Rebuilding on each resume picks up connectivity changes and the saved sort setting.
        refreshRecyclerView();
    }

    //**********************************************************************************************
    // Interfaces impl

    //---------- ProfileListListener -------------------------------------------------------------
    @Override
    public void onProfileListAcquired(List<ROProfile> following, ROConnectionStatus status, boolean isPending) {

        // Results arriving while the fragment is not resumed, and other lists than the followed
        // profiles, are dropped.
        if (!isValidAndResumed() || isPending || status != ROConnectionStatus.FOLLOWING)
            return;

        // Stops the refresh spinner that fetchDataFromApi started.
        toggleSwipeRefreshingLayout(false);

        // Stores the caller's list object itself, so the add and sort below change that same list.
        this.following = following;
        ROProfile me = AppPreferences.getInstance(getActivity()).getMyCachedProfile();

        //add ourself to the list and sort it
        if (this.following == null || me == null)
            return;

        // contains uses ROProfile.equals, so the own profile is appended only when no equal entry
        // is already there.
        if (!this.following.contains(me))
            this.following.add(me);

        // Sorts with the ordering currently saved in preferences.
        Collections.sort(this.following, getProfileComparator(AppPreferences.getInstance(getActivity()).getProfileSortSetting().getValue()));

        refreshRecyclerView();
    }
    //**********************************************************************************************

    private void onComicViewButtonClicked(@Nullable Object data) {
        WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                InnerFragmentType.ADD_FRIENDS);
    }

    private void onLeaderBoardPersonClicked(ROProfile profile) {
        // Opens the other user's profile, passing the id, the profile's toString text and the
        // leaderboard referrer value.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                InnerFragmentType.OTHERS_PROFILE, profile.getId(), profile.toString(), Referrer.LEADERBOARD.getValue());
    }

    private void onProfileImageClicked(String imageUrl) {
        ProfileImageDialog.newInstance(getActivity()).openDialog(imageUrl, false);
    }

    //**********************************************************************************************
    // Overrides

    // ---------- options menu override ----------------------------------------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // refreshRecyclerView invalidates the menu on every rebuild, so clearing first stops the
        // sort item from being added twice.
        menu.clear();
        inflater.inflate(R.menu.friends_leaderboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the sort action is handled here; any other item returns false so other handlers can
        // take it.
        switch (item.getItemId()) {
            case R.id.action_sort_by:
                ArrayList<String> sortNames = new ArrayList<>();
                sortNames.add(getString(R.string.filter_challenge));
                sortNames.add(getString(R.string.streak));
                // Item order here must match the switch in onItemSelected: position 0 is challenge
                // and position 1 is streak, which is preselected when the saved setting is STREAK.
                RecyclerCheckableDialog dialog = RecyclerCheckableDialog.newInstance(new RecyclerCheckableDialog.DialogBuilder()
                        .withItemNames(sortNames)
                        .withSelectedItemSingle(AppPreferences.getInstance(getActivity()).getProfileSortSetting() == ProfileSortSetting.STREAK ? 1 : 0));
                dialog.setBehaviour(RecyclerCheckableDialog.Behaviour.DISMISS_ON_SINGLE_SELECTED);
                dialog.setOnSingleItemSelectedListener(this);
                dialog.show(getChildFragmentManager(), DIALOG_SORT_BY_TAG);
                return true;
        }

        return false;
    }
    //**********************************************************************************************

    // ---------- RecyclerCheckableDialog.OnItemSelectedListener impl --------------------------------
    @Override
    public void onItemSelected(String dialogTag, int position, String text) {

        // Picks from other dialogs, and picks made before any list has loaded, are ignored, and
        // the setting is not saved in that case.
        if (!dialogTag.equals(DIALOG_SORT_BY_TAG) || following == null)
            return;

        // Any position other than 1 falls back to CHALLENGE.
        ProfileSortSetting setting = ProfileSortSetting.CHALLENGE;

        switch (position) {
            case 0:
                setting = ProfileSortSetting.CHALLENGE;
                break;
            case 1:
                setting = ProfileSortSetting.STREAK;
                break;
        }

        AppPreferences.getInstance(getActivity()).setProfileSortSetting(setting);

        Collections.sort(following, getProfileComparator(setting.getValue()));
        refreshRecyclerView();
    }
    //**********************************************************************************************

    static Comparator<ROProfile> getProfileComparator(int sortValue) {
        // Each key is compared with p2 first, which puts larger values first, as with
        // Float.compare on progress. Remaining ties are broken by username, compared p1 first, so
        // names ascend. For example, active profiles at 0.8 and 0.5 give Float.compare(0.5, 0.8) =
        // -1, so the 0.8 profile ranks higher.
        return (p1, p2) -> {

            // A profile without progression compares as equal to any other profile.
            if (p2.getProgression() == null || p1.getProgression() == null)
                return 0;

            // Any sort value other than CHALLENGE's takes the streak branch.
            if (sortValue == ProfileSortSetting.CHALLENGE.getValue()) {

                // Under challenge ordering, whether progress is currently active is the primary
                // key and outranks the progress amount.
                int result = CommonUtils.compareBool(p2.getProgression().isProgressCurrentlyActive(), p1.getProgression().isProgressCurrentlyActive());

                if (result == 0)
                    result = Float.compare(p2.getProgression().getCurrentChallengeProgress(), p1.getProgression().getCurrentChallengeProgress());

                if (result == 0)
                    result = p1.getUsername().compareTo(p2.getUsername());

                return result;

            } else {

                // Under streak ordering, the dynamic day streak is the primary key, with challenge
                // progress and then username as tie-breaks.
                int result = CommonUtils.compareInt(p2.getProgression().getCurrentDaysStreakDynamic(), p1.getProgression().getCurrentDaysStreakDynamic());

                if (result == 0)
                    result = Float.compare(p2.getProgression().getCurrentChallengeProgress(), p1.getProgression().getCurrentChallengeProgress());

                if (result == 0)
                    result = p1.getUsername().compareTo(p2.getUsername());

                return result;
            }
        };

    }

    @Override
    public void fetchDataFromApi() {
        // Clearing the list means a sort pick made before the reply arrives is ignored.
        following = null;
        toggleSwipeRefreshingLayout(true);
        ROProfile me = AppPreferences.getInstance(getActivity()).getMyCachedProfile();
        // Sends the cached own id, or null when no profile is cached.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_FOLLOWING, me != null ? me.getId() : null);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();
        ProfileSortSetting sortSetting = AppPreferences.getInstance(getActivity()).getProfileSortSetting();

        // The title names the ordering in use.
        String sortedByText = getString(sortSetting == ProfileSortSetting.CHALLENGE ? R.string.filter_challenge : R.string.streak);

        if (!challengedViewed) {
            challengedViewed = sortSetting == ProfileSortSetting.CHALLENGE;
        }
        if (!streakViewed) {
            streakViewed = sortSetting == ProfileSortSetting.STREAK;
        }

        //the header section that tells the user that the sections is sorted
        data.add(new TitleItem().withText(sortedByText)
                .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));

        // With no connectivity, the offline panel is shown in place of the rows, even if a list
        // has already been loaded.
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            data.add(new ComicItem()
                    .withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                    .withImageResource(R.drawable.friends_nointernet)
                    .withTitleText(getString(R.string.no_internet_connection_title))
                    .withDescriptionText(getString(R.string.no_internet_connection_desc)));
        } else if (following != null) {

            //the items in the form of leaderboard object
            int position = 1;
            // Ranks start at 1 and follow the sorted order of `following`.
            for (ROProfile profile : following) {

                String challengeProgress = "";
                // The value column depends on the ordering. Challenge shows a percent, forced to
                // 0% when progress is not active, so a 65 percent inactive profile shows "0%".
                // Streak shows the day count, and the value is empty when there is no progression.
                if (profile.getProgression() != null && sortSetting == ProfileSortSetting.CHALLENGE) {
                    int p = profile.getProgression().getCurrentChallengeProgressPercent();
                    if (!profile.getProgression().isProgressCurrentlyActive())
                        p = 0;

                    challengeProgress = p + "%";
                } else if (profile.getProgression() != null && sortSetting == ProfileSortSetting.STREAK) {
                    challengeProgress = String.valueOf(profile.getProgression().getCurrentDaysStreakDynamic());
                }

                data.add(new LeaderboardItem(position++, profile,
                        challengeProgress,
                        this::onProfileImageClicked, this::onLeaderBoardPersonClicked));
            }

            //a bit of space after the leaderboard
            data.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_l)));

            //find more friends button if we have 7 or less objects
            int size = following.size() - 1;
            // size leaves out the own profile appended in onProfileListAcquired. With 2 others the
            // prompt is "lonely island" with 3; with 3 to 6 others it is "build a crew" with 7;
            // with 7 or more there is no prompt.
            if (size < 7) {
                data.add(new ComicItem()
                        .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m))
                        .withImageResource(size < 3 ? R.drawable.friends_challenge0 : R.drawable.friends_challenge1)
                        .withTitleText(size < 3 ? getString(R.string.leave_lonely_island_title)
                                : getString(R.string.build_a_crew_title))
                        .withDescriptionText(size < 3 ? getContext().getString(R.string.leave_lonely_island_desc, 3)
                                : getContext().getString(R.string.build_a_crew_desc, 7))
                        .withButtonText(getString(R.string.find_friends))
                        .withClickListener(this::onComicViewButtonClicked));
            }
        }

        return data;
    }

    @Override
    public void refreshRecyclerView() {
        // Replaces the adapter data with getAdapterData's output, then invalidates the menu so
        // onCreateOptionsMenu runs again.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        //invalidate to reset the toolbar menu item actions
        getBaseActivity().invalidateOptionsMenu();
    }
}
