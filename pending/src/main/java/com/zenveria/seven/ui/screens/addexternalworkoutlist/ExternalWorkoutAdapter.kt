/*
 * Shows a RecyclerView list of workout activities grouped under section headings, followed by a
 * final row for adding a workout. Setting externalWorkoutsGroup flattens the groups into one items
 * list. getItemViewType maps each item to a ViewType ordinal, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills the holder. Row taps go to the two listener
 * interfaces, and a check mark is shown on the row whose name equals preselectedActivityName.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ListItemExternalWorkoutAddActivityBinding
import com.zenveria.seven.databinding.ListItemExternalWorkoutBinding
import com.zenveria.seven.databinding.ListItemExternalWorkoutTitleBinding

class ExternalWorkoutAdapter(
    externalWorkoutsGroup: List<ExternalWorkoutsGroup>,
    var showAddWorkout: Boolean,
    private val onWorkoutClickListener: OnWorkoutClickListener,
    private val onAddWorkoutClickListener: OnAddWorkoutClickListener,
    private val preselectedActivityName: String?
) : RecyclerView.Adapter<ExternalWorkoutAdapter.ViewHolder>() {
    /**
     * The initializer stores the constructor value without running this setter, so the init block
     * below assigns it again to build items.
     */
    var externalWorkoutsGroup: List<ExternalWorkoutsGroup> = externalWorkoutsGroup
        set(value) {
            field = value
            // Each group adds its title and then one row per activity, and a single add row closes
            // the list. For example, groups ("A", [x, y]) and ("B", []) give Title A, x, y, Title
            // B, Add, so five items; an empty group list gives just the add row.
            items = value.flatMap {
                listOf(Items.Title(it.title)) + it.activities.map { activity ->
                    Items.ExternalWorkout(activity, preselectedActivityName)
                }
            } + listOf(Items.AddExternalWorkout)
        }
    /**
     * items is rebuilt only through the externalWorkoutsGroup setter, and every position lookup
     * below reads it.
     */
    private var items: List<Items> = listOf()

    init {
        this.externalWorkoutsGroup = externalWorkoutsGroup
    }

    /**
     * One section of the list: a heading string and the activities shown beneath it.
     */
    data class ExternalWorkoutsGroup(
        val title: String,
        val activities: List<ActivityItem>
    )

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each view type is the ordinal of a ViewType constant, and onCreateViewHolder compares
     * against the same ordinals, so the two methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A workout with no customName uses the built-in layout, and one with a customName uses
        // the custom layout.
        return if (item is Items.ExternalWorkout && item.externalWorkout.customName == null) {
            ViewType.SEVEN_EXTERNAL_WORKOUT.ordinal
        } else if (item is Items.ExternalWorkout && item.externalWorkout.customName != null) {
            ViewType.CUSTOM_EXTERNAL_WORKOUT.ordinal
        } else if (item is Items.Title) {
            ViewType.TITLE.ordinal
        } else if (item is Items.AddExternalWorkout) {
            ViewType.ADD_EXTERNAL_WORKOUT.ordinal
        } else {
            throw Exception("Unknown item: $item")
        }
    }

    /**
     * Returns null for heading and add rows, so callers can tell workout rows from the others by
     * position alone.
     */
    fun getWorkoutAtPosition(position: Int): ActivityItem? {
        return (items[position] as? Items.ExternalWorkout)?.externalWorkout
    }

    /**
     * The casts rely on getItemViewType having chosen the holder type from this same position, so
     * the item class always matches the holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.TitleViewHolder -> {
                holder.bind((items[position] as Items.Title).title)
            }
            is ViewHolder.SevenExternalWorkoutViewHolder -> {
                val externalWorkout = items[position] as Items.ExternalWorkout
                holder.bind(externalWorkout.externalWorkout, onWorkoutClickListener, externalWorkout.preselectedActivityName)
            }
            is ViewHolder.CustomExternalWorkoutViewHolder -> {
                val externalWorkout = items[position] as Items.ExternalWorkout
                holder.bind(externalWorkout.externalWorkout, onWorkoutClickListener, externalWorkout.preselectedActivityName)
            }
            is ViewHolder.AddExternalWorkoutViewHolder -> {
                holder.bind(onAddWorkoutClickListener)
            }
        }
    }

    /**
     * Both workout view types inflate the same layout, but they bind it differently.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ViewType.TITLE.ordinal) {
            ViewHolder.TitleViewHolder(
                ListItemExternalWorkoutTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == ViewType.SEVEN_EXTERNAL_WORKOUT.ordinal) {
            ViewHolder.SevenExternalWorkoutViewHolder(
                ListItemExternalWorkoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == ViewType.CUSTOM_EXTERNAL_WORKOUT.ordinal) {
            ViewHolder.CustomExternalWorkoutViewHolder(
                ListItemExternalWorkoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == ViewType.ADD_EXTERNAL_WORKOUT.ordinal) {
            ViewHolder.AddExternalWorkoutViewHolder(
                ListItemExternalWorkoutAddActivityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            throw Exception("Unknown view type: $viewType")
        }
    }

    /**
     * Reordering these constants changes the view-type integers, which are read only inside this
     * adapter.
     */
    enum class ViewType {
        TITLE,
        SEVEN_EXTERNAL_WORKOUT,
        CUSTOM_EXTERNAL_WORKOUT,
        ADD_EXTERNAL_WORKOUT
    }

    /**
     * Sealed, so the when in onBindViewHolder covers every holder type.
     */
    sealed class ViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        class SevenExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutBinding) : ViewHolder(binding) {
            /**
             * Plays the tap sound before passing the activity to the listener.
             */
            private fun handleWorkoutClick(listener: OnWorkoutClickListener, externalWorkout: ActivityItem, view: View) {
                SoundManager.getInstance().playTapSound()

                listener.onWorkoutClick(externalWorkout)
            }

            fun bind(externalWorkout: ActivityItem,
                     onWorkoutClickListener: OnWorkoutClickListener,
                     preselectedActivityName: String?
            ) {
                with(binding) {
                    // The displayed name comes from the activity's string resource, so it follows
                    // the device language.
                    name.text = root.resources.getString(
                        externalWorkout.activity.info.nameResString
                    )

                    icon.setImageResource(externalWorkout.activity.info.iconRegularDrawableRes)
                    root.setOnClickListener { view ->
                        handleWorkoutClick(onWorkoutClickListener, externalWorkout, view)
                    }

                    // The check mark compares the localized resource name with
                    // preselectedActivityName, so both must be in the same language for a match.
                    iconSelected.visibility =
                        if (root.resources.getString(
                                externalWorkout.activity.info.nameResString
                            ) == preselectedActivityName) View.VISIBLE else View.GONE

                    // Built-in rows hide the subtitle, because a recycled holder may still hold
                    // settings from earlier binds.
                    subtitle.visibility = View.GONE
                }
            }
        }

        class CustomExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutBinding) : ViewHolder(binding) {
            private fun handleWorkoutClick(listener: OnWorkoutClickListener, externalWorkout: ActivityItem, view: View) {
                SoundManager.getInstance().playTapSound()

                listener.onWorkoutClick(externalWorkout)
            }

            fun bind(externalWorkout: ActivityItem,
                     onWorkoutClickListener: OnWorkoutClickListener,
                     preselectedActivityName: String?
            ) {
                with(binding) {
                    // Uses customName when it is set and otherwise falls back to the activity's
                    // resource name.
                    name.text = externalWorkout.customName ?: root.resources.getString(
                        externalWorkout.activity.info.nameResString
                    )

                    // Custom workouts always show the same generic icon, whatever the underlying
                    // activity is.
                    icon.setImageResource(R.drawable.icon_workout_others)
                    root.setOnClickListener { view ->
                        handleWorkoutClick(onWorkoutClickListener, externalWorkout, view)
                    }

                    // Unlike built-in rows, the match here is on customName itself. If
                    // preselectedActivityName is null, the match can only succeed when customName
                    // is also null.
                    iconSelected.visibility =
                        if (externalWorkout.customName == preselectedActivityName) View.VISIBLE else View.GONE

                    // Set visible on every bind, because this layout is shared with built-in rows,
                    // which hide it.
                    subtitle.visibility = View.VISIBLE
                    subtitle.text = root.resources.getString(R.string.custom)
                }
            }
        }

        /**
         * A heading row that only sets the group title text.
         */
        class TitleViewHolder(private val binding: ListItemExternalWorkoutTitleBinding) : ViewHolder(binding) {
            fun bind(title: String) {
                binding.title.text = title
            }
        }

        class AddExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutAddActivityBinding) : ViewHolder(binding) {
            /**
             * No tap sound is played here, unlike the workout rows.
             */
            private fun handleAddClick(listener: OnAddWorkoutClickListener, view: View) {
                listener.onAddWorkoutClick()
            }
            fun bind(onAddWorkoutClickListener: OnAddWorkoutClickListener) {
                binding.root.setOnClickListener { view ->
                    handleAddClick(onAddWorkoutClickListener, view)
                }
            }
        }
    }

    /**
     * The row models that the adapter flattens groups into; each subtype maps to one or two view
     * types.
     */
    sealed class Items {
        data class Title(val title: String) : Items()
        /**
         * preselectedActivityName is copied into every workout item so that the holder can decide
         * on the check mark at bind time.
         */
        data class ExternalWorkout(val externalWorkout: ActivityItem, val preselectedActivityName: String?) : Items()
        /**
         * A singleton, since the add row carries no data.
         */
        object AddExternalWorkout : Items()
    }

    /**
     * Receives the ActivityItem of the tapped workout row, whether it is built-in or custom.
     */
    interface OnWorkoutClickListener {
        fun onWorkoutClick(activity: ActivityItem)
    }

    /**
     * Called with no arguments when the add row is tapped.
     */
    interface OnAddWorkoutClickListener {
        fun onAddWorkoutClick()
    }
}
