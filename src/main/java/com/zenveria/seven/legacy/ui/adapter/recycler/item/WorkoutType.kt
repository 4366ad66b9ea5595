/*
 * Gives two workout sources a shared name and icon lookup. TypeWorkout wraps a RealmWorkout,
 * TypeCommonWorkout wraps a CommonWorkout, and the companion factories build each one. Because the
 * class is sealed, a when over WorkoutType can cover both cases without an else branch.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

sealed class WorkoutType {

    abstract val name: String

    abstract fun getIcon(context: Context): Drawable?

    data class TypeWorkout(val workout: RealmWorkout): WorkoutType() {
        // name is copied once at construction, so a later change to workout.name is not seen here.
        override val name: String = workout.name

        override fun getIcon(context: Context): Drawable? {
            return workout.getIcon(context, WorkoutIconType.ICON_LARGE)
        }
    }

    data class TypeCommonWorkout(val commonWorkout: CommonWorkout): WorkoutType() {
        override val name: String = commonWorkout.name

        override fun getIcon(context: Context): Drawable? {
            // A resource id of 0 is treated as no icon and yields null instead of a drawable
            // lookup.
            if (commonWorkout.getIconSmallResId(context) != 0)
                return ContextCompat.getDrawable(context, commonWorkout.getIconSmallResId(context))
            return null
        }
    }



    companion object {

        fun fromWorkout(workout: RealmWorkout): TypeWorkout {
            return TypeWorkout(workout)
        }

        fun fromCommonWorkout(commonWorkout: CommonWorkout): TypeCommonWorkout {
            return TypeCommonWorkout(commonWorkout)
        }

    }

}
