/*
 * Shows a single-choice list of circuit counts and reports the picked count back to another
 * fragment. onCreateDialog loads the current session config and, where there is one, the custom
 * workout, both reachable through the static accessors, and preselects the row for the current
 * count. A row click looks up the listener fragment under the tag from newInstance, passes row
 * index plus one to it, and then closes the dialog.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.model.workoutsession.WorkoutSessionConfig;

import unnamed.CircuitsAdapter;

public class CircuitsDialog extends DialogFragment implements AdapterView.OnItemClickListener {


    private WorkoutSessionConfig sessionConfig;
    private Workout workout;

    // Accessors used by the circuits adapter
    public static Workout getWorkout(CircuitsDialog dialog) {
        return dialog.workout;
    }

    public static WorkoutSessionConfig getSessionConfig(CircuitsDialog dialog) {
        return dialog.sessionConfig;
    }

    /**
     * The target tag goes into the fragment arguments, which Android keeps when it recreates the
     * dialog, so onItemClick can still find its listener afterwards.
     */
    public static CircuitsDialog newInstance(String tag) {
        CircuitsDialog fragment = new CircuitsDialog();
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        sessionConfig = AppPreferences.getInstance(getActivity()).getWorkoutSessionConfig();
        // Only the user's own workouts are stored in this model; for others it stays null.
        workout = AppPreferences.getInstance(getActivity()).getCustomWorkout(sessionConfig.getWorkoutId());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_picker, null, false);
        ((TextView) view.findViewById(R.id.textview_title)).setText(R.string.dialog_title_circuits);

        ListView listView = (ListView) view.findViewById(R.id.view_dialog_picker_list_view);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_view, listView, false);
        // The footer is added as not selectable, so clicks only come from the circuit rows and
        // onItemClick's index never points at it.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(new CircuitsAdapter(this, getActivity()));
        listView.setOnItemClickListener(this);
        // A count of N is shown at row N-1; for example, 3 circuits checks row 2. onItemClick
        // undoes this by adding one.
        listView.setItemChecked(sessionConfig.getCircuits() - 1, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

        // If no fragment has that tag, or it does not implement the interface, the choice is
        // dropped, but the dialog still closes.
        Fragment fragment = getFragmentManager().findFragmentByTag(getArguments().getString("TAG"));
        if (fragment instanceof OnCircuitsSelectedListener) {
            ((OnCircuitsSelectedListener) fragment).onCircuitsSelected(i + 1);
        }

        dismiss();
    }


    /**
     * Implemented by the fragment whose tag is given to newInstance; it receives a 1-based circuit
     * count.
     */
    public interface OnCircuitsSelectedListener {
        public void onCircuitsSelected(int circuits);
    }
}
