/*
 * Lists plans, workout categories and their workouts in a grid, built from local managers. The
 * list is rebuilt on every resume and whenever workouts change. Rebuilds are posted to the root
 * view and skipped if the fragment is by then detached or being removed. Deleting a custom workout
 * is deferred. An activity result hides the workout and shows an undo snackbar, and the workout is
 * marked for deletion only when the snackbar is swiped, times out or is dismissed manually, or
 * when the page pauses while it is still shown. Clicks that leave the page save the first visible
 * position, so the next refresh scrolls back to it.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.data.resource.SeasonalCategory;
import com.zenveria.seven.model.data.resource.SeasonalCategoryManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.CustomWorkoutEditActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.LearnPageAdapter;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.view.CustomSnackbar;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LearnPageFragment extends Fragment implements View.OnClickListener,
		EventBus.WorkoutChangeListener, LearnPageAdapter.OnClickListener {

	/**
	 * Set in onCreateView. While it is null, refreshViewsRoot and scrollToTop do nothing.
	 */
	private View rootView;
	private CoordinatorLayout coordinatorLayout;
	private FloatingActionButton fab;

	/**
	 * Undo snackbar for the pending deletion, built anew for each deletion by setUpSnackbar.
	 */
	private Snackbar snackbar;
	/**
	 * Set before leaving the page. refreshViews consumes it, restores the position and then clears
	 * it.
	 */
	private boolean mShouldPreservePosition = false;
	/**
	 * First visible adapter position saved when preserving, reset to 0 when not. It is left
	 * unchanged if the list was never created.
	 */
	private int mSavedPosition = 0;

	/**
	 * Created on the first populate. Later workouts-changed refreshes update it in place, but
	 * onResume refreshes replace it.
	 */
	private LearnPageAdapter adapter = null;
	/**
	 * Looked up in populateRecyclerView, so it stays null until the first refresh. scrollToTop and
	 * setPreserveScrollPosition check for that.
	 */
	private SevenRecyclerView recyclerView = null;
	/**
	 * Local id of the custom workout hidden while its deletion is pending; -1 means none.
	 * setupAdapterData leaves that workout out of the list.
	 */
	private int hideCustomWorkoutId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, EventType.WORKOUTS_CHANGED);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_learn_page, container, false);

		coordinatorLayout = (CoordinatorLayout)rootView.findViewById(R.id.coordinator_layout);

        fab = (FloatingActionButton)rootView.findViewById(R.id.fab);
        fab.setOnClickListener(this);

        return rootView;
    }

	@Override
	public void onResume() {
		super.onResume();

		// Passing false builds a new adapter and layout on each resume. The FAB stays hidden until
		// the last-row listener shows it.
		if (isAdded()) {
			refreshViewsRoot(false);
			toggleFabVisibility(false);
		}
	}

	@Override
	public void onPause() {
		toggleFabVisibility(false);

		// Leaving the page while the undo snackbar is still up commits the deletion at once, so
		// the pending delete is not lost.
		if (snackbar != null && snackbar.isShownOrQueued()) {
			deleteCustomWorkout();
		}

		super.onPause();
	}

	@Override
	public void onDestroy() {
		DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(LearnPageFragment.this, EventType.WORKOUTS_CHANGED);

		super.onDestroy();
	}

	/**
	 * Does nothing before the first populate has created the list.
	 */
	public void scrollToTop(boolean isSmooth) {
		if (rootView != null && recyclerView != null) {
			if (isSmooth) {
				recyclerView.smoothScrollToPosition(0);
			} else {
				recyclerView.scrollToPosition(0);
			}
		}
	}

	@Override
	public void onWorkoutClick(RealmWorkout workout) {
		// An unlocked custom workout opens the editor, and an unlocked stock workout opens
		// normally. A locked custom workout shows a dialog, while a locked stock workout still
		// opens. Only the unlocked paths save the scroll position.
		if (WorkoutManager.newInstance().isWorkoutUnlocked(workout)) {
			setPreserveScrollPosition(true);

			if (workout.isCustom()) {
				CustomWorkoutEditActivity.showWorkoutForResult(getActivity(), workout.getLocalId(), false);
			} else {
				((BaseActivity) getActivity()).openWorkout(workout, Referrer.WORKOUT_DETAILS);
			}
		} else {
			if (workout.isCustom()) {
				ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity());

				dialog.setTitleText(getString(R.string.missing_exercises));
				dialog.setContentText(getString(R.string.missing_exercises_description));
				dialog.setNegativeButton(getString(R.string.join_seven_club));
				dialog.setButtonListener(new ConfirmationDialog.DialogButtonListener() {
					@Override
					public void onDialogButtonPressed(String tag, ConfirmationDialog.ButtonType buttonType) {
						// Only the negative button, labelled join, acts. The positive cancel
						// button just closes the dialog.
						if (buttonType == ConfirmationDialog.ButtonType.NEGATIVE) {
							SevenClubInfoStarter.openSevenClubInfoPage((BaseActivity) getActivity(), Referrer.WORKOUTS_ALL_LIST);
						}
					}
				});
				dialog.setPositiveButton(getString(R.string.cancel));

				dialog.showDialog();
			} else {
				((BaseActivity) getActivity()).openWorkout(workout, Referrer.WORKOUT_DETAILS);
			}
		}
	}

	@Override
	public void onClick(View view) {
        if (view.getId() == R.id.fab) {
			setPreserveScrollPosition(true);

            CustomWorkoutEditActivity.createWorkout(getActivity());
        }
	}

	private void setUpSnackbar() {
		// Replaces any earlier snackbar. Only the newest one is tracked for the pause check.
		snackbar = null;

		String deleted = getString(R.string.workout_deleted);
		String undo = getString(R.string.undo).toUpperCase();

		snackbar = CustomSnackbar.makeInfo(getActivity(), coordinatorLayout, deleted, Snackbar.LENGTH_LONG);
		snackbar.setAction(undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the id before redrawing brings the workout back into the list. The
				// later dismissal then finds -1, so deleteCustomWorkout does nothing.
				LearnPageFragment.this.hideCustomWorkoutId = -1;
				populateRecyclerView(true);
			}
		});
		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onDismissed(Snackbar snackbar, int event) {
				// Undo's action dismissal is not in this list, so undoing never deletes.
				if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE
						|| event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT
						|| event == Snackbar.Callback.DISMISS_EVENT_MANUAL) {
					deleteCustomWorkout();
				}
			}
		});
	}

	/**
	 * Fed by the host with results it receives. Only request 108 with result 499 is handled. A
	 * missing WORKOUT_ID_ARG gives -1, which hides nothing. The list is not redrawn here;
	 * setupAdapterData drops the workout on the next refresh.
	 */
	public void passedActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 108) {
			if (resultCode == 499) {
				hideCustomWorkoutId = data.getIntExtra("WORKOUT_ID_ARG", -1);

				setUpSnackbar();
				snackbar.show();
			}
		}
	}

	@Override
	public void onWorkoutChanged() {
		// Posts a refresh that updates the existing adapter in place rather than replacing it.
		refreshViewsRoot(true);
	}

	@Override
	public void onPlanClick(Plan plan) {
		setPreserveScrollPosition(true);

		WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.SELECT_PLAN);
	}

	private void deleteCustomWorkout() {
		// The guard and reset make a second call, such as a pause after dismissal, do nothing
		// rather than mark the workout again.
		if (hideCustomWorkoutId != -1) {
			WorkoutManager.newInstance().markWorkoutForDeletion(hideCustomWorkoutId);
			hideCustomWorkoutId = -1;
		}
	}

	/**
	 * With forceDataSetUpdate and an existing adapter, the data is swapped in place, keeping the
	 * layout and scroll. Otherwise a new adapter, grid layout and FAB listener are attached.
	 */
	private void populateRecyclerView(boolean forceDataSetUpdate) {
		List<Object> adapterData = setupAdapterData();

		if (forceDataSetUpdate && adapter != null) {
			adapter.update(adapterData);
		} else {
			adapter = new LearnPageAdapter(getActivity(), adapterData);

			// Column count comes from CommonUtils, and single-column rows fill one cell each.
			final int columnCount = CommonUtils.getNumColumnsForMainFragments(getActivity());
			final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);

			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize (int position) {
					// view types 2 and 3 take a single column, all others span the full row
					switch (adapter.getItemViewType(position)) {
						case 2:
						case 3:
							return 1;
						default:
							return columnCount;
					}
				}
			});

			adapter.setOnClickListener(this);

			recyclerView = (SevenRecyclerView)rootView.findViewById(R.id.recycler_view);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);
			// The FAB is shown only while the last row is visible.
			recyclerView.setLastItemVisibleListener(new SevenRecyclerView.LastItemVisibleListener() {
				@Override
				public void onLastItemVisibilityChanged(boolean lastItemVisible) {
					toggleFabVisibility(lastItemVisible);
				}
			});
		}
	}

	/**
	 * Row order: the "Header" string, category 1000, all plans, then each workout category with
	 * its workouts. The "my own" category comes last. Categories with no workouts are skipped.
	 */
	private List<Object> setupAdapterData() {
		List<Object> adapterData = new ArrayList<>();

		List<WorkoutCategory> categories = new ArrayList<>(WorkoutCategoryManager.Companion.getCATEGORIES_WORKOUTS());
		categories.add(WorkoutCategoryManager.Companion.getCATEGORY_MY_OWN());

		adapterData.add("Header");
		adapterData.add(WorkoutCategoryManager.getCategoryById(1000));
		adapterData.addAll(PlanManager.newInstance().getAllPlans(true));

		// The current seasonal category is replaced by all seasonal workouts when the preference
		// asks for them.
		SeasonalCategory seasonalCategory = SeasonalCategoryManager.getSeasonalCategory(getResources());
		if (AppPreferences.getInstance(getActivity()).shouldShowAllSeasonalWorkouts()) {
			seasonalCategory = SeasonalCategoryManager.getAllSeasonals(getResources());
		}

		WorkoutManager.newInstance().validateSelectedWorkout(getResources(), AppPreferences.getInstance(getActivity()), seasonalCategory);

		for (WorkoutCategory category : categories) {
			List<RealmWorkout> categoryWorkouts = WorkoutManager.newInstance().getAllWorkoutsForCategoryDetails(category.getId(), getResources());

			if (categoryWorkouts.isEmpty()) {
				continue;
			}

			// Example: with custom workouts 4 and 7 and hidden id 7, only 4 is listed. If 7 were
			// the only one, the whole category would be dropped.
			if (category.isCustom() && hideCustomWorkoutId != -1) {
				List<RealmWorkout> afterHiddenRemoved = new ArrayList<>();

				for (int i = 0; i < categoryWorkouts.size(); i++) {
					if (categoryWorkouts.get(i).getLocalId() != hideCustomWorkoutId) {
						afterHiddenRemoved.add(categoryWorkouts.get(i));
					}
				}

				if (afterHiddenRemoved.isEmpty()) {
					continue;
				} else {
					categoryWorkouts = afterHiddenRemoved;
				}
			}

			// The seasonal category's own list and title are replaced by the seasonal ones. This
			// happens after the empty check, so a seasonal category with no stock workouts is
			// still skipped.
			if (seasonalCategory != null && category.isSeasonal()) {
				categoryWorkouts = seasonalCategory.getWorkouts();
				category.setTitle(seasonalCategory.getTitle());
			}

			adapterData.add(category);
			adapterData.addAll(categoryWorkouts);
		}

		return adapterData;
	}

	private void refreshViewsRoot(final boolean forceDataSetUpdate) {
		if (rootView == null)
			return;
		// Runs after the current message, so refreshViews rechecks that the view exists and the
		// fragment is still added and not being removed.
		rootView.post(new Runnable() {
			public void run() {
				refreshViews(forceDataSetUpdate);
			}
		});
	}

	private void refreshViews(boolean forceDataSetUpdate) {
		if (rootView != null && isAdded() && !isRemoving()) {
			populateRecyclerView(forceDataSetUpdate);

			// The saved position is restored after the adapter is attached, then the flag is
			// cleared so later refreshes do not jump back.
			if (mShouldPreservePosition) {
				recyclerView.scrollToPosition(mSavedPosition);
				setPreserveScrollPosition(false);
			}
		}
	}

	private void toggleFabVisibility(boolean visible) {
		if (visible) {
			fab.show();
		} else {
			fab.hide();
		}
	}

	private void setPreserveScrollPosition(boolean shouldPreserve) {
		mShouldPreservePosition = shouldPreserve;

		if (recyclerView != null) {
			if (mShouldPreservePosition) {
				// The cast holds because GridLayoutManager, set in populateRecyclerView, extends
				// LinearLayoutManager.
				mSavedPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			} else {
				mSavedPosition = 0;
			}
		}
	}

}
