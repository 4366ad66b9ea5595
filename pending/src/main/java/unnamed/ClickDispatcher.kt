/*
 * Routes a view click to one of three handlers picked by kind, with owner and the three slots cast
 * back to that handler's types. Kind 0 reports a tapped workout of a one-on-one challenge view.
 * Kind 1 forwards a relation button click to a profiles adapter's listener. Any other kind hands
 * the click to the schedule workouts fragment's config handler. Whoever builds the dispatcher must
 * put values of the matching types in the matching slots, or the casts fail at click time.
 */
package unnamed

import android.view.View
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
import com.zenveria.seven.legacy.ui.customview.oneonone.OneOnOneChallengeWorkoutView
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.ProfilesAdapter
import com.zenveria.seven.ui.viewmodels.ProfileActions
import kotlin.jvm.internal.Ref

class ClickDispatcher(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when(kind){
            (0).toByte() -> {
                // OneOnOneChallengeWorkoutView
                val owner = owner as OneOnOneChallengeWorkoutView.OnWorkoutClickedListener?
                val sevenSession = first as ROSevenWorkoutSession?
                val externalSession = second as ROExternalWorkoutSession?
                val profile = third as ROShortProfile?

                if (owner != null && (sevenSession != null ||
                            externalSession != null)) {
                    // The first session wins when both are set. The second is read only when the
                    // first is null, and the check above makes it non-null in that case.
                    var workoutRemoteId: Long =
                        if (sevenSession != null) sevenSession.remoteId else externalSession!!.remoteId
                    var activityType: ROActivityType? =
                        ROActivityType.WORKOUT_SESSION_EXTERNAL
                    // For example, a first session with remoteId 10 and liveSessionId 42 reports
                    // 42 as LIVE_SESSION. Without a live id, it reports 10 with the type set in
                    // the else branch.
                    if (sevenSession != null) {
                        if (sevenSession.liveSessionId != null) {
                            activityType = ROActivityType.LIVE_SESSION
                            workoutRemoteId = sevenSession.liveSessionId!!
                        } else {
                            activityType = ROActivityType.WORKOUT_SESSION_SEVEN
                        }
                    }

                    // The tap sound plays before the listener is told.
                    SoundManager.getInstance().playTapSound()

                    owner.onWorkoutTapped(
                        workoutRemoteId,
                        activityType!!, profile!!.id
                    )
                }
            }
            ((1).toByte()) -> {
                // ProfilesAdapter
                val profile = first as ROProfile
                // These casts are to non-null types, so null values in these slots make the click
                // throw.
                val listType = second as ProfileActions.ListType
                val followingSource = third as FriendsFollowing.FollowingSource
                val adapter = owner as ProfilesAdapter
                // With no listener set, the click does nothing.
                adapter.onRelationStatusClickListener?.let {
                    it.onRelationButtonClick(profile, listType, followingSource)
                }
            }
            else -> {
                // ScheduleWorkoutsFragment
                val owner = owner as ScheduleWorkoutsFragment
                val config: WSConfig = first as WSConfig
                // days and dose are shared mutable holders, so the handler works on the same
                // values that the creator of the dispatcher holds.
                val days = second as Ref.ObjectRef<Int>
                val dose = third as Ref.ObjectRef<Int>
                ScheduleWorkoutsFragment.onWorkoutConfigClick(owner, config, days, dose, p0)
            }
        }
    }

}
