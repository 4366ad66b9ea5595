/*
 * Shows a list of workout entries as Compose cards inside a RecyclerView. The adapter takes its
 * first list in the constructor and gives each position to a view holder that hosts a ComposeView
 * and fills it with CommonWorkoutView content. A tap on a card plays the tap sound and then passes
 * that same WorkoutType to the WorkoutClickListener given to the adapter. List changes are diffed
 * by the nested callback, which matches items by identity and compares their contents with equals.
 */
package com.zenveria.seven.ui.adapter.recycler.item


import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.ui.view.CommonWorkoutView

class WorkoutCardAdapter(
    initialData: List<WorkoutType>,
    private val workoutClickListener: WorkoutClickListener
) : ListAdapter<WorkoutType, RecyclerView.ViewHolder>(
    WorkoutCardItemDiffCallback()
) {

    /**
     * Submitting in init means the adapter holds its first list without a separate submitList call
     * from the owner.
     */
    init {
        submitList(initialData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return WorkoutCardViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns WorkoutCardViewHolder, so this check passes for every
        // position; a holder of another type would be left unbound.
        if (holder is WorkoutCardViewHolder) {
            val item = getItem(position)
            holder.bind(item, workoutClickListener)
        }
    }

    class WorkoutCardViewHolder private constructor(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(
            workoutType: WorkoutType,
            clickListener: WorkoutClickListener
        ) {
            // Common workouts use the custom photo path and the small icon, and count as custom
            // only when workoutDefault exists and is custom; every other item is cast to
            // TypeWorkout and uses the large icon with no photo path.
            if (workoutType is WorkoutType.TypeCommonWorkout) {
                // setContent runs on each bind and replaces whatever the recycled ComposeView
                // showed for its previous position.
                composeView.setContent {
                    CommonWorkoutView(
                        photoPath = workoutType.commonWorkout.customIcon,
                        drawableRes = workoutType.commonWorkout.getIconSmallResId(itemView.context),
                        isCustom = workoutType.commonWorkout.workoutDefault?.isCustom == true,
                        label = workoutType.name,
                        onClick = {
                            SoundManager.getInstance().playTapSound()
                            clickListener.onWorkoutCardItemClick(workoutType)
                        }
                    )
                }
            } else {
                composeView.setContent {
                    CommonWorkoutView(
                        drawableRes = (workoutType as WorkoutType.TypeWorkout).workout.getIconResId(itemView.context, WorkoutIconType.ICON_LARGE),
                        isCustom = workoutType.workout.isCustom,
                        label = workoutType.name,
                        onClick = {
                            SoundManager.getInstance().playTapSound()
                            clickListener.onWorkoutCardItemClick(workoutType)
                        }
                    )
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): WorkoutCardViewHolder {
                // Each holder gets a fresh ComposeView built on the parent's context, which bind
                // fills in later.
                return WorkoutCardViewHolder(ComposeView(parent.context))
            }
        }
    }

    class WorkoutCardItemDiffCallback : DiffUtil.ItemCallback<WorkoutType>() {
        override fun areItemsTheSame(oldItem: WorkoutType, newItem: WorkoutType): Boolean {
            // Identity means a rebuilt but equal WorkoutType counts as a different item, so
            // DiffUtil removes and inserts it instead of updating it in place.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: WorkoutType, newItem: WorkoutType): Boolean {
            return oldItem == newItem
        }
    }
}
