package unnamed;

import android.widget.TextView;

import com.zenveria.seven.ui.adapter.CustomWorkoutsAdapter;

/**
 * Views of one custom-workout row of CustomWorkoutsAdapter, kept as the row's tag. The fields are
 * left null by the constructor and assigned by the adapter.
 */
public final class CustomWorkoutViewHolder {
    public TextView name;
    public TextView count;

    public CustomWorkoutViewHolder(CustomWorkoutsAdapter adapter, Object unused) {
    }
}
