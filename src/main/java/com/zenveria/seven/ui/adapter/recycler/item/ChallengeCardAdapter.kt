/*
 * Shows 30-day workout challenges as cards in a RecyclerView, each with an icon, a title and a
 * bottom strip coloured by challenge. The adapter takes its first list at construction, creates
 * holders through ChallengeCardViewHolder.from, and binds each item to a holder that passes card
 * taps to the shared ChallengeClickListener. ChallengeCardItemDiffCallback decides how any later
 * list given to submitList is matched against the current one.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewWorkoutChallengeCardBinding
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager

class ChallengeCardAdapter(
    initialData: List<Workout30DayChallenge>,
    private val challengeClickListener: ChallengeClickListener,
) : ListAdapter<Workout30DayChallenge, RecyclerView.ViewHolder>(ChallengeCardItemDiffCallback()) {

    /**
     * With no earlier list to compare against, ListAdapter takes this first list without running a
     * diff.
     */
    init {
        submitList(initialData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ChallengeCardViewHolder holders are bound, and onCreateViewHolder makes no other
        // kind, whatever the viewType.
        when (holder) {
            is ChallengeCardViewHolder -> holder.bind(
                getItem(position),
                challengeClickListener,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChallengeCardViewHolder.from(parent)
    }

    /**
     * The constructor is private, so from is the only way to build a holder.
     */
    class ChallengeCardViewHolder private constructor(var binding: ViewWorkoutChallengeCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SwitchIntDef")
        fun bind(
            item: Workout30DayChallenge,
            challengeClickListener: ChallengeClickListener
        ) {
            // The click listener is set again on every bind, so a recycled card reports the item
            // it shows now, not the one it showed before. The tap sound call runs before the
            // listener is told.
            binding.card.setOnClickListener {
                SoundManager.getInstance().playTapSound()
                challengeClickListener.onWorkoutCardItemClick(
                    workoutChallenge = item
                )
            }

            binding.imageView.setImageResource(item.icon)
            binding.title.text = itemView.resources.getString(item.title)
            // The root view's tag holds the bound challenge and is overwritten on every rebind.
            itemView.tag = item

            // bg
            binding.bottomView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    when (item.id) {
                        // The colour is chosen by id: an item whose id equals CHALLENGES_CORE.id
                        // gets R.color.challenge_core, resolved against the card's context. An id
                        // that matches none of the seven challenges throws
                        // IllegalArgumentException while binding.
                        Workout30DayChallengesManager.CHALLENGES_FULL_BODY.id -> R.color.challenge_fullbody
                        Workout30DayChallengesManager.CHALLENGES_UPPER_BODY.id -> R.color.challenge_upperbody
                        Workout30DayChallengesManager.CHALLENGES_LOWER_BODY.id -> R.color.challenge_lowerbody
                        Workout30DayChallengesManager.CHALLENGES_CORE.id -> R.color.challenge_core
                        Workout30DayChallengesManager.CHALLENGES_FAT_BURN.id -> R.color.challenge_fatburn
                        Workout30DayChallengesManager.CHALLENGES_CARDIO.id -> R.color.challenge_cardio
                        Workout30DayChallengesManager.CHALLENGES_STRENGTH.id -> R.color.challenge_strength
                        else -> throw IllegalArgumentException("Challenge items must be one of the above options")
                    }
                )
            )
        }

        companion object {
            fun from(parent: ViewGroup): ChallengeCardViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                // attachToRoot is false because RecyclerView adds the holder's view to the parent
                // itself.
                return ChallengeCardViewHolder(
                    binding = ViewWorkoutChallengeCardBinding.inflate(
                        layoutInflater, parent, false
                    )
                )
            }
        }
    }

    class ChallengeCardItemDiffCallback : DiffUtil.ItemCallback<Workout30DayChallenge>() {
        override fun areItemsTheSame(
            oldItem: Workout30DayChallenge,
            newItem: Workout30DayChallenge
        ): Boolean {
            // Items match only when they are the same instance, so an equal but separate object in
            // a new list counts as a removal plus an insertion rather than a change.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: Workout30DayChallenge,
            newItem: Workout30DayChallenge
        ): Boolean {
            // Reached only for pairs already matched by identity, and compares them with
            // Workout30DayChallenge's equals.
            return oldItem == newItem
        }
    }
}
