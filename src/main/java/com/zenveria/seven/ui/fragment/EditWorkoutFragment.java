/*
 * Lets the user pick up to 12 exercises for a custom workout, order them by dragging, name the
 * workout and save it through AppPreferences. onCreateView loads the unlocked exercises, sorts
 * them by name and moves the workout's current picks to the top. It then wires a drag-sort list
 * whose drops reorder the exercises list. Taps toggle membership in selectedExercises, capped at
 * MAX_WORKOUT_SLOTS, and each change pushes the count to the host EditWorkoutActivity. handleDone
 * saves the picks in their on-screen order, adding a new workout when no ARG_WORKOUT argument was
 * given and updating the existing one otherwise.
 */
package com.zenveria.seven.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortListView;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.ui.activity.EditWorkoutActivity;
import com.zenveria.seven.ui.adapter.WorkoutExerciseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.FloatViewTouchHandler;

public class EditWorkoutFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Key for the Workout parcelable read by getWorkoutArgument; when it is absent the screen
     * creates a new workout instead of editing one.
     */
    public static final String ARG_WORKOUT = "ARG_WORKOUT";

    /**
     * Cap on picked exercises, enforced in onItemClick and passed to the host's counter.
     */
    private static final int MAX_WORKOUT_SLOTS = 12;

    private DragSortListView listView;
    private WorkoutExerciseAdapter adapter;
    private EditText nameField;
    private Toast toast;
    /**
     * Full candidate list in display order; drops reorder it, and handleDone reads that order back
     * to order the saved workout.
     */
    List<Exercise> exercises;
    /**
     * Exercises currently picked; starts as the workout's getExercises() result, or an empty list
     * for a new workout.
     */
    private List<Exercise> selectedExercises;

    /**
     * Static accessors take the fragment explicitly and expose its private list view and adapter;
     * the drop listener reaches the adapter through getAdapter.
     */
    public static DragSortListView getListView(EditWorkoutFragment f) {
        return f.listView;
    }

    public static WorkoutExerciseAdapter getAdapter(EditWorkoutFragment f) {
        return f.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null here decides the name prefill, the starting selection and the keyboard mode below.
        final Workout workout = getWorkoutArgument();

        // Every unlocked exercise, as the oldest model's exercises.
        exercises = new ArrayList<>();
        for (RealmExercise exercise : ExerciseManager.newInstance(getRealm()).getAllUnlockedExercises()) {
            exercises.add(new Exercise(exercise.getId(), false, false, exercise.getName(), null));
        }

        View v = inflater.inflate(R.layout.fragment_edit_workout, container, false);

        nameField = (EditText)v.findViewById(R.id.tf_workout_name);
        nameField.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf"));
        if (workout == null) {
            selectedExercises = new ArrayList<Exercise>();
        } else {
            nameField.setText(workout.getName());
            selectedExercises = workout.getExercises();
        }

        // Sort all the exercises alphabetically
        Collections.sort(exercises, new Comparator<Exercise>() {
            @Override
            public int compare(Exercise lhs, Exercise rhs) {
                return compareByName(lhs, rhs);
            }

            public int compareByName(Exercise lhs, Exercise rhs) {
                // String.compareTo is case-sensitive, so names starting with an uppercase letter
                // sort before lowercase ones, e.g. "Zig" before "arm".
                return (lhs.getName().compareTo(rhs.getName()));
            }
        });

        // Sort so we put the selected exercises at the top
        int i = 0;
        // Each pick is removed from its sorted spot and inserted at index i, so picks keep their
        // own order at the top: with list [A, B, C] and picks [C, A], C goes first giving [C, A,
        // B], then A is moved to index 1, still [C, A, B]. remove relies on Exercise equality; a
        // pick not found is simply inserted.
        for (Exercise e : selectedExercises) {
            exercises.remove(e);
            exercises.add(i, e);
            i++;
        }

        listView = (DragSortListView)v.findViewById(R.id.list_edit_workout);
        LayoutInflater listInflater = inflater;
        View footer = listInflater.inflate(R.layout.list_item_workout_divider, listView, false);

        // Retitle the footer when fewer than 72 exercises are available
        if (exercises.size() < 72) {
            ((TextView)footer.findViewById(R.id.text_view_title)).setText(R.string.title_custom_exercises);
        }

        // The footer is added as non-selectable and after every item, so positions passed to
        // onItemClick index the adapter's items directly.
        listView.addFooterView(footer, null, false);

        // The adapter gets both lists so it can draw each row's picked state; updateSelection
        // refreshes it after a toggle.
        adapter = new WorkoutExerciseAdapter(getActivity(), exercises, selectedExercises);
        listView.setAdapter(adapter);

        // create a FloatViewManager
        // and pass it to the DSLV
        final FloatViewTouchHandler touchHandler = new FloatViewTouchHandler(this);

        listView.setFloatViewManager(touchHandler);
        // Moves the dragged exercise from its old index to the new one in exercises, then redraws;
        // handleDone later saves this order.
        listView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                Exercise e = exercises.remove(from);
                exercises.add(to, e);
                getAdapter(EditWorkoutFragment.this).notifyDataSetChanged();
            }
        });

        // and redirect the list's touch events to the float view manager
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchHandler.onTouch(v, event);
            }
        });

        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(this);
        if (workout == null) {
            // Show the keyboard for a new workout
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            // Keep the keyboard hidden when editing an existing workout
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Shows the starting count, e.g. 3 of 12 when editing a workout with three exercises.
        refreshCounter();
        return v;
    }

    /**
     * The host must be an EditWorkoutActivity, or the cast fails.
     */
    private void refreshCounter() {
        EditWorkoutActivity activity = (EditWorkoutActivity)getActivity();
        activity.updateCounter(selectedExercises.size(), MAX_WORKOUT_SLOTS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped exercise. When 12 are already picked, a thirteenth only shows a toast
        // and returns before the adapter and counter update; removing always works, taking 12 down
        // to 11.
        Exercise e = adapter.getItem(position);
        if (selectedExercises.contains(e)) {
            selectedExercises.remove(e);
        } else {
            if (selectedExercises.size() == MAX_WORKOUT_SLOTS) {
                showSlotsFilledToast(e.getName());
                return;
            } else {
                selectedExercises.add(e);
            }
        }
        adapter.updateSelection(selectedExercises);
        refreshCounter();
    }

    private void showSlotsFilledToast(String exerciseName) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.toast_error_slots, null);

        TextView text = (TextView)layout.findViewById(R.id.toast_text);
        text.setText(String.format("Workout slots filled! Please deselect another exercise before including \"%s\"", exerciseName));

        // Cancels the previous toast so repeated taps on a full workout replace the message
        // instead of queuing long toasts.
        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(getActivity());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private Workout getWorkoutArgument() {
        // Null when there are no arguments or nothing is stored under ARG_WORKOUT.
        return getArguments() != null ? (Workout)getArguments().getParcelable(ARG_WORKOUT) : null;
    }

    /**
     * Saves and closes. A blank or whitespace-only name falls back to the existing workout's name,
     * or to the default title for a new workout.
     */
    public void handleDone() {
        Workout workout = getWorkoutArgument();

        AppPreferences p = AppPreferences.getInstance(getActivity());
        String workoutName = nameField.getText().toString().trim();

        if (TextUtils.isEmpty(workoutName)) {
            if (workout != null) {
                workoutName = workout.getName();
            } else {
                workoutName = getString(R.string.title_default_workout);
            }
        }
        // Walks exercises rather than selectedExercises so the saved order is the drag-adjusted
        // on-screen order; e.g. list [C, A, B] with A and C picked saves [C, A].
        ArrayList<Exercise> finalOrdered = new ArrayList<Exercise>(selectedExercises.size());
        for (Exercise e : exercises) {
            if (selectedExercises.contains(e)) {
                finalOrdered.add(e);
            }
        }

        // New workouts take the next custom id; edits keep the original id so updateCustomWorkout
        // can match it. Both use the default image and the same fixed remaining fields.
        if (workout == null) {
            p.addCustomWorkout(new Workout(p.getNextCustomWorkoutId(),
                    workoutName, null, R.drawable.bg_workout_image_default2, 0, false, finalOrdered));
        } else {
            p.updateCustomWorkout(new Workout(
                    workout.getId(), workoutName, null, R.drawable.bg_workout_image_default2, 0, false, finalOrdered));
        }
        getActivity().finish();
    }
}
