/*
 * Pushes notification settings data from the view model into the toggle switches of the
 * notifications fragment. The byte kind picks which data type the incoming value is cast to and
 * which switches it drives. A null value leaves every view as it was. For local settings, the
 * myPlan flag also decides whether the time row is shown, and if so its button gets the formatted
 * time and a new click listener.
 */
package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsFragment
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils

// kind 0 binds the device notification settings, any other kind binds the local notification settings
class NotificationSettingsBinder(val fragment: SettingsNotificationsFragment, val kind: Byte) : (Any?) -> Unit {
    /**
     * Each cast is to a nullable type, so null passes but a value of the other data type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Unit = when (kind) {
        0.toByte() ->  {
            val data: SettingsNotificationsViewModel.DeviceSettingsData? = value as SettingsNotificationsViewModel.DeviceSettingsData?
            if (data != null) {
                // Each switch is set straight from the boolean field with the matching meaning.
                fragment.binding.newFollower.switchMaterial.isChecked = data.newFollower
                fragment.binding.leaderboards.switchMaterial.isChecked = data.leaderboards
                fragment.binding.arenas.switchMaterial.isChecked = data.arenas
                fragment.binding.completedWorkout.switchMaterial.isChecked = data.friendCompletedWorkout
                fragment.binding.achievements.switchMaterial.isChecked = data.achievements
                fragment.binding.likes.switchMaterial.isChecked = data.likes
                fragment.binding.comments.switchMaterial.isChecked = data.comments
                fragment.binding.newCustomWorkoutFollower.switchMaterial.isChecked = data.customWorkoutNewFollower
                fragment.binding.workoutChanged.switchMaterial.isChecked = data.customWorkoutChanged
                fragment.binding.workoutDeleted.switchMaterial.isChecked = data.customWorkoutDeleted
            }
            else {
               // Only references the companion, so null data changes no switch.
               SettingsNotificationsFragment.Companion
            }
            Unit
         }
        else ->  {val data1: SettingsNotificationsViewModel.LocalNotificationsData? = value as SettingsNotificationsViewModel.LocalNotificationsData?
            if (data1 != null) {
               fragment.binding.myPlan.switchMaterial.isChecked = data1.myPlan
               fragment.binding.workoutTips.switchMaterial.isChecked = data1.workoutTips
               // The time row is shown and refreshed only while the plan reminder is on.
               if (data1.myPlan) {
                  fragment.binding.time.layout_2.visibility = View.VISIBLE
                  // The time of day is formatted for the fragment's activity before it is shown as
                  // the button text.
                  fragment.binding.time.button.setText(DateTimeUtils.getLocalFormattedTimeOfDay(
                     fragment.activity,
                     data1.timeOfDay))
                  // A new listener, built with kind 28 and this data, replaces the previous one on
                  // each bind, so a click sees the latest time.
                  fragment.binding.time.button.setOnClickListener(
                     BoundClickListener(data1, fragment, 28.toByte()))
               }
               else {
                  // GONE takes the row out of the layout, not just out of sight.
                  fragment.binding.time.layout_2.visibility = View.GONE
               }
            }
            else {
               SettingsNotificationsFragment.Companion
            }
            Unit
         }
      }
}
