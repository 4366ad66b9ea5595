/*
 * Shows one workout category as a grid: a category header, then for each fitness level that has
 * workouts a title row followed by that level's workout cards. onCreate resolves the category from
 * the arguments and subscribes to WORKOUTS_CHANGED. onResume rebuilds the grid with a new adapter,
 * and a workout change event updates the existing adapter in place. Both paths post to the root
 * view and then check that the fragment is still attached. onDestroy unsubscribes using the same
 * event array.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.ui.adapter.WorkoutCardsAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataGridTitle;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutCategoryFragment extends BaseFragment implements WorkoutCardsAdapter.OnGridItemsClickListener, EventBus.WorkoutChangeListener {

    private WorkoutCategory workoutCategory;
    /**
     * Shared by onCreate and onDestroy so that the unsubscribe exactly matches the subscribe.
     */
    private static final EventType[] uiEvents = new EventType[] {EventType.WORKOUTS_CHANGED};

    private WorkoutCardsAdapter adapter;
    private View rootView;

    /**
     * Levels are visited in the enum's declaration order, and the category's workouts are fetched
     * again for each level and filtered by difficulty. A level with no workouts gets no title row.
     * For example, two beginner workouts and one advanced workout give six items: the header, the
     * beginner title, two cards, the advanced title and one card.
     */
    private List<Object> getAdapterData() {
        List<Object> items = new ArrayList<>();
        WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());

        items.add(new WorkoutCardsAdapter.CategoryHeaderData(workoutCategory));

        for (ROFitnessLevel level : ROFitnessLevel.values()) {
            List<RealmWorkout> workouts = new ArrayList<>();
            for (RealmWorkout workout : workoutManager.getAllWorkoutsForCategoryDetails(workoutCategory.getId(), getResources())) {
                if (workout.getDifficultyLevel() == level) workouts.add(workout);
            }
            if (!workouts.isEmpty()) {
                items.add(new AdapterDataGridTitle(level.getTitle(getActivity())));

                for (RealmWorkout workout : workouts) {
                    items.add(new WorkoutCardsAdapter.WorkoutData(workout));
                }
            }
        }

        return items;
    }

    /**
     * A new adapter, grid layout and click listener are built whenever no adapter exists yet, even
     * when doRefresh is true. Otherwise the existing adapter is given the new list, and the layout
     * manager is kept.
     */
    private void populateRecyclerView(boolean doRefresh) {
        List<Object> adapterData = getAdapterData();
        if (doRefresh && adapter != null) {
            adapter.update(adapterData, getRealm());
        }
        else {
            adapter = new WorkoutCardsAdapter(getActivity(), adapterData, getRealm());

            // Final so the anonymous span lookup can capture it. It is read once, so the column
            // count stays fixed until a new adapter is built.
            final int cols = CommonUtils.getNumColumnsForMainFragments(getActivity());
            GridLayoutManager lm = new GridLayoutManager(getActivity(), cols);
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 3 takes a single column, everything else spans the full row
                    return (adapter.getItemViewType(position) == 3) ? 1 : cols;
                }
            });
            adapter.setOnGridItemsClickListener(this);
            SevenRecyclerView recyclerView = (SevenRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * getAdapterData needs getResources and getActivity, so the refresh is skipped when the view
     * is gone or the fragment is detached or being removed.
     */
    private void refreshViews(boolean doRefresh) {
        if (rootView == null || !isAdded() || isRemoving())
            return;
        populateRecyclerView(doRefresh);
    }

    /**
     * Posting defers the refresh to the root view's thread. The attachment checks in refreshViews
     * then run when the refresh executes, not when it is queued. Calls made before onCreateView
     * are dropped.
     */
    private void refreshViewsRoot(final boolean doRefresh) {
        if (rootView == null)
            return;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                refreshViews(doRefresh);
            }
        });
    }

    @Override
    public void onWorkoutClick(RealmWorkout workout) {
        getBaseActivity().openWorkout(workout, Referrer.WORKOUTS_CATEGORY_LIST);
    }

    @Override
    public void onAllWorkoutsButtonClicked() {

    }

    @Override
    public void onNewWorkoutButtonClicked() {

    }

    @Override
    public void onMyCustomWorkoutClick(STWorkout customWorkout) {

    }

    @Override
    public void onFriendCustomWorkoutClick(STWorkout customWorkout) {
    }

    @Override
    public void onCategoryClick(WorkoutCategory category) {
    }

    @Override
    public void onPlanClick(Plan plan) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribed before any view exists; events arriving then are ignored by the null rootView
        // check in refreshViewsRoot.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        // Arguments must be present and hold this key. A null bundle throws here, and the category
        // returned by the lookup is used without a null check.
        int categoryId = getArguments().getInt("WorkoutsCategoryActivity.ARG_CATEGORY_ID");
        workoutCategory = WorkoutCategoryManager.getCategoryById(categoryId);
        getBaseActivity().changeToolbarTitle(getString(workoutCategory.getTitle()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept so the refresh methods can post to it and find the recycler view.
        rootView = inflater.inflate(R.layout.fragment_recycler_view_grid, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAdded())
            return;

        // Passing false builds a fresh adapter on each resume.
        refreshViewsRoot(false);
    }

    @Override
    public void onWorkoutChanged() {
        // Passing true reuses the adapter built on resume, if one exists.
        refreshViewsRoot(true);
    }
}
