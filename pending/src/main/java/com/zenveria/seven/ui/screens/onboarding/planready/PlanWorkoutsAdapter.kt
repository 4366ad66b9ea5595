/*
 * Shows a plan's workouts in a RecyclerView, with this week's workouts first and, when later weeks
 * hold any, a divider row before those. Setting either workout list rebuilds one flat list of
 * sealed items. Each item maps to an enum ordinal as its view type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills in workout rows. Rows for this week may show
 * "today" or "tomorrow" in place of the weekday name, found by comparing Calendar day-of-week
 * values.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemPlanNextWeekDividerBinding
import com.zenveria.seven.databinding.ListItemPlanWorkoutBinding
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import java.util.Date

class PlanWorkoutsAdapter: RecyclerView.Adapter<PlanWorkoutsAdapter.ViewHolder>() {
    enum class ViewType {
        WORKOUT, NEXT_WEEK_DIVIDER
    }
    
    sealed class AdapterItem
    {
        data class WorkoutItem(val plannedWorkout: PlannedWorkout): AdapterItem()
        object NextWeekDividerItem: AdapterItem()
    }
    
    /**
     * Each setter rebuilds from both lists, so the two can be assigned in either order.
     */
    var workoutsNextWeeks: List<PlannedWorkout> = listOf()
        set(value) {
            field = value
            rebuildItems()
        }

    var workoutsThisWeek: List<PlannedWorkout> = listOf()
        set(value) {
            field = value
            rebuildItems()
        }

    private var items: List<AdapterItem> = listOf()

    private fun rebuildItems()
    {
        // The divider is added only when later weeks are non-empty. For example, 3 workouts this
        // week and 2 later give indices 0 to 2 for this week, the divider at 3, and later workouts
        // at 4 and 5.
        items = if (workoutsNextWeeks.isNotEmpty())
            workoutsThisWeek.map { AdapterItem.WorkoutItem(it) } +
            AdapterItem.NextWeekDividerItem +
            workoutsNextWeeks.map { AdapterItem.WorkoutItem(it) }
        else
            workoutsThisWeek.map { AdapterItem.WorkoutItem(it) }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        
        // The enum ordinal is the int view type, and onCreateViewHolder matches on the same
        // ordinals.
        return when (item)
        {
            is AdapterItem.WorkoutItem -> ViewType.WORKOUT.ordinal
            is AdapterItem.NextWeekDividerItem -> ViewType.NEXT_WEEK_DIVIDER.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder)
        {
            is ViewHolder.WorkoutViewHolder ->
            {
                // This cast holds because the holder was created from the view type of the item at
                // this same position.
                val item = items[position] as AdapterItem.WorkoutItem
                // With 3 this-week workouts and a divider at index 3, positions 0 to 2 get true
                // and 4 onward get false. Index 3 is never a workout row, so the <= test still
                // splits the weeks correctly.
                holder.bind(item.plannedWorkout, position <= workoutsThisWeek.size)
            }
            is ViewHolder.NextWeekDividerViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(viewType)
        {
            ViewType.WORKOUT.ordinal ->
            {
                val binding = ListItemPlanWorkoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ViewHolder.WorkoutViewHolder(binding)
            }
            ViewType.NEXT_WEEK_DIVIDER.ordinal -> {
                val binding = ListItemPlanNextWeekDividerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ViewHolder.NextWeekDividerViewHolder(binding)
            }
            else -> {
                // Any int that is not one of the ViewType ordinals ends here.
                throw Exception("Unknown view type: $viewType")
            }
        }
    }

    sealed class ViewHolder(binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * The divider row has no data, so its holder binds nothing.
         */
        class NextWeekDividerViewHolder(binding: ListItemPlanNextWeekDividerBinding): ViewHolder(binding)

        class WorkoutViewHolder(private val binding: ListItemPlanWorkoutBinding): ViewHolder(binding)
        {
            fun bind(plannedWorkout: PlannedWorkout, showRelativeNames: Boolean)
            {
                // The localized weekday name is the default text, and it may be overwritten just
                // below.
                binding.workoutDay.setText(plannedWorkout.day.getLocalizedLongName())

                if (showRelativeNames)
                {
                    val calendarToday = Calendar.getInstance()
                    calendarToday.time = Date(System.currentTimeMillis())
                    val todayDayOfWeek: Int = calendarToday.get(Calendar.DAY_OF_WEEK)

                    val calendarTomorrow = Calendar.getInstance()
                    // Tomorrow is found by adding one day's length in milliseconds to the current
                    // time.
                    calendarTomorrow.time = Date(System.currentTimeMillis() + DateTimeUtils.getDayInMillis())
                    val tomorrowDayOfWeek: Int = calendarTomorrow.get(Calendar.DAY_OF_WEEK)

                    // Only the day of the week is compared, not the date, so the today check wins
                    // if both checks could match.
                    if (todayDayOfWeek == plannedWorkout.day.toCalendarInt())
                        binding.workoutDay.setText(binding.root.context.getString(R.string.today))
                    else if (tomorrowDayOfWeek == plannedWorkout.day.toCalendarInt())
                        binding.workoutDay.setText(binding.root.context.getString(R.string.tomorrow))
                }

                // The name and icon are set on every bind, so a reused row never keeps a previous
                // workout's values.
                binding.workoutName.setText(plannedWorkout.workout.name)

                binding.workoutIcon.setImageResource(
                    plannedWorkout.workout.getIconResId(binding.root.context, WorkoutIconType.ICON_MEDIUM)
                )
            }
        }
    }
}
