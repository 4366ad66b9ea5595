/*
 * Forwards a click on a notification settings row to the matching control in the fragment's view
 * binding by calling performClick, so tapping anywhere on a row acts like tapping its control. The
 * byte position given at construction picks the row through the companion constants. Position 8
 * targets the reminder time button rather than a switch, and any value outside 0..11 falls through
 * to the completed-workout switch.
 */
package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsFragment

/**
 * OnClickListener for the custom notification widgets
 *
 * @property position which notification setting row the listener belongs to
 */
class NotificationToggleClickListener(
    val fragment: SettingsNotificationsFragment,
    val position: Byte
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The binding is read from the fragment when the click arrives, not at construction, so it
        // must still be available for as long as the listener can receive clicks.
        fragment.binding.apply {
            when (position) {
                ID_MY_PLAN -> myPlan.switchMaterial.performClick()
                ID_ACHIEVEMENTS -> achievements.switchMaterial.performClick()
                ID_LIKES -> likes.switchMaterial.performClick()
                ID_COMMENTS -> comments.switchMaterial.performClick()
                ID_NEW_CUSTOM_WORKOUT_FOLLOWER -> newCustomWorkoutFollower.switchMaterial.performClick()
                ID_WORKOUT_CHANGED -> workoutChanged.switchMaterial.performClick()
                ID_WORKOUT_DELETED -> workoutDeleted.switchMaterial.performClick()
                ID_LEADERBOARDS -> leaderboards.switchMaterial.performClick()
                ID_REMINDER -> time.button.performClick()
                ID_WORKOUT_TIPS -> workoutTips.switchMaterial.performClick()
                ID_NEW_FOLLOWER -> newFollower.switchMaterial.performClick()
                ID_ARENAS -> arenas.switchMaterial.performClick()
                else -> completedWorkout.switchMaterial.performClick()
            }
        }
    }

    /**
     * Values run 0 through 11 with no gaps. A new row needs a constant here, a branch in onClick
     * and a listener built with that value; otherwise its clicks reach the completed-workout
     * switch.
     */
    companion object {
        internal const val ID_MY_PLAN: Byte = 0
        internal const val ID_ACHIEVEMENTS: Byte = 1
        internal const val ID_LIKES: Byte = 2
        internal const val ID_COMMENTS: Byte = 3
        internal const val ID_NEW_CUSTOM_WORKOUT_FOLLOWER: Byte = 4
        internal const val ID_WORKOUT_CHANGED: Byte = 5
        internal const val ID_WORKOUT_DELETED: Byte = 6
        internal const val ID_LEADERBOARDS: Byte = 7
        internal const val ID_REMINDER: Byte = 8
        internal const val ID_WORKOUT_TIPS: Byte = 9
        internal const val ID_NEW_FOLLOWER: Byte = 10
        internal const val ID_ARENAS: Byte = 11
    }
}
