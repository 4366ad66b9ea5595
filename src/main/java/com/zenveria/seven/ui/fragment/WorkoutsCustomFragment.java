/*
 * Shows the user's own custom workouts and the workouts of others they follow in a grid. An add
 * tile is appended when the list is non-empty; otherwise an empty-state view is shown.
 * populateRecyclerView rebuilds the data from Realm on view creation and on each resume, creating
 * the adapter and grid layout once and updating them afterwards. Deletion is deferred: an activity
 * result sets hideCustomWorkoutId, which filters that workout out while an undo snackbar shows.
 * The workout is marked for deletion only when the snackbar is dismissed without undo or the
 * fragment pauses.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.ui.activity.CustomWorkoutActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.CustomSnackbar;
import com.zenveria.seven.ui.view.FriendsComicImageView;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutsCustomFragment extends BaseFragment implements WorkoutItemsGridAdapter.OnGridItemsClickListener, FriendsComicImageView.OnButtonClickListener {
	private View rootView;
	private WorkoutItemsGridAdapter adapter;
	private Snackbar snackbar;
	private FriendsComicImageView emptyView;

	/**
	 * -1 means no deletion is pending. Any other value is a local id hidden from the grid until it
	 * is deleted or restored.
	 */
	private int hideCustomWorkoutId = -1;//for hiding a workout

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recycler_view_grid_with_empty_state, container, false);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setViewForNoCustomWorkouts();
        emptyView.setButtonClickListener(this);
		populateRecyclerView();
		return rootView;
	}

	private List<Object> getAdapterData() {

		List<Object> data = new ArrayList<>();

		WorkoutManager manager = WorkoutManager.newInstance(getRealm());
		for (RealmWorkout workout : manager.getAllCustomWorkouts()) {
			// Skipping here, rather than removing the item from the adapter, keeps the workout
			// hidden across every rebuild until the id is cleared.
			if (workout.getLocalId() == hideCustomWorkoutId) continue;
			data.add(new WorkoutItemsGridAdapter.CustomWorkoutData(STWorkoutRetriever.getSTWorkoutFromWorkout(workout), null, true));
		}

		for (OthersWorkout workout : OthersWorkoutManager.newInstance(getRealm()).getAllWorkoutsImFollowing()) {
			data.add(new WorkoutItemsGridAdapter.CustomWorkoutData(STWorkoutRetriever.getWorkoutFromOthersWorkout(workout), workout.getCreatorName(), false));
		}

		// With no workouts the list stays empty, so the empty view with its own create button
		// shows instead of a lone add tile.
		if (data.size() > 0) {
			data.add(new WorkoutItemsGridAdapter.NewCustomWorkoutData(
					getString(R.string.action_add_workout),
					ContextCompat.getDrawable(getActivity(), R.drawable.btn_workout_add)));
		}

		return data;
	}

	private void populateRecyclerView() {

		List<Object> data = getAdapterData();

		emptyView.setVisible(data.isEmpty());

		// The adapter, layout manager and listener are wired only on the first call; later calls
		// just pass new data and Realm to update.
		if (adapter != null) {
			adapter.update(data, getRealm());
		} else {

			adapter = new WorkoutItemsGridAdapter(getActivity(), data, getRealm());

			int columns = CommonUtils.getNumColumnsForMainFragments(getActivity());
			final GridLayoutManager manager = new GridLayoutManager(getActivity(), columns);

			manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

				@Override
				public int getSpanSize(int position) {
					// Workout tiles and the add tile take one column each, while headers and any
					// other type span the full row. For example, with 3 columns, five workouts
					// plus the add tile fill two rows.
					switch (adapter.getItemViewType(position)) {
						case WorkoutItemsGridAdapter.TYPE_ITEM_CUSTOM_WORKOUT:
						case WorkoutItemsGridAdapter.TYPE_NEW_CUSTOM_WORKOUT:
							return 1;
						case WorkoutItemsGridAdapter.TYPE_CATEGORY_HEADER:
						default:
							return columns;
					}
				}
			});

			adapter.setOnGridItemsClickListener(this);

			SevenRecyclerView recyclerView = (SevenRecyclerView) rootView.findViewById(R.id.recycler_view);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		populateRecyclerView();
	}

	@Override
	public void onPause() {
		// A snackbar still showing or queued means undo was not pressed, so the pending deletion
		// is committed before pausing.
		if (snackbar != null && snackbar.isShownOrQueued()) {
			deleteCustomWorkout();
		}
		super.onPause();
	}

	@Override
	public void onPlanClick(Plan plan) {}

	@Override
	public void onCategoryClick(WorkoutCategory category) {}

	private void refreshViews() {
		// Posted to the view's queue so it runs after the current callback. The check skips the
		// rebuild if the fragment is no longer valid by then.
		rootView.post(() -> {
			if (rootView != null && isValid()) {
				populateRecyclerView();
			}
		});
	}

	@Override
	public void onComicViewButtonClicked(FriendsComicImageView.Type type) {
		CustomWorkoutActivity.createWorkout(
				getBaseActivity(),
				Referrer.CUSTOM_WORKOUTS_LIST);
	}

	@Override
	public void onNewWorkoutButtonClicked() {
		CustomWorkoutActivity.createWorkout(
				getBaseActivity(),
				Referrer.CUSTOM_WORKOUTS_LIST);
	}

	@Override
	public void onMyCustomWorkoutClick(STWorkout workout) {
		CustomWorkoutActivity.showWorkoutForResult(getBaseActivity(), workout.getLocalId(), null, false);
	}

	@Override
	public void onFriendCustomWorkoutClick(STWorkout workout) {
		WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CUSTOM_WORKOUT, String.valueOf(workout.getRemoteId()));
	}

	@Override
	public void onWorkoutClick(RealmWorkout workout) {
		//empty
	}

	private void setUpWorkoutDeletedSnackbar() {
		//set up for deleting this workout
		snackbar = null;
		final String message = getString(R.string.workout_deleted);
		final String buttonMessage = getString(R.string.undo).toUpperCase();

		snackbar = CustomSnackbar.
				makeInfo(
						getActivity(),
						getActivity().findViewById(R.id.coordinator_layout),
						message,
						Snackbar.LENGTH_LONG);

		// Undo clears the hidden id, so the next rebuild shows the workout again and
		// deleteCustomWorkout does nothing.
		snackbar.setAction(buttonMessage, (view) -> {
			//undo pressed
			hideCustomWorkoutId = -1;
			refreshViews();
		});

		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(Snackbar snackbar, int event) {
				// DISMISS_EVENT_ACTION and DISMISS_EVENT_CONSECUTIVE are not in this set, so
				// dismissal by the undo button or by a newer snackbar does not delete.
				if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE ||
						event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT ||
						event == Snackbar.Callback.DISMISS_EVENT_MANUAL) {
					//deletion confirmed
					deleteCustomWorkout();
					refreshViews();
				}
			}
		});
	}

	private void deleteCustomWorkout() {
		// onPause and the dismiss callback can both reach here; resetting the id after the first
		// call makes later calls do nothing.
		if (hideCustomWorkoutId != -1) {
			WorkoutManager workoutManager = WorkoutManager.newInstance(getRealm());
			workoutManager.markWorkoutForDeletion(hideCustomWorkoutId);
			hideCustomWorkoutId = -1;
		}
	}

	public void passedActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair of request code 108 and result code 499 triggers hiding. A missing id
		// extra yields -1, which hides nothing.
		if (requestCode == 108 && resultCode == 499) {
			int workoutIdLocal = data.getIntExtra("WORKOUT_ID_LOCAL_ARG", -1);
			hideCustomWorkoutId = workoutIdLocal;
			// A new snackbar is built for each such result, replacing the previous reference.
			setUpWorkoutDeletedSnackbar();
			snackbar.show();
			refreshViews();
		}
	}
}
