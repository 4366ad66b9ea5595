/*
 * Binds a list of ROProfile objects into FriendsListItemView rows for a RecyclerView. Each row
 * shows avatar, club indicator, name and @username. It adds a reaction icon when
 * reactionsForProfilesId holds an entry for the profile id, and a follow-status button when
 * showSocialActionsButtons is true. Taps on the row, the avatar and the follow button go to the
 * nullable listener interfaces, which are looked up when the tap happens.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils

/**
 * All properties are public vars. getItemCount and onBindViewHolder read profiles directly, so
 * replacing it changes what later binds show.
 */
class ProfilesAdapter(
    var profiles: List<ROProfile>,
    var reactionsForProfilesId : Map<String,ROReactionType>?,
    var onProfileClickListener: OnProfileClickListener?,
    var onProfileImageClickListener: OnProfileImageClickListener?,
    var onRelationStatusClickListener: OnRelationStatusClickListener?,
    var showSocialActionsButtons: Boolean,
): RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder>() {

    /**
     * Inner class, so bind reads the adapter's current reaction map, button flag and listeners.
     */
    inner class ProfileViewHolder(private val listItemView: FriendsListItemView) : RecyclerView.ViewHolder(listItemView) {
        fun bind(profile: ROProfile){

            listItemView.addListOptions(
                FriendsListItemView.ListOptions.PROFILE_AVATAR,
                FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR,
                FriendsListItemView.ListOptions.TITLE,
                FriendsListItemView.ListOptions.SUBTITLE
            )

            // A null map or a missing entry for profile.id leaves the REACTION option off for this
            // row.
            reactionsForProfilesId?.get(profile.id)?.let {
                listItemView.addListOptions(FriendsListItemView.ListOptions.REACTION)
                listItemView.setReaction(it)
            }

            listItemView.setSevenClubIndicatorVisibility(profile.isClubMember())
            listItemView.setAvatar(profile.profilePicture)
            listItemView.setTitle(profile.fullName)
            // The primary action sets both the button type and the action passed to the click
            // listener, so within one bind the two match.
            val profileActions = ProfileActions().build(profile,true)
            val primaryAction = ProfileActionsUiUtils.getPrimaryListAction(profileActions)
            if(showSocialActionsButtons){
                listItemView.addListOptions(FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON)
                listItemView.friendsFollowButton.setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(primaryAction))
                // The user's own profile reports UNKNOWN as the follow source, and every other
                // profile reports ORGANIC.
                val followingSource = when (profile.isMe()){
                    true -> FriendsFollowing.FollowingSource.UNKNOWN
                    false -> FriendsFollowing.FollowingSource.ORGANIC
                }
                // The listener property is read at tap time, so one assigned after binding is
                // still used, and a null listener makes the tap do nothing.
                listItemView.friendsFollowButton.setOnClickListener {
                    onRelationStatusClickListener?.onRelationButtonClick(profile, primaryAction, followingSource)
                }
            }
            // For username user1, the subtitle reads @user1.
            listItemView.setSubtitle("@${profile.username}")
            listItemView.setOnClickListener { onProfileClickListener?.onProfileClick(profile) }
            listItemView.avatar.setOnClickListener { onProfileImageClickListener?.onProfileImageClick(profile) }
        }
    }

    override fun getItemCount() = profiles.size

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profileItem = profiles[position]
        holder.bind(profileItem)
    }

    /**
     * Each row is a new FriendsListItemView that matches the parent's width and wraps its content
     * height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
            ProfileViewHolder(FriendsListItemView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })

    fun interface OnProfileClickListener {
        fun onProfileClick(profile: ROProfile)
    }

    fun interface OnProfileImageClickListener {
        fun onProfileImageClick(profile: ROProfile)
    }

    /**
     * source is nullable in the signature, but bind passes only UNKNOWN or ORGANIC.
     */
    fun interface OnRelationStatusClickListener {
        fun onRelationButtonClick(profile: ROProfile, action: ProfileActions.ListType, source: FriendsFollowing.FollowingSource?)
    }
}
