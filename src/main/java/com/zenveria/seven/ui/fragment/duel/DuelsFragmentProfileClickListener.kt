/*
 * Handles a click on a person in the challenges graph header by opening the other-profile screen
 * for the clicked ID, using the base activity of the duels fragment given at construction.
 */
package com.zenveria.seven.ui.fragment.duel

import com.zenveria.seven.legacy.ui.fragment.duel.DuelsFragment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView

class DuelsFragmentProfileClickListener(private val profile: ROProfile, private val fragment: DuelsFragment) : ChallengesGraphHeaderView.OnPersonClickedListener {

    override fun onPersonClickedListener(profileID: String) {
        if (profile.id == profileID) {
            // The clicked ID is spread from a one-element array into the vararg arguments of
            // startActivity, so it is passed as the only extra string.
            WorkoutBrowsableActivity.startActivity(
                fragment.baseActivity,
                InnerFragmentType.OTHERS_PROFILE,
                *arrayOf<String>(profileID)
            )
        } else {
            WorkoutBrowsableActivity.startActivity(
                fragment.baseActivity,
                InnerFragmentType.OTHERS_PROFILE,
                *arrayOf<String>(profileID)
            )
        }
    }

}
