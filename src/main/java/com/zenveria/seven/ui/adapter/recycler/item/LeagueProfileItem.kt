/*
 * Inflates the league row layout once and, on each bind, reattaches a binding to the existing view
 * with bind() instead of keeping one. The rank colour comes from the ranking group. The rest
 * depends on whether a participant is set. A participant fills in the name, workout count,
 * picture, club badge, own-row highlight and a click handler. A null participant shows placeholder
 * text and a loading image and clears the click handler, so a recycled row no longer reports the
 * earlier row's participant.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewLeagueProfileBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.fragment.LeagueFragment

/**
 * One ranked row of the earlier leagues tab: rank (coloured by its promotion, regular or demotion
 * group), picture, name, club badge and workout count. Without a participant (leagues being
 * calculated) it is a placeholder row.
 */
class LeagueProfileItem(
    val rank: Int,
    val group: LeagueFragment.LeagueRankingGroup,
    val participant: ROLeagueParticipant? = null,
    private val listener: LeagueProfileItemListener? = null
) : AdapterItem<View>() {

    interface LeagueProfileItemListener {
        fun onLeagueItemClicked(participant: ROLeagueParticipant)
    }

    override fun getNewView(parent: ViewGroup): View =
        ViewLeagueProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun onViewBound(view: View) {
        val binding = ViewLeagueProfileBinding.bind(view)
        val context = view.context
        binding.profileRank.text = rank.toString()
        binding.profileRank.setTextColor(
            ContextCompat.getColor(
                context, when (group) {
                    LeagueFragment.LeagueRankingGroup.PROMOTION -> R.color.league_promotion
                    LeagueFragment.LeagueRankingGroup.REGULAR -> R.color.text_color_primary
                    LeagueFragment.LeagueRankingGroup.DEMOTION -> R.color.league_demotion
                }
            )
        )
        if (participant != null) {
            binding.profileName.text = participant.profile.fullName
            binding.profileWorkouts.text = participant.workoutCount.toString()
            binding.profileImageView.loadRemoteImage(participant.profile.profilePicture)
            binding.clubImageView.visibility = if (participant.profile.isClubMember()) View.VISIBLE else View.GONE
            // Other rows set transparent explicitly, so a recycled view does not keep the
            // highlight of the user's own row.
            binding.leagueBackground.setBackgroundResource(if (participant.profile.isMe()) R.color.passive else R.color.transparent)
            view.setOnClickListener {
                // With no listener the tap does nothing, not even the sound.
                listener?.let {
                    SoundManager.getInstance().playTapSound()
                    // participant is a val, so the smart cast to non-null still holds inside the
                    // lambda.
                    it.onLeagueItemClicked(participant)
                }
            }
        } else {
            binding.profileName.text = "..."
            binding.profileWorkouts.text = "-"
            binding.profileImageView.showLoadingImage()
            binding.clubImageView.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }
}
