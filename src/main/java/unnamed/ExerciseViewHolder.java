package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.ui.adapter.WorkoutExerciseAdapter;

/**
 * Views of one exercise row of WorkoutExerciseAdapter, kept as the row's tag. The fields are left
 * null by the constructor and assigned by the adapter.
 */
public final class ExerciseViewHolder {
    public ImageView icon;
    public TextView name;
    public CheckBox checkBox;

    public ExerciseViewHolder(WorkoutExerciseAdapter adapter, Object unused) {
    }
}
