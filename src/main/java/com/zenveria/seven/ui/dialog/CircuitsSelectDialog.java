/*
 * Lets the user pick how many circuits a workout session has, showing each choice with the session
 * time it would take. onCreateDialog reads the workout id and finds the list view. onResume then
 * builds or refreshes the list from the saved WSConfig. A click stores the chosen count back into
 * preferences, reports any change to analytics and notifies DataChangeManager. The dialog
 * subscribes to config-change events in onCreate and unsubscribes in onDestroy. When such an event
 * arrives, it closes itself after a short delay.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.workout.CircuitsChangedEvent;
import com.zenveria.seven.ui.adapter.CircuitsListAdapter;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CircuitsSelectDialog extends DialogFragment implements EventBus.ConfigChangeListener,
        CircuitsListAdapter.CircuitClickedListener {

    /**
     * The same array is passed to both subscribe and unsubscribe, so the two calls always cover
     * the same event types.
     */
    private static final EventType[]    eventTypes = new EventType[] {
            EventType.CONFIG_CHANGE
    };

    private CircuitsListAdapter         circuitsListAdapter;
    private int                         workoutId;  // static workout id or 0 for freestyle
    private RecyclerView                recyclerView;

    @Override
    public void onWorkoutConfigChanged() {
        // Closing is delayed rather than immediate, and the delayed task checks again that the
        // fragment is still attached.
        dismissAfterDelay();
    }

    // =============================================================================================
    // Private
    // =============================================================================================
    private void updateCircuitsList() {
        if(!isAdded() && getActivity().isFinishing()) return;

        // Adapter already created? Update it!
        if (circuitsListAdapter != null) {
            // Only the items are replaced here; the selected index passed at creation is not
            // recomputed.
            circuitsListAdapter.update(buildCircuitItems());

        // Create adapter
        } else {
            // The adapter, layout manager and click listener are set up only once, on the first
            // resume; this needs recyclerView from onCreateDialog.
            circuitsListAdapter = new CircuitsListAdapter(getActivity(), buildCircuitItems(),
                    getSelectedCircuitIndex());
            circuitsListAdapter.setCircuitClickedListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(circuitsListAdapter);
        }
    }

    private List<Object> buildCircuitItems() {
        List<Object>    circuitItems = new ArrayList<>();
        WSConfig        config = AppPreferences.getInstance(getActivity()).getWSConfig();
        TypedArray circuitIcons = getActivity().getResources().obtainTypedArray(R.array.circuit_icons);
        String[]        circuitTitles = getActivity().getResources().getStringArray(R.array.circuit_titles);
        // A workoutId of 0 means freestyle, so the freestyle exercise ids from the config are
        // passed; for a static workout they are null.
        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutById(getActivity(), workoutId, workoutId == 0 ? config.getFreestyleExerciseIds() : null);

        // One row per icon, with the circuit count one above the index: index 0 is 1 circuit,
        // index 2 is 3 circuits. circuit_titles must have at least as many entries as
        // circuit_icons.
        for (int i = 0; i < circuitIcons.length(); i++) {
            int circuits = i + 1;
            int duration = WSStageBuilder.calculateWorkoutSessionTime(stWorkout, config, circuits);
            // A duration of zero or less shows an empty time instead of a formatted one.
            String timeText = duration > 0 ? DateTimeUtils.getTimeForDuration(getActivity(), duration) : "";
            circuitItems.add(new CircuitsListAdapter.CircuitData(circuitIcons.getDrawable(i),
                    circuitTitles[i], timeText, circuits));
        }

        // Drawables are read before this call; the TypedArray must not be used after it.
        circuitIcons.recycle();
        return circuitItems;
    }

    private int getSelectedCircuitIndex() {
        // Circuits are stored 1-based while adapter positions are 0-based, so 3 saved circuits
        // selects index 2.
        return AppPreferences.getInstance(getActivity()).getWSConfig().getCircuits() - 1;
    }

    private void dismissAfterDelay() {
        // The Handler posts to the looper of the thread that calls this; the delay comes from an
        // integer resource.
        new Handler().postDelayed(
                () -> {
                    // By the time the task runs the fragment may be detached; since isAdded is
                    // checked first, getActivity is only called while the fragment is attached.
                    if (isAdded() && !getActivity().isFinishing()) {
                        dismissAllowingStateLoss();
                    }
                },
                getResources().getInteger(R.integer.checkable_dialog_dismiss_delay)
        );
    }

    // =============================================================================================
    // Public
    // =============================================================================================
    public static CircuitsSelectDialog newInstance(int workoutId) {
        CircuitsSelectDialog dialog = new CircuitsSelectDialog();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateDialog.
        bundle.putInt("WORKOUT_ID", workoutId);
        dialog.setArguments(bundle);
        return dialog;
    }

    // =============================================================================================
    // Click
    // =============================================================================================
    @Override
    public void onCircuitClicked(CircuitsListAdapter.CircuitData item) {
        // The count is capped at 5, so an item offering 6 circuits would save 5.
        int newValue = Math.min(item.getNumCircuits(), 5);
        AppPreferences prefs = AppPreferences.getInstance(getActivity());

        // Get workout config and save it with chosen circuits value
        WSConfig config = prefs.getWSConfig();
        int oldValue = config.getCircuits();
        config.setCircuits(newValue);
        // The config is saved even when the value is unchanged; only the analytics event depends
        // on a change.
        prefs.saveWSConfig(config);

        // Send analytics event only if circuits value was changed
        if (oldValue != newValue) {
            AnalyticsController.getInstance().sendEvent(new CircuitsChangedEvent(oldValue, newValue));
        }

        // Listeners are notified on every click, changed or not.
        DataChangeManager.getInstance().onConfigChanged();
    }

    // =============================================================================================
    // Lifecycle
    // =============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, eventTypes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recycler, null, false);

        // These fields are set here, before onResume calls updateCircuitsList, which uses
        // recyclerView.
        workoutId = getArguments().getInt("WORKOUT_ID");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle(getString(R.string.circuits));

        return builder.create();
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, eventTypes);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the rows on each resume so durations reflect the current saved config.
        updateCircuitsList();
    }
}
