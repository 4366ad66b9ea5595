/*
 * Turns a ProfileHeader custom view into a recycler item. getNewView creates the header in code.
 * onViewBound wires both listeners, derives the relation button from the profile's action list and
 * picks one of three setup modes. A tap on the avatar passes the profile's picture value to the
 * supplied handler.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils

@StabilityInferred(parameters = 0)
class ProfileHeaderItem(
    private val profile: ROProfile,
    private val isLoggedIn: Boolean,
    private val relationButtonListener: ProfileHeader.ProfileHeaderClickListener,
    private val followingFollowersListener: ProfileHeader.OnFollowingFollowersClickListener,
    private val profileImageClickHandler: (String?) -> Unit
) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return ProfileHeader(parent.context)
    }

    override fun onViewBound(view: View) {
        // If the bound view is not a ProfileHeader, the cast yields null and nothing is bound.
        val header = view as? ProfileHeader
        header?.let {
            val relationListener: ProfileHeader.ProfileHeaderClickListener = relationButtonListener
            it.setRelationStatusButtonClickListener(relationListener)

            val followingListener: ProfileHeader.OnFollowingFollowersClickListener = followingFollowersListener
            it.setFollowingFollowersClickListener(followingListener)

            // The action list is built from the profile and the login state. Its primary action is
            // mapped to a relation button, which only the setupPerson branch uses.
            val profileActions = ProfileActions()
            val actionList = profileActions.build(profile, isLoggedIn)
            val primaryAction = ProfileActionsUiUtils.getPrimaryProfileAction(actionList)
            val primaryButtonRelation = ProfileActionsUiUtils.getProfileRelationButtonForAction(primaryAction)

            // There are three cases. A logged-in user with a username gets the full profile, a
            // logged-in user without one gets the logging-in state, and anyone else gets the
            // logged-out state.
            if (isLoggedIn && profile.username != null) {
                it.setupPerson(profile, primaryButtonRelation, false)
            } else if (isLoggedIn) {
                it.setupPersonLoggingIn()
            } else {
                it.setupPersonNotLoggedIn()
            }

            it.getAvatarView().setOnClickListener { view ->
                onProfileImageClick(this, view)
            }
        }
    }

    private fun onProfileImageClick(item: ProfileHeaderItem, view: View) {
        // profilePicture may be null, and the handler's String? parameter accepts that.
        item.profileImageClickHandler.invoke(item.profile.profilePicture)
    }
}
