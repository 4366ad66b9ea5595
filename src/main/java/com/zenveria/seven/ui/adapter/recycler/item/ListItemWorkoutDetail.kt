/*
 * Builds a recycler item that shows one workout as an icon-and-text row in a
 * ListItemWorkoutDetailWithEndIconView, normally created through the forData factory. forData
 * picks the row type from the end icon and the unlock state, and wraps the click callback so it
 * passes the workout back. The item then hands both to each view it binds. Equality uses only the
 * workout's local id and unlock flag, so two items for the same workout and lock state compare
 * equal even if their row type, subtitle or callback differ.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemWorkoutDetailWithEndIconView
import java.util.Objects

class ListItemWorkoutDetail(private val type: ListItemWorkoutDetailWithEndIconView.Type,
                            private val onClick: () -> Unit,
                            private val workoutId: Int,
                            private val workoutUnlocked: Boolean) :
    AdapterItem<ListItemWorkoutDetailWithEndIconView>() {

    /**
     * Binding only passes the prebuilt row type and click callback to the view; workoutId and
     * workoutUnlocked never reach the view and serve only equality and hashing.
     */
    override fun onViewBound(view: ListItemWorkoutDetailWithEndIconView) {
        view.setupView(type, onClick)
    }

    override fun getNewView(parent: ViewGroup): ListItemWorkoutDetailWithEndIconView {
        return ListItemWorkoutDetailWithEndIconView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ListItemWorkoutDetail
                && workoutId == other.workoutId
                && workoutUnlocked == other.workoutUnlocked
    }

    /**
     * Hashes exactly the two fields equals compares, so equal items always get equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(workoutId, workoutUnlocked)
    }

    companion object {
        fun forData(context : Context,
                    workout : RealmWorkout,
                    isWorkoutUnlocked : Boolean,
                    onIndexedListItemClick: (workout: RealmWorkout) -> Unit,
                    subtitleText : String? = null,
                    @DrawableRes endIcon : Int? = null) : ListItemWorkoutDetail {
            // Captures the workout so the view's no-argument click callback can still report which
            // workout was tapped.
            val onWorkoutClick = {
                onIndexedListItemClick.invoke(workout)
            }

            // The workout's small icon resource is wrapped once as an ImageType drawable and
            // reused by every row type below.
            val iconErrorDrawable = ImageType.DrawableResource(
                workout.getIconResId(context, WorkoutIconType.ICON_SMALL))
            val name = workout.name

            // An explicit end icon takes priority over the lock state: with endIcon set, even a
            // locked workout shows that icon and not the lock.
            return if (endIcon != null) {
                ListItemWorkoutDetail(
                    ListItemWorkoutDetailWithEndIconView.Type.IconAndTextWithEndIcon(
                    iconErrorDrawable,
                    name,
                    subtitleText,
                    endIcon
                    ),
                    onWorkoutClick,
                    workout.localId,
                    isWorkoutUnlocked
                )
            } else {
                // Without an end icon the unlock flag decides: isWorkoutUnlocked true gives the
                // plain SimpleIconAndText row, and false gives an end-icon row with the small lock
                // drawable.
                if (isWorkoutUnlocked) {
                    ListItemWorkoutDetail(
                        ListItemWorkoutDetailWithEndIconView.Type.SimpleIconAndText(
                            iconErrorDrawable,
                            name,
                            subtitleText
                        ),
                        onWorkoutClick,
                        workout.localId,
                        isWorkoutUnlocked
                    )
                } else {
                    ListItemWorkoutDetail(
                        ListItemWorkoutDetailWithEndIconView.Type.IconAndTextWithEndIcon(
                            iconErrorDrawable,
                            name,
                            subtitleText,
                            R.drawable.icon_lock_small
                        ),
                        onWorkoutClick,
                        workout.localId,
                        isWorkoutUnlocked
                    )
                }
            }
        }
    }

}
