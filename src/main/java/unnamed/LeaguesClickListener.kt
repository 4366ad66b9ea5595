package unnamed

import android.view.View
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileClickListener
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Tap on the league badges of [fragment]: the badge dialog opens through the activity-scoped
 * view model the fragment shares. [kind] is the caller's case number (1 for the badges).
 */
class LeaguesClickListener(private val fragment: LeaguesFragment, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activityViewModel<LeaguesViewModel>().value.onBadgeClicked(fragment.baseActivity)
    }
}

/**
 * Tap on a participant row of [fragment]'s promotion (0), regular (1) or demotion (2) list; all
 * three open the participant's profile.
 */
class LeagueProfileClickHandler(private val fragment: LeaguesFragment, private val kind: Byte) : LeagueProfileClickListener {
    override fun onLeagueItemClicked(participant: ROLeagueParticipant) {
        fragment.activityViewModel<LeaguesViewModel>().value.onProfileClicked(participant, fragment.baseActivity)
    }
}
