package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.ui.dialog.DurationDialog

/**
 * The add-activity details screen's callbacks: a result from the screen it started sends the user
 * home (the result itself is ignored), and a duration picked in the dialog is stored in seconds.
 */
public class ActivityResultHandler(
    public val fragment: AddExternalWorkoutDetailsFragment
) : ActivityResultCallback<ActivityResult>, DurationDialog.OnDurationSetListener {
    public override fun onActivityResult(result: ActivityResult) {
        fragment.workoutBrowsableActivity?.handleHomePress(true, true)
    }

    public override fun onDurationSet(hour: Int, minute: Int) {
        fragment.viewModel.updateDuration((hour * 3600) + (minute * 60))
    }
}
