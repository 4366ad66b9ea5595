/*
 * Lets the user build or edit a custom workout: it loads the workout by local id, or creates a new
 * one when no id is given, and shows its exercises in a list that can be reordered by dragging and
 * trimmed by swiping. A header shows factor bars and the exercise count, a footer shows a hint,
 * and the toolbar title switches between static text and an EditText for renaming. Every edit sets
 * didWorkoutChange, and onPause turns that flag into a save or a deletion mark. The host activity
 * forwards back presses, fab clicks, title clicks and chooser results to the public methods.
 * onCreateView fixes the setup order, because later steps read views found by earlier ones.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.PorterDuff;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType;
import com.zenveria.seven.ui.activity.CustomAddExercisesActivity;
import com.zenveria.seven.ui.activity.CustomWorkoutEditActivity;
import com.zenveria.seven.ui.adapter.CustomWorkoutExercisesAdapter;
import com.zenveria.seven.ui.handlers.ConfigurationDragSortController;
import com.zenveria.seven.ui.handlers.SwipeDismissListViewTouchListener;
import com.zenveria.seven.ui.view.LabelledProgressView;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Fragment that takes care of the layout of the drag-able list plus corresponding empty views,
 * handles the receiving of return params from CustomAddExercisesActivity, delegates
 * back button press, handles fab visibility and click action
 */

public class CustomWorkoutEditFragment extends Fragment {

    private static final String TAG = CustomWorkoutEditFragment.class.getSimpleName();

    private static final String WORKOUT_ID_ARG = "WORKOUT_ID_ARG";
    private static final String START_WITH_NAMING_ARG = "START_WITH_NAMING_ARG";
    /**
     * Sentinel id that means "create a new workout"; it is also the default when the argument is
     * missing.
     */
    private static final int NO_WORKOUT = -10;

    /**
     * The list adapter is built directly on this workout's exercise list, so removals and inserts
     * made here appear in the list after notifyDataSetChanged.
     */
    private RealmWorkout workout;
    private CustomWorkoutEditActivity parentActivity;
    private CustomWorkoutExercisesAdapter adapter;
    private DragSortListView dragSortListView;
    private EditText titleEditText;
    private TextView titleText;
    private TextView footerText;
    private View rootView;
    private View listHeaderHolder;
    private FloatingActionButton fab;

    private boolean isWorkoutNamingInProgress = false;
    /**
     * Set by renaming, reordering, swiping, adding exercises or creating a new workout; cleared
     * only by loading an existing workout or by a successful save.
     */
    private boolean didWorkoutChange;

    private void loadWorkout(int workoutId) {
        if (workoutId != NO_WORKOUT) {
            WorkoutManager workoutManager = WorkoutManager.newInstance();
            workout = workoutManager.getDetached(workoutManager.getWorkoutByLocalId(workoutId));
            didWorkoutChange = false;
        } else {
            workout = WorkoutManager.newInstance().setupNewCustomWorkout();
            // A newly created workout counts as changed
            didWorkoutChange = true;
        }
    }

    /**
     * An empty title or a single space falls back to the default name resource; otherwise the
     * first character is uppercased, so "legs day" becomes "Legs day". The change flag is set only
     * when the resulting name differs from the name read before the edit.
     */
    private void namingDoneHandle() {
        String name = workout.getName();
        if (titleEditText.getText().toString().isEmpty() || titleEditText.getText().toString().equals(" ")) {
            workout.setCustomName(getString(R.string.workout_name));
        } else {
            String title = titleEditText.getText().toString();
            // A one-character title keeps only its uppercased letter, for example "a" becomes "A".
            title = title.substring(0, 1).toUpperCase() + (title.length() > 1 ? title.substring(1) : "");
            workout.setCustomName(title);
        }

        if (!name.equals(workout.getName())) {
            didWorkoutChange = true;
        }

        setupWorkoutNameMode(false);
    }

