/*
 * Shows league ranking rows in a RecyclerView through a ListAdapter. The constructor submits the
 * starting list; each row is bound by LeagueProfileViewHolder. A row with participant details gets
 * name, workout count, picture, a highlight and bold text for the user's own row, a club badge and
 * a click handler. A row without them gets placeholders and no click handler. The rank text and
 * its colour, set by ranking group, are applied to both kinds of row.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewLeagueProfileBinding
import com.zenveria.seven.model.data.remotemodel.objects.LeagueParticipant
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel

class LeagueProfileAdapter(initialData: List<LeagueParticipant>, private val leagueProfileClickListener: LeagueProfileClickListener?): ListAdapter<LeagueParticipant, RecyclerView.ViewHolder>(LeagueProfileItemDiffCallback()) {
    init {
        // The starting list goes through the same diffing path as later updates.
        submitList(initialData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LeagueProfileViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns this holder type, so the check always passes for holders
        // it made.
        if(holder is LeagueProfileViewHolder){
            val item = getItem(position)
            holder.apply {
                bind(item, leagueProfileClickListener)
            }
        }
    }

    /**
     * Private constructor: holders are created through from, which inflates the binding.
     */
    class LeagueProfileViewHolder private constructor(private val binding: ViewLeagueProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val rankView = binding.profileRank
        private val profileImage= binding.profileImageView
        private val clubImage = binding.clubImageView
        private val nameView = binding.profileName
        private val workoutsView = binding.profileWorkouts
        fun bind(item: LeagueParticipant, clickListener: LeagueProfileClickListener?){
            // The let lambda ends in a statement, so the run fallback below runs only when
            // roLeagueParticipant is null.
            item.roLeagueParticipant?.let {  roLeagueParticipant ->
                nameView.text = item.roLeagueParticipant.profile.fullName
                workoutsView.text = item.roLeagueParticipant.workoutCount.toString()
                profileImage.loadRemoteImage(item.roLeagueParticipant.profile.profilePicture)
                // Set on every bind because holders are recycled; the placeholder branch clears
                // it.
                itemView.setOnClickListener{
                    clickListener?.let {  listener ->
                        SoundManager.getInstance().playTapSound()
                        listener.onLeagueItemClicked(item.roLeagueParticipant)
                    }
                }
                binding.apply {
                    // Both cases set a background so a recycled view does not keep the highlight
                    // of the user's own row.
                    leagueBackground.setBackgroundResource(
                        if(roLeagueParticipant.profile.isMe())
                            R.color.passive
                        else
                            R.color.transparent
                    )
                }
                // Rank text is medium unless the row is someone else's in the regular group; for
                // example another user in the promotion group still gets medium.
                TextViewCompat.setTextAppearance(
                    rankView,
                    if(!roLeagueParticipant.profile.isMe() && item.group == LeaguesViewModel.LeagueRankingGroup.REGULAR)
                        R.style.TextAppearance_Seven_Body1
                    else
                        R.style.TextAppearance_Seven_Body1_Medium
                )
                TextViewCompat.setTextAppearance(
                    nameView,
                    if(roLeagueParticipant.profile.isMe())
                        R.style.TextAppearance_Seven_Body1_Medium
                    else
                        R.style.TextAppearance_Seven_Body1
                )
                // Visibility is set both ways so recycled rows do not keep the badge.
                if(roLeagueParticipant.profile.isClubMember())
                    clubImage.visibility = View.VISIBLE
                else
                    clubImage.visibility = View.GONE
            }?: run {
                // Styles are reset because a recycled view may still have the medium appearance.
                TextViewCompat.setTextAppearance(nameView, R.style.TextAppearance_Seven_Body1)
                TextViewCompat.setTextAppearance(rankView, R.style.TextAppearance_Seven_Body1)
                nameView.text = "..."
                workoutsView.text = "-"
                profileImage.showLoadingImage()
                itemView.setOnClickListener(null)

            }
            rankView.apply {
                text = item.rank.toString()
                val context = itemView.context
                // The when is used as a value, so it must cover every ranking group.
                val color = when (item.group) {
                    LeaguesViewModel.LeagueRankingGroup.PROMOTION -> ContextCompat.getColor(
                        context, R.color.league_promotion
                    )
                    LeaguesViewModel.LeagueRankingGroup.REGULAR -> ContextCompat.getColor(
                        context, R.color.text_color_primary
                    )
                    LeaguesViewModel.LeagueRankingGroup.DEMOTION -> ContextCompat.getColor(
                        context, R.color.league_demotion
                    )
                }
                setTextColor(color)
            }

        }
        companion object {
            fun from(parent: ViewGroup): LeagueProfileViewHolder {
                // Not attached to the parent; RecyclerView adds the item view itself.
                return LeagueProfileViewHolder(ViewLeagueProfileBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            }

        }

    }

    class LeagueProfileItemDiffCallback : DiffUtil.ItemCallback<LeagueParticipant>(){
        override fun areItemsTheSame(
            oldItem: LeagueParticipant,
            newItem: LeagueParticipant
        ): Boolean {
            // Identity check: a new but equal participant object is treated as a different item,
            // not as an update.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: LeagueParticipant,
            newItem: LeagueParticipant
        ): Boolean {
            // Relies on LeagueParticipant's equals to decide whether a row must be rebound.
            return oldItem == newItem
        }
    }
}
