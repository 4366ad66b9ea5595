package com.zenveria.seven.ui.fragment.friends;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists custom workouts tied to one profile in two sections: "created", where the owner is that
 * profile, and "following", where the owner is another profile that is accessible. Workouts whose
 * owner is neither are dropped.
 */
public class FriendsCustomWorkoutsFragment extends FriendsBaseRecyclerFragment implements
        ApiUiEventBus.CustomWorkoutsForProfileAcquired {

    private static final String PROFILE_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ARG";
    private static final String PROFILE_ID_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ID_ARG";
    private static final String WORKOUTS_ARG = "com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment.WORKOUTS_ARG";

    private static final ApiEventType apiUiEvents[] = {ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED};

    private List<ROCustomWorkoutActivity> workouts;

    private String profileId;

    /**
     * Only the id is read from the profile JSON. If workoutsDataJson is null, workouts stays null
     * and onResume fetches from the API.
     */
    public static FriendsCustomWorkoutsFragment newInstanceForExistingData(String profileDataJson, @Nullable String workoutsDataJson) {
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ARG, profileDataJson);
        bundle.putString(WORKOUTS_ARG, workoutsDataJson);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No workouts argument is set, so onResume always fetches when the id is non-empty.
     */
    public static FriendsCustomWorkoutsFragment newInstanceForNewData(String profileId) {
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID_ARG, profileId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundled workouts open by local id and carry a referrer. Other workouts open by remote id
     * only.
     */
    private void onCustomWorkoutClicked(STWorkout workout, boolean isBundled) {
        if (isBundled) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_CUSTOM_WORKOUT,
                    new String[]{String.valueOf(workout.getLocalId()), Referrer.CUSTOM_WORKOUTS_LIST.getValue()});
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CUSTOM_WORKOUT,
                    new String[]{String.valueOf(workout.getRemoteId())});
        }
    }

    @Override
    public void fetchDataFromApi() {
        // The refresh indicator is cleared in onCustomWorkoutsForProfileAcquired.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_FOR_PROFILE, profileId);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> data = new ArrayList<>();

        OthersWorkoutManager workoutManager = OthersWorkoutManager.newInstance(getRealm());

        List<OthersWorkout> createdWorkouts = new ArrayList<>();
        List<OthersWorkout> followingWorkouts = new ArrayList<>();

        // Requires workouts to be non-null. The local record is looked up by remote id before
        // ownership is checked.
        for (ROCustomWorkoutActivity roWorkout : workouts) {
            OthersWorkout workout = workoutManager.getWorkoutByRemoteId(roWorkout.getCustomWorkout().getRemoteId());
            // Objects.equals keeps a null owner id or a null profileId from throwing here.
            if (Objects.equals(roWorkout.getOwnerProfile().getId(), profileId)) {
                createdWorkouts.add(workout);
            } else if (roWorkout.getOwnerProfile().isAccessible()) {
                followingWorkouts.add(workout);
            }
        }

        // Section titles depend on the raw lists. A title still shows if every workout under it
        // fails conversion below.
        if (!createdWorkouts.isEmpty()) {
            data.add(new TitleItem().withText(getString(R.string.created))
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            for (OthersWorkout workout : createdWorkouts) {
                STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(workout);
                // Workouts that cannot be converted are skipped rather than shown empty.
                if (stWorkout != null) {
                    data.add(new CustomWorkoutItem(stWorkout, false, (stWorkout1, isBundledWorkout) -> onCustomWorkoutClicked(stWorkout1, isBundledWorkout)));
                }
            }
        }

        if (!followingWorkouts.isEmpty()) {
            // With no created section above, this becomes the first item and uses the small top
            // padding S. Otherwise L separates it from the created rows.
            data.add(new TitleItem().withText(getString(R.string.following))
                    .withTopPadding(getSpacing(data.isEmpty() ? Spacing.S : Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            for (OthersWorkout workout : followingWorkouts) {
                STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(workout);
                if (stWorkout != null) {
                    data.add(new CustomWorkoutItem(stWorkout, false, (stWorkout1, isBundledWorkout) -> onCustomWorkoutClicked(stWorkout1, isBundledWorkout)));
                }
            }

            // The footer is added only after a following section, never after created rows alone.
            data.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        }

        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unsubscribe in onDestroy.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        if (getArguments() != null) {
            // A full profile argument takes precedence over a bare id argument.
            if (getArguments().getString(PROFILE_ARG) != null) {
                ROProfile profile = ROProfile.getGson().fromJson(getArguments().getString(PROFILE_ARG), ROProfile.class);
                profileId = profile.getId();
            } else if (getArguments().getString(PROFILE_ID_ARG) != null) {
                profileId = getArguments().getString(PROFILE_ID_ARG);
            }

            if (getArguments().getString(WORKOUTS_ARG) != null) {
                Gson gson = new Gson();

                workouts = GsonUtils.getJsonList(gson, getArguments().getString(WORKOUTS_ARG), ROCustomWorkoutActivity.LIST_TYPE, false);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));
        return setupWithBaseView(v);
    }

    @Override
    public void onCustomWorkoutsForProfileAcquired(String profileId, List<ROCustomWorkoutActivity> workouts) {
        // The new list replaces the old one wholesale. Lists for other profiles are ignored.
        if (!Objects.equals(this.profileId, profileId)) {
            return;
        }
        this.workouts = workouts;
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.custom_workouts_title));
        // Fetches only while no data is held. An empty list is neither refetched nor redrawn.
        if (profileId != null && !profileId.equals("") && workouts == null) {
            fetchDataFromApi();
        } else if (workouts != null && !workouts.isEmpty()) {
            refreshRecyclerView();
        }
    }

    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        // Menu items are rebuilt after every data change.
        requireActivity().invalidateOptionsMenu();
    }
}
