/*
 * Binds a friend's profile header and turns its button and link taps into calls on
 * OnProfileItemClickListener. Each bind works out the primary action from the profile and login
 * state and maps it to a relation-button style. It then registers this item for the header's
 * clicks and chooses one of three header setups. The bound header and the action are kept in
 * fields, so later taps can report that action.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader.ButtonStatusOption
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader.OnFollowingFollowersClickListener
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader.ProfileHeaderClickListener
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewmodels.ProfileActions.Type
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils

class FriendsProfileHeaderItem(
    internal val listener: OnProfileItemClickListener,
    val profile: ROProfile,
    val isMeLoggedIn: Boolean,
    private val showDuelButton: Boolean
) : AdapterItem<ProfileHeader>(), ProfileHeaderClickListener, OnFollowingFollowersClickListener {

    /**
     * Set only at the end of onViewBound. Relation, following and followers taps are ignored while
     * it is null.
     */
    private var boundHeader: ProfileHeader? = null

    /**
     * Null until the first bind. It is passed to the listener when the relation button is tapped.
     */
    private var primaryAction: Type? = null

    override fun getNewView(parent: ViewGroup): ProfileHeader {
        return ProfileHeader(parent.context)
    }

    override fun onViewBound(view: ProfileHeader) {
        primaryAction = ProfileActionsUiUtils.getPrimaryProfileAction(ProfileActions().build(profile, isMeLoggedIn))
        val buttonStatusOption = ProfileActionsUiUtils.getProfileRelationButtonForAction(primaryAction)
        view.setRelationStatusButtonClickListener(this)
        view.setFollowingFollowersClickListener(this)
        // Logged in with a username gets the full header with the relation button and the optional
        // duel button. Logged in without a username gets the logging-in state, and anything else
        // gets the not-logged-in state.
        when {
            isMeLoggedIn && profile.username != null ->
                view.setupPerson(profile, buttonStatusOption, showDuelButton)
            isMeLoggedIn -> {
                view.setupPersonLoggingIn()
            }
            else -> {
                view.setupPersonNotLoggedIn()
            }
        }
        view.getAvatarView().setOnClickListener { onAvatarClicked() }
        boundHeader = view
    }

    /**
     * Log-in and sign-up taps are received but do nothing here.
     */
    override fun onProfileLogInButtonClicked() {}

    override fun onProfileSignUpButtonClicked() {}

    override fun onProfileHeaderRelationButtonClicked(buttonStatusOption: ButtonStatusOption?) {
        if (boundHeader != null) {
            SoundManager.getInstance().playTapSound()
            listener.onProfileButtonClicked(profile, primaryAction)
        }
    }

    override fun onFollowingClicked() {
        if (boundHeader != null) {
            SoundManager.getInstance().playTapSound()
            listener.onFollowingClicked(profile)
        }
    }

    /**
     * Unlike the other taps, this one is not gated on boundHeader. It always sends
     * CREATE_CHALLENGE_INVITE, whatever the primary action is.
     */
    override fun onProfileDuelButtonClicked() {
        SoundManager.getInstance().playTapSound()
        listener.onProfileButtonClicked(profile, Type.CREATE_CHALLENGE_INVITE)
    }

    override fun onFollowersClicked() {
        if (boundHeader != null) {
            SoundManager.getInstance().playTapSound()
            listener.onFollowersClicked(profile)
        }
    }

    private fun onAvatarClicked() {
        listener.onProfileImageClicked(profile.profilePicture)
    }

    /**
     * Equality covers profile, login state and primaryAction, but not the listener or
     * showDuelButton. Because primaryAction is set during binding, an unbound item and a bound one
     * with the same profile can compare unequal. hashCode mixes the same three values.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o::class.java != FriendsProfileHeaderItem::class.java) return false
        o as FriendsProfileHeaderItem
        if (profile != o.profile) return false
        if (isMeLoggedIn != o.isMeLoggedIn) return false
        return if (primaryAction != o.primaryAction) false else true
    }

    override fun hashCode(): Int {
        var result = profile.hashCode().hashCode()
        result = 31 * result + isMeLoggedIn.hashCode()
        result = 31 * result + (primaryAction?.hashCode() ?: 0)
        return result
    }

    interface OnProfileItemClickListener {
        fun onProfileImageClicked(imageUrl: String?)
        fun onFollowersClicked(profile: ROProfile?)
        fun onFollowingClicked(profile: ROProfile?)
        fun onProfileButtonClicked(profile: ROProfile, type: Type?)
    }
}
