/*
 * Serves as one of two callbacks for the external workout list screen, chosen by the kind byte.
 * Kind 0 sends a search string with the fragment's resources to the view model's filter; any other
 * kind takes the resulting data and rebuilds the list adapter's groups.
 */
package unnamed

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel.ExternalWorkoutsData
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter

class ExternalWorkoutsLambda(
    private val fragment: AddExternalWorkoutListFragment,
    private val kind: Byte
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0.toByte() -> fragment.viewModel.filterExternalWorkout(p1 as String, fragment.resources)
            else -> {
                // Any value other than ExternalWorkoutsData fails this cast with
                // ClassCastException.
                val result = p1 as ExternalWorkoutsData
                val adapter = fragment.binding.listWorkouts.adapter as ExternalWorkoutAdapter
                when (result) {
                    is ExternalWorkoutsData.Filtered -> {
                        adapter.externalWorkoutsGroup = listOf(
                            ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                                fragment.resources.getString(R.string.activity),
                                result.activities
                            )
                        )
                        // Filtered results show a single Activity group and hide the add-workout
                        // entry.
                        adapter.showAddWorkout = false
                    }

                    is ExternalWorkoutsData.All -> {
                        // Recents get their own group only when non-empty: 3 recents give two
                        // groups, none gives only the activities group.
                        adapter.externalWorkoutsGroup = if (result.recents.isNotEmpty()) listOf(
                            ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                                fragment.resources.getString(R.string.recent),
                                result.recents
                            ),
                            ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                                fragment.resources.getString(R.string.activities),
                                result.activities
                            )
                        ) else listOf(
                            ExternalWorkoutAdapter.ExternalWorkoutsGroup(
                                fragment.resources.getString(R.string.activities),
                                result.activities
                            )
                        )
                        adapter.showAddWorkout = true
                    }
                }
                // Groups are replaced wholesale, so the entire list is refreshed rather than
                // individual items.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
