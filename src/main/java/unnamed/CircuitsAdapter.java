package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.workoutsession.WorkoutSessionConfig;
import com.zenveria.seven.ui.dialog.CircuitsDialog;

/**
 * Rows of the circuits picker, one for each circuit count from 1 to WSConfig.MAX_NUM_CIRCUITS;
 * row i is i + 1 circuits. When the dialog knows the workout, a row also tells how many minutes
 * the session takes with the user's exercise and rest intervals.
 */
public final class CircuitsAdapter extends ArrayAdapter<String> {

    public CircuitsAdapter(CircuitsDialog dialog, Context context) {
        super(context, android.R.layout.simple_list_item_single_choice);
        Workout workout = CircuitsDialog.getWorkout(dialog);
        WorkoutSessionConfig sessionConfig = CircuitsDialog.getSessionConfig(dialog);
        WSConfig wsConfig = AppPreferences.getInstance(context).getWSConfig();
        for (int circuits = 1; circuits <= WSConfig.MAX_NUM_CIRCUITS; circuits++) {
            String text = context.getResources().getQuantityString(R.plurals.circuits, circuits, circuits);
            if (workout != null) {
                int seconds = sessionConfig.calculateWorkoutSessionTime(workout, circuits,
                        wsConfig.getIntervalExercise(), wsConfig.getIntervalRest());
                text += " · " + context.getString(R.string.minutes_interval, Math.round(seconds / 60f));
            }
            add(text);
        }
    }
}
