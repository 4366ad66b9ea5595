/*
 * RecyclerView adapter that flattens this week's and the following weeks' planned workouts into
 * one item list. A divider is inserted between the two only when the second list is not empty.
 * View type ordinals tie each item to its holder. Workout rows at or before this week's size may
 * show "today" or "tomorrow" in place of the weekday name.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemPlanNextWeekDividerBinding
import com.zenveria.seven.databinding.ListItemPlanWorkoutBinding
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.util.DateTimeUtils

import java.util.Calendar
import java.util.Date

class PlanWorkoutsAdapter: RecyclerView.Adapter<PlanWorkoutsAdapter.ViewHolder>()
{
    enum class ViewType {
        WORKOUT, NEXT_WEEK_DIVIDER
    }

    sealed class AdapterItem
    {
        data class WorkoutItem(val plannedWorkout: PlannedWorkout): AdapterItem()
        object NextWeekDividerItem: AdapterItem()
    }

    private var items: List<AdapterItem> = listOf()

    var workoutsThisWeek: List<PlannedWorkout> = listOf()
        set(value)
        {
            field = value
            rebuildItems()
        }

    var workoutsNextWeeks: List<PlannedWorkout> = listOf()
        set(value)
        {
            field = value
            rebuildItems()
        }

    private fun rebuildItems()
    {
        // Example: 3 workouts this week and 2 later gives [W, W, W, divider, W, W], 6 items with
        // the divider at index 3. With no later workouts there is no divider, even if this week is
        // empty.
        this.items = if (workoutsNextWeeks.isNotEmpty())
        {
            workoutsThisWeek.map { AdapterItem.WorkoutItem(it) } + listOf(AdapterItem.NextWeekDividerItem) + workoutsNextWeeks.map { AdapterItem.WorkoutItem(it) }
        }
        else
        {
            workoutsThisWeek.map { AdapterItem.WorkoutItem(it) }
        }
    }

    /**
     * Returns the ViewType ordinal, which onCreateViewHolder maps back, so both sides follow the
     * enum order.
     */
    override fun getItemViewType(position: Int): Int
    {
        val item = items[position]
        return when (item)
        {
            AdapterItem.NextWeekDividerItem -> ViewType.NEXT_WEEK_DIVIDER
            is AdapterItem.WorkoutItem -> ViewType.WORKOUT
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // Any view type other than the two ordinals throws.
        return when (viewType)
        {
            ViewType.NEXT_WEEK_DIVIDER.ordinal -> ViewHolder.NextWeekDividerViewHolder(
                ListItemPlanNextWeekDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ViewType.WORKOUT.ordinal -> ViewHolder.WorkoutViewHolder(
                ListItemPlanWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        when (holder)
        {
            is ViewHolder.NextWeekDividerViewHolder -> Unit
            is ViewHolder.WorkoutViewHolder ->
            {
                // The cast holds because only WorkoutItem produces the WORKOUT type.
                val workoutItem = items[position] as AdapterItem.WorkoutItem
                // With 3 workouts this week, positions 0–2 pass position <= 3 and position 3 is
                // the divider, so later workouts at 4 and up get false. Without a divider, every
                // position is below the size and gets true.
                holder.bind(workoutItem.plannedWorkout, position <= workoutsThisWeek.size)
            }
        }
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    sealed class ViewHolder(binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
    {
        class WorkoutViewHolder(private val binding: ListItemPlanWorkoutBinding): ViewHolder(binding)
        {
            fun bind(plannedWorkout: PlannedWorkout, showRelativeNames: Boolean)
            {
                binding.workoutDay.text = plannedWorkout.day.getLocalizedLongName()
                if (showRelativeNames)
                {
                    // Both days come from the default Calendar; tomorrow adds one day's
                    // milliseconds to now before reading DAY_OF_WEEK.
                    val today = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }.get(Calendar.DAY_OF_WEEK)
                    val tomorrow = Calendar.getInstance().apply { time = Date(System.currentTimeMillis() + DateTimeUtils.getDayInMillis()) }.get(Calendar.DAY_OF_WEEK)
                    // On a match the weekday name set above is replaced; otherwise it stays.
                    when (plannedWorkout.day.toCalendarInt())
                    {
                        today -> binding.workoutDay.text = binding.root.context.getString(R.string.today)
                        tomorrow -> binding.workoutDay.text = binding.root.context.getString(R.string.tomorrow)
                    }
                }
                binding.workoutName.text = plannedWorkout.workout.name
                binding.workoutIcon.setImageResource(plannedWorkout.workout.getIconResId(binding.root.context, WorkoutIconType.ICON_MEDIUM))
            }
        }

        /**
         * Has no bind step; onBindViewHolder leaves divider rows untouched.
         */
        class NextWeekDividerViewHolder(binding: ListItemPlanNextWeekDividerBinding): ViewHolder(binding)
    }
}
