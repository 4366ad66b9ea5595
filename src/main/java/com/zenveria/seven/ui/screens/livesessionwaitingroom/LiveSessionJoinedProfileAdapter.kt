/*
 * Shows the profiles that joined a live session as rows with an avatar, a club badge, the full
 * name and the @username. Each row's click passes that row's profile to the adapter's
 * OnProfileClickListener, so the owner decides what happens next.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.LiveSessionsParticipantsViewBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

/**
 * The item count and binding read joinedUsers directly, so after reassigning it the owner must
 * notify the adapter for the rows to change.
 */
class LiveSessionJoinedProfileAdapter(
    var joinedUsers: List<ROProfile>,
    val onProfileClickListener: OnProfileClickListener
) : RecyclerView.Adapter<LiveSessionJoinedProfileAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return joinedUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(joinedUsers[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LiveSessionsParticipantsViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LiveSessionsParticipantsViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun handleClick(adapter: LiveSessionJoinedProfileAdapter, profile: ROProfile, view: View) {
            adapter.onProfileClickListener.onProfileClickListener(profile)
        }

        /**
         * The click listener is set again on each bind, so a recycled row reports the profile it
         * currently shows; position is not used.
         */
        fun bind(user: ROProfile, position: Int) {
            binding.profileImageView.apply {
                profileAwsImageView.loadRemoteImage(user.profilePicture)
                toggleSevenClubIcon(user.isClubMember())
            }
            binding.name.text = user.fullName
            // The handle is shown with a leading @, so a username of runner42 renders as
            // @runner42.
            binding.username.text = "@${user.username}"

            binding.root.setOnClickListener { handleClick(this@LiveSessionJoinedProfileAdapter, user, it) }
        }
    }

    interface OnProfileClickListener {
        fun onProfileClickListener(profile: ROProfile)
    }
}
