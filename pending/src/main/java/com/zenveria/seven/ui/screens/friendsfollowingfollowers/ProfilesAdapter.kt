/*
 * Shows a list of profiles as rows in a RecyclerView, each row being a FriendsListItemView set up
 * in code. At bind time each row reads the profile at its position, looks up an optional reaction
 * by profile id and builds the primary relation action from the profile. Row, avatar and
 * relation-button taps are passed back to the three listener properties. The constructor
 * properties are all mutable and are read again on every bind.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView.ListOptions
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils

/**
 * The listener properties are read inside the click lambdas when a tap happens, so replacing a
 * listener also affects rows that are already bound.
 */
class ProfilesAdapter(
    var profiles: List<ROProfile>,
    var reactionsForProfilesId: Map<String, ROReactionType>?,
    var onProfileClickListener: OnProfileClickListener?,
    var onProfileImageClickListener: OnProfileImageClickListener?,
    var onRelationStatusClickListener: OnRelationStatusClickListener?,
    var showSocialActionsButtons: Boolean
) : RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder>() {

    fun interface OnProfileClickListener {
        fun onProfileClick(profile: ROProfile)
    }

    fun interface OnProfileImageClickListener {
        fun onProfileImageClick(profile: ROProfile)
    }

    fun interface OnRelationStatusClickListener {
        fun onRelationButtonClick(
            profile: ROProfile, action: ProfileActions.ListType,
            source: FriendsFollowing.FollowingSource
        )
    }

    /**
     * The row count follows profiles.size directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = profiles[position]
        holder.bind(profile)
    }

    /**
     * viewType is ignored, so every row is the same full-width view whose height wraps its
     * content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val context = parent.context
        val friendsListItemView = FriendsListItemView(context)
        friendsListItemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return ProfileViewHolder(friendsListItemView)
    }

    inner class ProfileViewHolder(private val friendsListItemView: FriendsListItemView) :
        RecyclerView.ViewHolder(friendsListItemView) {
        /**
         * The avatar, club indicator, title and subtitle options are added for every profile,
         * while the reaction and follow button options are added only in some cases.
         */
        fun bind(profile: ROProfile) {
            friendsListItemView.apply {
                // common all of lists
                addListOptions(
                    ListOptions.PROFILE_AVATAR, ListOptions.SEVEN_CLUB_INDICATOR,
                    ListOptions.TITLE, ListOptions.SUBTITLE
                )

                // reaction for this profile, if any
                reactionsForProfilesId?.let {
                    // A reaction appears only when the map is non-null and holds an entry for this
                    // profile's id; otherwise nothing reaction-related is set.
                    val reaction = it[profile.id]
                    reaction?.let {
                        addListOptions(ListOptions.REACTION)
                        setReaction(it)
                    }
                }

                setSevenClubIndicatorVisibility(profile.isClubMember)
                setAvatar(profile.profilePicture)
                setTitle(profile.fullName)

                // primary relation action for the profile
                val action = ProfileActions().build(profile, true)
                // The follow button's look comes from this action type, and a tap on the button
                // passes the same type to the listener.
                val actionType = ProfileActionsUiUtils.getPrimaryListAction(action)
                if (showSocialActionsButtons) {
                    addListOptions(ListOptions.FOLLOW_STATUS_BUTTON)
                    friendsFollowButton
                        .setButtonType(
                            ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(
                                actionType
                            )
                        )

                    // Your own profile is reported with source UNKNOWN and every other profile
                    // with ORGANIC. The value is fixed here and captured by the click lambda
                    // below.
                    val followingType: FriendsFollowing.FollowingSource =
                        (if (profile.isMe) FriendsFollowing.FollowingSource.UNKNOWN else FriendsFollowing.FollowingSource.ORGANIC)
                    friendsFollowButton.setOnClickListener {
                        onRelationStatusClickListener?.onRelationButtonClick(
                            profile,
                            actionType!!,
                            followingType
                        )
                    }
                }

                // The username gets an "@" prefix, so "sam" is shown as "@sam".
                setSubtitle("@${profile.username}")

                // A tap on the whole row and a tap on the avatar go to different listeners, so the
                // avatar can open something other than the row does.
                setOnClickListener {
                    onProfileClickListener?.onProfileClick(profile)
                }

                avatar.setOnClickListener {
                    onProfileImageClickListener?.onProfileImageClick(profile)
                }
            }
        }
    }

}