    /**
     * The id and naming flag travel as arguments, so they are still there when the system
     * recreates the fragment.
     */
    public static CustomWorkoutEditFragment newInstance(int workoutId, boolean startWithNaming) {
        CustomWorkoutEditFragment fragment = new CustomWorkoutEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(WORKOUT_ID_ARG, workoutId);
        bundle.putBoolean(START_WITH_NAMING_ARG, startWithNaming);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Factors are scaled to whole percentages and truncated by the cast, so 0.456 shows as 45.
     */
    private void refreshProgressBars() {
        float technique = workout.getFactorByType(ExerciseFactorType.DIFFICULTY);
        float strength = workout.getFactorByType(ExerciseFactorType.STRENGTH);
        float endurance = workout.getFactorByType(ExerciseFactorType.CARDIO);

        ((LabelledProgressView) listHeaderHolder.findViewById(R.id.progress_technique)).setProgress((int) (technique * 100), true);
        ((LabelledProgressView) listHeaderHolder.findViewById(R.id.progress_strength)).setProgress((int) (strength * 100), true);
        ((LabelledProgressView) listHeaderHolder.findViewById(R.id.progress_cardio)).setProgress((int) (endurance * 100), true);
    }

    /**
     * A workout is saved only when it changed and has at least three exercises, so one with one or
     * two exercises is neither saved nor deleted and keeps its change flag. An empty workout is
     * marked for deletion whether or not it changed.
     */
    private void saveWorkoutState() {
        // Do this only when something is changed
        if (didWorkoutChange && workout.getExercises().size() >= 3) {
            WorkoutManager.newInstance().saveWorkout(workout);
            didWorkoutChange = false;
        }

        // Delete the workout if there are no exercises
        if (workout.getExercises().isEmpty()) {
            WorkoutManager.newInstance().markWorkoutForDeletion(workout.getLocalId());
        }
    }

    /**
     * Shows the hint while fewer than three exercises are present, which matches the threshold
     * saveWorkoutState uses for saving.
     */
    private void setFooterText() {
        if (workout.getExercises().size() < 3) {
            footerText.setText(R.string.add_three_or_more);
        } else {
            footerText.setText("");
        }
    }

    /**
     * Adds the header and the footer to the list. The footer shows the hint that at least
     * 3 exercises need to be provided and that text goes away after the criteria is met
     */
    private void setupListHeaderFooter() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The footer's TextView is kept so that setFooterText can update it after swipes and
        // additions.
        View footerView = inflater.inflate(R.layout.list_footer, dragSortListView, false);
        footerText = ((TextView) footerView.findViewById(R.id.text_footer));
        dragSortListView.addFooterView(footerView, null, false);

        // Header and footer are added as non-selectable, which keeps taps on them from acting as
        // item clicks.
        dragSortListView.addHeaderView(listHeaderHolder, null, false);

        setFooterText();
    }

