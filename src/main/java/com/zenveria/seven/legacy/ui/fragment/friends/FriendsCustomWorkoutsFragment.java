package com.zenveria.seven.legacy.ui.fragment.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.CustomWorkoutItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.legacy.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.MultiListenerAdapter;

public class FriendsCustomWorkoutsFragment extends FriendsBaseRecyclerFragment implements ApiUiEventBus.CustomWorkoutsForProfileAcquired {

    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.CUSTOM_WORKOUTS_FOR_PROFILE_ACQUIRED
    };

    private static final String PROFILE_ID_ARG = "com.zenveria.seven.legacy.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ID_ARG";
    private static final String PROFILE_ARG = "com.zenveria.seven.legacy.ui.fragment.FriendsCustomWorkoutsFragment.PROFILE_ARG";
    private static final String WORKOUTS_ARG = "com.zenveria.seven.legacy.ui.fragment.FriendsCustomWorkoutsFragment.WORKOUTS_ARG";

    private String profileId;
    private List<ROCustomWorkoutActivity> workouts;

    public static FriendsCustomWorkoutsFragment newInstanceForNewData(String profileId){
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID_ARG, profileId);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static FriendsCustomWorkoutsFragment newInstanceForExistingData(String profileJson,
                                                                           String workoutsJson) {
        FriendsCustomWorkoutsFragment fragment = new FriendsCustomWorkoutsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ARG, profileJson);
        bundle.putString(WORKOUTS_ARG, workoutsJson);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This subscription is paired with the unsubscribe in onDestroy. Both must use the same
        // apiUiEvents array.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        // When both arguments are present, the full profile JSON wins over the plain id. In that
        // case the id is read from the parsed profile.
        if (getArguments() != null) {
            if(getArguments().getString(PROFILE_ARG) != null) {
                profileId = ROProfile.getGson().fromJson(getArguments().getString(PROFILE_ARG), ROProfile.class).getId();
            } else if(getArguments().getString(PROFILE_ID_ARG) != null) {
                profileId = getArguments().getString(PROFILE_ID_ARG);
            }

            // Without this argument, workouts stays null, and onResume treats null as "fetch from
            // the API".
            if(getArguments().getString(WORKOUTS_ARG) != null){
                workouts = GsonUtils.getJsonList(new Gson(),
                        getArguments().getString(WORKOUTS_ARG), ROCustomWorkoutActivity.LIST_TYPE, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recyclerView));
        setSwipeRefreshLayout((SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout));

        return setupWithBaseView(v);
    }

    @Override
    public void fetchDataFromApi() {
        // The spinner started here is turned off when the custom workouts event arrives.
        toggleSwipeRefreshingLayout(true);
        getApiCoordinator().initCommand(SocialCoordinator.Command.GET_CUSTOM_WORKOUTS_FOR_PROFILE, profileId);
    }

    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> adapterItems = new ArrayList<>();

        OthersWorkoutManager manager = OthersWorkoutManager.newInstance(getRealm());

        List<OthersWorkout> myWorkouts = new ArrayList<>();
        List<OthersWorkout> othersWorkouts = new ArrayList<>();
        for(ROCustomWorkoutActivity activity : workouts){
            OthersWorkout workout = manager.getWorkoutByRemoteId(activity.getCustomWorkout().getRemoteId());
            // Only workouts whose owner id equals this profile's id go under "created". Other
            // owners' workouts are shown only when their owner profile is accessible; the rest are
            // dropped. Objects.equals lets a null owner id fall through without throwing.
            if(Objects.equals(activity.getOwnerProfile().getId(), profileId)) {
                myWorkouts.add(workout);
            } else if(activity.getOwnerProfile().isAccessible()){
                othersWorkouts.add(workout);
            }
        }

        if(!myWorkouts.isEmpty()) {
            adapterItems.add(new TitleItem().withText(getString(R.string.created))
                    .withTopPadding(getSpacing(Spacing.S)).withBottomPadding(getSpacing(Spacing.XS)));

            for (OthersWorkout item : myWorkouts) {
                STWorkout workout = STWorkoutRetriever.getWorkoutFromOthersWorkout(item);
                // A workout that can't be converted to an STWorkout is skipped, so a section title
                // can appear with fewer rows, or none at all.
                if(workout != null) {
                    adapterItems.add(new CustomWorkoutItem(workout, false, new MultiListenerAdapter(this, (byte) 1)));
                }
            }
        }

        if(!othersWorkouts.isEmpty()) {
            // The top padding is S when this is the first section. It is L when the created title
            // was already added, which happens whenever myWorkouts was non-empty, even if none of
            // its rows converted.
            adapterItems.add(new TitleItem().withText(getString(R.string.following))
                    .withTopPadding(getSpacing(adapterItems.isEmpty() ? Spacing.S : Spacing.L))
                    .withBottomPadding(getSpacing(Spacing.XS)));

            for (OthersWorkout item : othersWorkouts) {
                STWorkout workout = STWorkoutRetriever.getWorkoutFromOthersWorkout(item);
                if(workout != null) {
                    adapterItems.add(new CustomWorkoutItem(workout, false, new MultiListenerAdapter(this, (byte) 1)));
                }
            }
            // The footer is added only after the following section, so a list with only created
            // workouts ends without one.
            adapterItems.add(new FooterItem().withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_m)));
        }

        return adapterItems;
    }

    @Override
    public void onCustomWorkoutsForProfileAcquired(String profileId, List<ROCustomWorkoutActivity> customWorkoutActivityList) {
        // The list is replaced as delivered. Lists for other profiles are ignored.
        if (!Objects.equals(profileId, this.profileId)) {
            return;
        }
        workouts = customWorkoutActivityList;
        toggleSwipeRefreshingLayout(false);
        refreshRecyclerView();
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity())
                .getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(getString(R.string.custom_workouts_title));

        // A fetch happens only while no list exists at all. A non-null empty list neither fetches
        // nor refreshes, and a null or empty profile id never fetches.
        if(profileId != null && !profileId.equals("") && workouts == null) {
            fetchDataFromApi();
        } else if(workouts != null && !workouts.isEmpty()){
            refreshRecyclerView();
        }
    }

    @Override
    public void refreshRecyclerView() {
        super.refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        // The options menu is rebuilt after every data refresh. requireActivity throws if the
        // fragment is detached.
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Owned workouts open by local id together with the list referrer. Others open by remote id
     * only.
     */
    private void onCustomWorkoutClicked(STWorkout workout, boolean isOwner){
        if(isOwner){
            WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                    InnerFragmentType.MY_CUSTOM_WORKOUT,
                    new String[] { String.valueOf(workout.getLocalId()), Referrer.CUSTOM_WORKOUTS_LIST.getValue() });
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(),
                    InnerFragmentType.CUSTOM_WORKOUT,
                    new String[] { String.valueOf(workout.getRemoteId()) });
        }
    }

    /**
     * This static forwarder lets a listener outside the class reach the private click handler.
     */
    public static void forwardCustomWorkoutClick(FriendsCustomWorkoutsFragment fragment, final STWorkout item, final boolean w){
        fragment.onCustomWorkoutClicked(item, w);
    }
}
