/*
 * Shows the custom workouts linked to one profile, split into workouts that profile created and
 * workouts it follows. The profile id and, optionally, a ready JSON list of workouts come from the
 * arguments. onResume either draws that list or asks the API coordinator for it, and the answer
 * comes back through the event bus into onCustomWorkoutsForProfileAcquired, which stores it and
 * redraws. getAdapterData turns the stored list into title, workout and footer rows, matching each
 * entry to a locally stored workout by remote id. The bus subscription lasts from onCreate to
 * onDestroy.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.CustomWorkoutItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FriendsCustomWorkoutsFragment extends FriendsBaseRecyclerFragment
implements ApiUiEventBus.CustomWorkoutsForProfileAcquired {

    /**
     * Bundle keys. newInstanceForExistingData sets PROFILE_ARG and WORKOUTS_ARG, while
     * newInstanceForNewData sets only PROFILE_ID_ARG.
     */
    private static final String PROFILE_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ARG";
    private static final String WORKOUTS_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.WORKOUTS_ARG";
    private static final String PROFILE_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ID_ARG";
    
    /**
     * Id of the profile being shown. It is also used to ignore bus results for other profiles and
     * to separate created workouts from followed ones.
     */
    private String profileId;
    /**
     * Null until it is given in the arguments or delivered by the bus. onResume draws rows only
     * when this list is non-null and non-empty.
     */
    private List<ROCustomWorkoutActivity> workouts;

    /**
     * The single event this fragment listens for. The same array is passed to subscribe and to
     * unsubscribe, so both calls cover the same events.
     */
    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED
    };


    /**
     * Used when the caller already has the profile JSON. A null workouts string makes onResume
     * fetch the list, provided the parsed profile yields a non-empty id.
     */
    public static FriendsCustomWorkoutsFragment newInstanceForExistingData(String profile, @Nullable String workouts) {
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ARG, profile);
        args.putString(WORKOUTS_ARG, workouts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when only the id is known. Because no workouts argument is set, the list is fetched on
     * the first resume.
     */
    public static FriendsCustomWorkoutsFragment newInstanceForNewData(String profileId) {
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ID_ARG, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscription is made before any fetch can start, so the acquired event cannot arrive
        // before this listener is registered.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        if (getArguments() != null) {
            // PROFILE_ARG takes precedence over PROFILE_ID_ARG. Only the id is kept from the
            // parsed profile.
            if (getArguments().getString(PROFILE_ARG) != null) {
                ROProfile roProfile = ROProfile.getGson().fromJson(getArguments().getString(PROFILE_ARG), ROProfile.class);
                profileId = roProfile.getId();
            } else if (getArguments().getString(PROFILE_ID_ARG) != null) {
                profileId = getArguments().getString(PROFILE_ID_ARG);
            }

            // Parsed once here. A list that arrives in the arguments makes onResume skip the
            // network request.
            if (getArguments().getString(WORKOUTS_ARG) != null) {
                workouts = GsonUtils.getJsonList(new Gson(), getArguments().getString(WORKOUTS_ARG), ROCustomWorkoutActivity.LIST_TYPE, false);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sevenView = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view);

        setRecyclerView((SevenRecyclerView) sevenView.findViewById(R.id.recycler_view));
        setSwipeRefreshLayout((SwipeRefreshLayout) sevenView.findViewById(R.id.swipe_refresh_layout));
        
        return sevenView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.custom_workouts_title));

        // Three cases. If there is no usable id, or a list is already present, no request is made,
        // and an empty list draws nothing. In every other case the list is fetched. For example,
        // newInstanceForNewData("42") leaves workouts null and fetches, while existing data that
        // parses to an empty list leaves the screen blank.
        if (profileId == null || profileId.equals("") || workouts != null) {
            if (workouts != null && !workouts.isEmpty()) {
                refreshRecyclerView();
            }
        } else {
            fetchDataFromApi();
        }
    }

    /**
     * A local workout opens as the user's own custom workout, using its local id plus the
     * referrer. A remote workout opens using its remote id only.
     */
    private void onCustomWorkoutClicked(STWorkout workout, boolean isLocal) {
        if (isLocal) {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.MY_CUSTOM_WORKOUT,
                    new String[]{String.valueOf(workout.getLocalId()), Referrer.CUSTOM_WORKOUTS_LIST.getValue()});
        } else {
            WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.CUSTOM_WORKOUT,
                    new String[]{String.valueOf(workout.getRemoteId())});
        }
    }

    @Override
    public void fetchDataFromApi() {
        // The spinner is switched off in onCustomWorkoutsForProfileAcquired, once the result for
        // this profile arrives.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_FOR_PROFILE, profileId);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());

        List<OthersWorkout> myWorkouts = new ArrayList<>();
        List<OthersWorkout> willFollowWorkouts = new ArrayList<>();

        // Each entry is matched to a locally stored workout by remote id. Entries owned by this
        // profile go under Created, and entries owned by another accessible profile go under
        // Following. All other entries are dropped.
        for (ROCustomWorkoutActivity customWorkoutActivity : workouts) {
            OthersWorkout packagedWorkout = manager.getWorkoutByRemoteId(customWorkoutActivity.getCustomWorkout().getRemoteId());
            if (Objects.equals(customWorkoutActivity.getOwnerProfile().getId(), profileId)) {
                myWorkouts.add(packagedWorkout);
            } else if (customWorkoutActivity.getOwnerProfile().isAccessible()) {
                willFollowWorkouts.add(packagedWorkout);
            }
        }

        if (!myWorkouts.isEmpty()) {
            items.add(new TitleItem()
                    .withText(getString(R.string.created))
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(getSpacing(Spacing.XS))
            );

            for (OthersWorkout w : myWorkouts) {
                STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(w);
                // A workout that cannot be converted is skipped, so a section title can appear
                // above fewer rows than it has entries.
                if (stWorkout != null) {
                    items.add(new CustomWorkoutItem(stWorkout, false, (wrk, isLocal) -> onCustomWorkoutClicked(wrk, isLocal)));
                }
            }
        }

        if (!willFollowWorkouts.isEmpty()) {
            // The top padding is S when Following is the first section, and L when it comes after
            // the Created rows.
            items.add(new TitleItem()
                    .withText(getString(R.string.following))
                    .withTopPadding(getSpacing(items.isEmpty() ? Spacing.S : Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.XS))
            );

            for (OthersWorkout wf : willFollowWorkouts) {
                STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(wf);
                if (stWorkout != null) {
                    items.add(new CustomWorkoutItem(stWorkout, false, (wrk, isLocal) -> onCustomWorkoutClicked(wrk, isLocal)));
                }
            }

            // The footer is added only together with the Following section, so a list that holds
            // only created workouts has no footer.
            items.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        }

        return items;
    }

    @Override
    public void onCustomWorkoutsForProfileAcquired(String profileId, List<ROCustomWorkoutActivity> workouts) {
        // A result for a different profile id leaves the list and the spinner unchanged.
        if (!Objects.equals(profileId, this.profileId)) {
            return;
        }
        this.workouts = workouts;
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Matches the subscription made in onCreate, so the bus keeps no listener for a destroyed
        // fragment.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }
    
    @Override
    public void refreshRecyclerView() {
        // Replaces the whole data set, then invalidates the activity's options menu so the menu is
        // recreated.
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        requireActivity().invalidateOptionsMenu();
    }
}
