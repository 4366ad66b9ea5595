/*
 * Wraps either a CommonWorkout or a RealmWorkout in one sealed type, so list items can read a name
 * and an icon without knowing which kind they hold. The companion functions build each variant.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

sealed class WorkoutType {
    data class TypeCommonWorkout(val commonWorkout: CommonWorkout) : WorkoutType() {
        /**
         * The name is read once, when the object is built, so later changes to the wrapped
         * workout's name are not picked up.
         */
        override val name: String = commonWorkout.name

        override fun getIcon(context: Context): Drawable? {
            // A resource id of 0 means there is no small icon, so null is returned instead of
            // looking up a drawable.
            return if (commonWorkout.getIconSmallResId(context) != 0) {
                ContextCompat.getDrawable(
                    context, commonWorkout.getIconSmallResId(context)
                )
            } else null
        }
    }

    data class TypeWorkout(val workout: RealmWorkout) : WorkoutType() {
        override val name: String = workout.name

        /**
         * Unlike the common variant, this one asks the workout for its large icon.
         */
        override fun getIcon(context: Context): Drawable? {
            return workout.getIcon(context, WorkoutIconType.ICON_LARGE)
        }
    }

    abstract fun getIcon(context: Context): Drawable?

    abstract val name: String

    companion object {
        fun fromCommonWorkout(commonWorkout: CommonWorkout): TypeCommonWorkout {
            return TypeCommonWorkout(commonWorkout)
        }

        fun fromWorkout(workout: RealmWorkout): TypeWorkout {
            return TypeWorkout(workout)
        }
    }
}
