/*
 * Builds a new toast from the fragment's context and lifecycle on every call to show.
 */
package unnamed

import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment

/**
 * Shows the no-internet-connection toast for the fragment.
 */
class NoInternetToastLambda(private val fragment: WorkoutCompleteLiveSessionFragment) {
    fun show() {
        // requireContext throws IllegalStateException when the fragment is not attached, so show
        // only works while it is.
        val context = fragment.requireContext()
        SevenToast.newInstance(
            context,
            fragment.lifecycle
        ).showNoInternetConnectionToast()
    }
}
