/*
 * Shows grouped workout activities in a RecyclerView list: each group becomes a title row followed
 * by one row per activity, and a single "add" row always comes last. Assigning
 * externalWorkoutsGroup rebuilds the private flat items list, which every other method reads.
 * getItemViewType turns each item into a ViewType ordinal, onCreateViewHolder maps that number
 * back to a holder class, and onBindViewHolder casts the item at the position to match that
 * holder. Row clicks go to the two listener interfaces. For example, groups ("A", [x, y]) and
 * ("B", [z]) give six rows: Title A, x, y, Title B, z, Add.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ListItemExternalWorkoutAddActivityBinding
import com.zenveria.seven.databinding.ListItemExternalWorkoutBinding
import com.zenveria.seven.databinding.ListItemExternalWorkoutTitleBinding
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter.Items.AddExternalWorkout
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter.Items.ExternalWorkout
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter.Items.Title

class ExternalWorkoutAdapter(
    externalWorkoutsGroup: List<ExternalWorkoutsGroup>,
    var showAddWorkout: Boolean,
    private val onWorkoutClickListener: OnWorkoutClickListener,
    private val onAddWorkoutClickListener: OnAddWorkoutClickListener,
    private val preselectedActivityName: String?
) : RecyclerView.Adapter<ExternalWorkoutAdapter.ViewHolder>() {

    /**
     * The initializer writes the backing field directly without running the setter, so items stays
     * empty until the init block assigns this property again.
     */
    var externalWorkoutsGroup: List<ExternalWorkoutsGroup> = externalWorkoutsGroup
        set(value) {
            field = value

            // The list is built by repeated concatenation, and the add row is appended even when
            // value is empty. An empty group list therefore still yields one row.
            var items: List<Items> = emptyList()
            value.forEach { group ->
                items = items + Title(group.title)
                // preselectedActivityName is copied into every workout item so the holders can
                // decide whether to show the selected mark.
                items = items + group.activities.map { ExternalWorkout(it, preselectedActivityName) }
            }
            items = items + AddExternalWorkout

            this.items = items
        }

    /**
     * Only the ordinals are handed to RecyclerView. onCreateViewHolder compares against the same
     * ordinals, so the two methods stay in step whatever order the entries have.
     */
    enum class ViewType {
        TITLE,
        SEVEN_EXTERNAL_WORKOUT,
        CUSTOM_EXTERNAL_WORKOUT,
        ADD_EXTERNAL_WORKOUT,
    }

    /**
     * TITLE and ADD_EXTERNAL_WORKOUT each have their own item type. ExternalWorkout rows map to
     * one of two view types depending on whether customName is set.
     */
    sealed class Items {
        data class Title(val title: String) : Items()
        data class ExternalWorkout(val externalWorkout: ActivityItem, val preselectedActivityName: String?) : Items()
        object AddExternalWorkout : Items()
    }

    sealed class ViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        class TitleViewHolder(private val binding: ListItemExternalWorkoutTitleBinding) : ViewHolder(binding) {
            fun bind(title: String) {
                binding.title.text = title
            }
        }

        /**
         * Built-in activity row: the name and icon both come from the activity's info.
         */
        class SevenExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutBinding) : ViewHolder(binding) {
            fun bind(externalWorkout: ActivityItem, onWorkoutClickListener: OnWorkoutClickListener, preselectedActivityName: String?) {
                binding.run {
                    name.text =
                        root.resources.getString(externalWorkout.activity.getInfo().nameResString)
                    icon.setImageResource(externalWorkout.activity.getInfo().iconRegularDrawableRes)

                    root.setOnClickListener {
                        onWorkoutClickListener.onWorkoutClick(externalWorkout)
                    }

                    // Selection compares the resolved, localized name string with
                    // preselectedActivityName. The result can therefore depend on the device
                    // language.
                    iconSelected.isVisible = root.resources.getString(externalWorkout.activity.getInfo().nameResString) == preselectedActivityName

                    subtitle.isVisible = false
                }
            }
        }

        /**
         * Custom activity row: it uses a fixed icon and prefers customName over the info name.
         */
        class CustomExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutBinding) : ViewHolder(binding) {
            fun bind(externalWorkout: ActivityItem, onWorkoutClickListener: OnWorkoutClickListener, preselectedActivityName: String?) {
                binding.run {
                    name.text =
                        externalWorkout.customName
                            ?: root.resources.getString(externalWorkout.activity.getInfo().nameResString)
                    icon.setImageResource(R.drawable.icon_workout_others)

                    root.setOnClickListener {
                        onWorkoutClickListener.onWorkoutClick(externalWorkout)
                    }

                    // Custom rows are matched on customName alone. getItemViewType only routes
                    // items with a non-null customName here.
                    iconSelected.isVisible = externalWorkout.customName == preselectedActivityName

                    // Label the item as a custom external workout
                    subtitle.isVisible = true
                    subtitle.text = root.resources.getString(R.string.custom)
                }
            }
        }

        class AddExternalWorkoutViewHolder(private val binding: ListItemExternalWorkoutAddActivityBinding) : ViewHolder(binding) {
            fun bind(onAddWorkoutClickListener: OnAddWorkoutClickListener) {
                binding.run {
                    root.setOnClickListener {
                        onAddWorkoutClickListener.onAddWorkoutClick()
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * A when with no subject is not checked for exhaustiveness, so the else branch is required.
     * Every Items subtype is matched by one of the earlier branches.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when {
            item is ExternalWorkout && item.externalWorkout.customName == null -> ViewType.SEVEN_EXTERNAL_WORKOUT
            item is ExternalWorkout && item.externalWorkout.customName != null -> ViewType.CUSTOM_EXTERNAL_WORKOUT
            item is Title -> ViewType.TITLE
            item is AddExternalWorkout -> ViewType.ADD_EXTERNAL_WORKOUT
            else -> throw Exception("Unknown item: $item")
        }.ordinal
    }

    /**
     * Returns null for title and add rows, as well as for the activity item when the position
     * holds anything else.
     */
    fun getWorkoutAtPosition(position: Int) = (items[position] as? ExternalWorkout)?.externalWorkout

    /**
     * Each cast relies on getItemViewType having chosen this holder for the same position. A
     * holder bound at a position holding a different item type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.TitleViewHolder -> holder.bind((items[position] as Title).title)
            is ViewHolder.SevenExternalWorkoutViewHolder -> holder.bind((items[position] as ExternalWorkout).externalWorkout, onWorkoutClickListener, (items[position] as ExternalWorkout).preselectedActivityName)
            is ViewHolder.CustomExternalWorkoutViewHolder -> holder.bind((items[position] as ExternalWorkout).externalWorkout, onWorkoutClickListener, (items[position] as ExternalWorkout).preselectedActivityName)
            is ViewHolder.AddExternalWorkoutViewHolder -> holder.bind(onAddWorkoutClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when {
        viewType == ViewType.TITLE.ordinal -> ViewHolder.TitleViewHolder(ListItemExternalWorkoutTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        viewType == ViewType.SEVEN_EXTERNAL_WORKOUT.ordinal -> ViewHolder.SevenExternalWorkoutViewHolder(ListItemExternalWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        viewType == ViewType.CUSTOM_EXTERNAL_WORKOUT.ordinal -> ViewHolder.CustomExternalWorkoutViewHolder(ListItemExternalWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        viewType == ViewType.ADD_EXTERNAL_WORKOUT.ordinal -> ViewHolder.AddExternalWorkoutViewHolder(ListItemExternalWorkoutAddActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> throw Exception("Unknown view type: $viewType")
    }

    /**
     * This declaration must stay above the init block. Initializers and init blocks run in textual
     * order, so moving it below would reset the list built by the setter back to empty.
     */
    private var items: List<Items> = emptyList()

    init {
        // Runs the setter once with the constructor argument so that items is filled before the
        // first getItemCount call.
        this.externalWorkoutsGroup = externalWorkoutsGroup
    }

    data class ExternalWorkoutsGroup(val title: String, val activities: List<ActivityItem>)

    interface OnWorkoutClickListener {
        fun onWorkoutClick(activity: ActivityItem)
    }

    interface OnAddWorkoutClickListener {
        fun onAddWorkoutClick()
    }
}