    /**
     * Sets & inits adapter, handle onDismiss, handles drag listener so that dragging feels
     * comfortable for the user
     */
    private void setupListView() {

        // A new adapter is built on every call, and onExercisesAddedResult relies on that to
        // rebuild the list after exercises are appended.
        adapter = new CustomWorkoutExercisesAdapter(getActivity(), R.layout.list_item_exercise_draggable, workout.getExercises());
        dragSortListView.setAdapter(adapter);

        // The controller is both the float view manager and the first touch handler, and its
        // dragging flag lets the touch listener below hold back swipes during a drag.
        final ConfigurationDragSortController controller = new ConfigurationDragSortController(dragSortListView, adapter);
        dragSortListView.setFloatViewManager(controller);
        dragSortListView.setDragListener(new DragSortListView.DragListener() {
            @Override
            public void drag(int from, int to) {
                controller.setDragging(true);
            }
        });
        dragSortListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                controller.setDragging(false);
                // The item is removed and then inserted at the target index, so moving from 0 to 2
                // turns [A,B,C,D] into [B,C,A,D].
                RealmExercise draggedExercise = workout.getExercises().remove(from);

                workout.getExercises().add(to, draggedExercise);
                didWorkoutChange = true;

                adapter.notifyDataSetChanged();
            }
        });

        final SwipeDismissListViewTouchListener swipeListener = new SwipeDismissListViewTouchListener(
                dragSortListView,
                new SwipeDismissListViewTouchListener.DismissCallbacks() {

                    @Override
                    public boolean canDismiss(int position) {
                        // Positions count the header, which sits at position 0 and is excluded.
                        // With one header and four exercises, positions 1 to 4 can be dismissed
                        // and the footer at 5 cannot.
                        return position <= adapter.getCount() - 1 + dragSortListView.getHeaderViewsCount() && position != 0;
                    }

                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                        // Positions arrive highest first, so removing one leaves the lower indices
                        // valid; subtracting the header count maps a list position to an exercise
                        // index. An index out of range is logged and skipped.
                        for (int position : reverseSortedPositions) {
                            try {
                                workout.getExercises().remove(position - listView.getHeaderViewsCount());
                            } catch (IndexOutOfBoundsException ex) {
                                Log.e(TAG, "onDismiss out of bounds handled");
                            }
                        }

                        // The flag is set even when every removal was skipped, and the bars, count
                        // and footer are refreshed after the batch.
                        didWorkoutChange = true;
                        adapter.notifyDataSetChanged();
                        refreshProgressBars();
                        updateExerciseCountLabel();
                        setFooterText();
                    }
                });
        // The controller sees each touch first and keeps it if it consumes it. Otherwise swiping
        // is offered the event unless a drag is running, and a NullPointerException from either
        // handler leaves the touch unconsumed.
        dragSortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                try {
                    if (!controller.onTouch(v, event)) {
                        // No swiping while an item is being dragged
                        if (controller.isDragging()) {
                            return result;
                        }
                        result = swipeListener.onTouch(v, event);
                    } else {
                        result = true;
                    }
                } catch (NullPointerException e) {
                    return result;
                }
                return result;
            }
        });
        // Lets the swipe listener react to the list's scrolling.
        dragSortListView.setOnScrollListener(swipeListener.makeScrollListener());
        dragSortListView.setItemsCanFocus(true);
    }

    /**
     * The title views are looked up only when an action bar exists, and setupWorkoutNameMode uses
     * both of them.
     */
    private void setupToolbar() {
        parentActivity.setSupportActionBar((Toolbar) rootView.findViewById(R.id.toolbar));
        if (parentActivity.getSupportActionBar() != null) {
            // Shows the home button
            parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Get rid of default toolbar text
            parentActivity.getSupportActionBar().setTitle("");
            // Editable title
            titleEditText = (EditText) rootView.findViewById(R.id.title_edit);
            // mutate gives this EditText its own background drawable, so the color filter does not
            // tint other views that share the drawable's state.
            titleEditText.getBackground().mutate()
                    .setColorFilter(CommonUtils.getColor(getActivity(), R.color.main_toolbar), PorterDuff.Mode.SRC_ATOP);
            titleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        namingDoneHandle();
                        return true;
                    }

                    return false;
                }
            });
            titleEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter key events are swallowed so no line break reaches the title; the Done
                    // action above is what finishes naming.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }

                    return false;
                }
            });
            titleText = (TextView) rootView.findViewById(R.id.title_static);
        }
    }

    /**
     * Swaps which title view is visible and keeps isWorkoutNamingInProgress in step, which back
     * presses and fab clicks check. Entering naming mode preloads the current name; leaving it
     * shows the workout's name but does not copy the typed text into the workout.
     */
    private void setupWorkoutNameMode(boolean usingNamingMode) {
        if (usingNamingMode) {
            isWorkoutNamingInProgress = true;
            titleText.setVisibility(View.GONE);
            titleEditText.setVisibility(View.VISIBLE);
            titleEditText.setHint(R.string.workout_name);
            titleEditText.setText(workout.getName());
            titleEditText.requestFocus();
            showKeyboard(true);
        } else {
            isWorkoutNamingInProgress = false;
            titleEditText.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(workout.getName());
            showKeyboard(false);
        }
    }

    private void showKeyboard(boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (show) {
            // toggleSoftInput switches the keyboard's state rather than only opening it, and
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Slides the fab back to its place or pushes it 1000 pixels down. An invisible fab is made
     * visible first so that the slide-in can be seen.
     */
    private void toggleEditModeViews(boolean showFabAnimated) {
        if (showFabAnimated) {
            if (fab.getVisibility() == View.INVISIBLE) {
                fab.setVisibility(View.VISIBLE);
            }

            fab.animate().translationY(0);
        } else {
            fab.animate().translationY(1000);
        }
    }

    private void updateExerciseCountLabel() {
        // The count is passed both as the plural quantity and as the format argument, so 1 picks
        // the singular form and fills in "1".
        int exercisesCount = workout.getExercises().size();
        ((TextView) listHeaderHolder.findViewById(R.id.exercises_count)).setText(getResources().getQuantityString(R.plurals.exercises, exercisesCount, exercisesCount));
    }

    /**
     * Method that interacts with parent activity when it comes to back button press. Ends
     * naming mode if it is in progress.
     *
     * @return true if the back button press was consumed, false otherwise.
     */
    public boolean onBackButtonPressed() {
        if (isWorkoutNamingInProgress) {
            namingDoneHandle();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_custom_workout_edit, container, false);

        // The host must be a CustomWorkoutEditActivity, or this cast throws.
        parentActivity = (CustomWorkoutEditActivity) getActivity();

        dragSortListView = (DragSortListView) rootView.findViewById(R.id.exercise_draggable_list);
        dragSortListView.setDivider(null);
        // The header is inflated here because setupListHeaderFooter, refreshProgressBars and
        // updateExerciseCountLabel all read it.
        listHeaderHolder = LayoutInflater.from(getActivity()).inflate(R.layout.header_custom_workouts, dragSortListView, false);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);

        // The toolbar comes before the naming mode setup because that step uses the title views
        // found here.
        setupToolbar();

        // A missing id argument falls back to NO_WORKOUT, which creates a new workout.
        loadWorkout(getArguments().getInt(WORKOUT_ID_ARG, NO_WORKOUT));

        setupWorkoutNameMode(getArguments().getBoolean(START_WITH_NAMING_ARG, false));

        // List views and headers and footers
        setupListHeaderFooter();
        setupListView();
        refreshProgressBars();
        updateExerciseCountLabel();

        return rootView;
    }

    /**
     * Each id is looked up through an ExerciseManager on the default Realm and appended after the
     * existing exercises, and that Realm is closed once the loop ends. An empty result changes
     * nothing; any additions set the change flag and rebuild the list with a fresh adapter.
     */
    public void onExercisesAddedResult(ArrayList<Integer> exerciseIds) {

        boolean didExercisesChange = exerciseIds.size() > 0;

        ExerciseManager exerciseManager = ExerciseManager.newInstance(Realm.getDefaultInstance());
        for (Integer id : exerciseIds) {
            RealmExercise exercise = exerciseManager.getExerciseById(id);
            workout.getExercises().add(exercise);
        }
        exerciseManager.closeRealmInstance();

        if (didExercisesChange) {
            didWorkoutChange = true;
            refreshProgressBars();
            setupListView();
            updateExerciseCountLabel();
            setFooterText();
        }
    }

    /**
     * A title being edited is confirmed first, so its change is already on the workout when the
     * chooser opens.
     */
    public void onFabClicked() {
        if (isWorkoutNamingInProgress) {
            namingDoneHandle();
        }

        ArrayList<Integer> selectedExercisesId = new ArrayList<>();
        for (RealmExercise exercise : workout.getExercises()) {
            selectedExercisesId.add(exercise.getId());
        }
        // Opens the exercise chooser with the ids of the exercises already in the workout
        CustomAddExercisesActivity.startChooserForResult((CustomWorkoutEditActivity) getActivity(), selectedExercisesId);
    }

    /**
     * Naming mode ends before saving, and the workout is saved or marked for deletion each time
     * the fragment pauses.
     */
    @Override
    public void onPause() {
        setupWorkoutNameMode(false);

        saveWorkoutState();

        super.onPause();
    }

    public void onTitleTextViewClicked() {
        setupWorkoutNameMode(true);
    }
}
