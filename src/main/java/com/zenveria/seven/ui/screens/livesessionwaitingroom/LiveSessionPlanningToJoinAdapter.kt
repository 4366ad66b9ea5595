/*
 * Lists the profiles planning to join a live session as round avatars with a club badge and no
 * name text. Binding loads each picture, sets a click handler that hands the row's profile to the
 * owner's OnProfileClickListener, and installs an oval outline on the avatar view.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.LiveSessionsProfileViewBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

/**
 * getItemCount and onBindViewHolder read planningToJoinUsers directly, so a new list needs an
 * adapter notify before the rows update.
 */
class LiveSessionPlanningToJoinAdapter(
    var planningToJoinUsers: List<ROProfile>,
    val onProfileClickListener: OnProfileClickListener
) : RecyclerView.Adapter<LiveSessionPlanningToJoinAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return planningToJoinUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(planningToJoinUsers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LiveSessionsProfileViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LiveSessionsProfileViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The view argument is not used; only the bound profile reaches the listener.
         */
        private fun handleClick(
            adapter: LiveSessionPlanningToJoinAdapter,
            proile: ROProfile,
            view: View
        ) {
            adapter.onProfileClickListener.onProfileClickListener(proile)
        }

        fun bind(user: ROProfile) {
            binding.profileAvatar.apply {
                this.profileAwsImageView.loadRemoteImage(user.profilePicture)
                this.toggleSevenClubIcon(user.isClubMember())
            }

            binding.root.setOnClickListener { handleClick(this@LiveSessionPlanningToJoinAdapter, user, it) }
            // Clip the avatar to a circle sized by the view's width
            binding.profileAvatar.outlineProvider = object : ViewOutlineProvider() {
                // When called with a null view, it leaves the outline untouched.
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null) {
                        // The width sets both sides, so a view 120 px wide gets a 120 by 120 oval
                        // at its top-left corner even if its height differs.
                        val diameter = view.width
                        outline?.setOval(0, 0, diameter, diameter)
                    }
                }
            }
        }
    }

    interface OnProfileClickListener {
        fun onProfileClickListener(profile: ROProfile)
    }
}
