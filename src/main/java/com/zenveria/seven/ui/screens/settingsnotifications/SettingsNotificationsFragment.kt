/*
 * Builds a notification settings screen with twelve switch rows, one per notification category,
 * plus a reminder time row. In onCreate the view model is given its analytics, reminder scheduler
 * and API collaborators before fetchAllData is called. Two LiveData streams then drive the screen:
 * local notification data sets the reminder and workout tips switches and the time row, and device
 * settings data sets the other ten switches. Each switch change goes to onNotificationChanged with
 * its category, and a confirmed time goes to onDayOfWeekTimePicked. updateAllSettings is called
 * when the fragment is destroyed.
 */
package com.zenveria.seven.ui.screens.settingsnotifications

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsNotificationsBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import com.zenveria.seven.util.DateTimeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsNotificationsFragment : BrowsableBaseFragment() {

    /**
     * Koin resolves this lazily, so the view model is created on first access, which is the
     * collaborator assignment in onCreate.
     */
    private val viewModel:SettingsNotificationsViewModel by viewModel()
    /**
     * Assigned in onCreateView; every access in onViewCreated and in the observers depends on that
     * having run first.
     */
    private lateinit var binding: FragmentSettingsNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are set on every onCreate, including recreation, so the view model always has
        // collaborators before fetchAllData runs below.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.reminderScheduler = ReminderScheduler.getInstance(baseActivity)
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)

        // Called once per fragment creation, so a recreated fragment asks for its data again.
        viewModel.fetchAllData()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is inflated without the container and passed to setupWithBaseView; the view
        // that method returns is the one the fragment shows.
        val binding = FragmentSettingsNotificationsBinding.inflate(layoutInflater)
        this.binding = binding
        val view = setupWithBaseView(binding.root)
        // onResume runs after this and sets the notifications string, so that string is the title
        // left on screen.
        title = getString(R.string.intervals)

        return view
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the view model is still reachable from this fragment,
        // so the switch states gathered during the session are handed over at teardown.
        viewModel.updateAllSettings()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.notifications)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        binding.myPlan.icon.setImageResource(R.drawable.icon_my_plan)
        binding.myPlan.titleText.text = getString(R.string.reminders)
        // Tapping anywhere on the row goes through performClick, which toggles the switch and
        // fires both listeners below as a direct tap would.
        binding.myPlan.layout.setOnClickListener { binding.myPlan.switchMaterial.performClick() }
        // The click listener only plays the sound; state changes are handled by the checked-change
        // listener, which also fires when the observers set the switch from code.
        binding.myPlan.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        // CompoundButton notifies only on a real change, so setting isChecked to the value it
        // already holds sends nothing to the view model, while a different value is forwarded as
        // if the user had toggled it.
        binding.myPlan.switchMaterial.setOnCheckedChangeListener{ compoundButton: CompoundButton, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.MY_PLAN,
                isChecked
            )
        }

        binding.time.icon.setImageResource(R.drawable.icon_time)
        binding.time.titleText.text =  getString(R.string.time)
        // The row forwards its tap to the time button, whose click listener is set only while
        // reminders are on.
        binding.time.layout.setOnClickListener{
            binding.time.button.performClick()
        }

        // Registered before the later rows get their listeners, but LiveData bound to
        // viewLifecycleOwner delivers only once the view is started, so all twelve listeners are
        // attached by the first emission. A null value leaves the screen unchanged.
        viewModel.localNotificationData.observe(viewLifecycleOwner){ data ->
            data?.also{ local ->
                binding.myPlan.switchMaterial.isChecked = local.myPlan
                binding.workoutTips.switchMaterial.isChecked = local.workoutTips

                // The time row is shown only while reminders are on; GONE also drops its space
                // from the layout.
                if(local.myPlan){
                    binding.time.layout.visibility = View.VISIBLE
                    // The label is formatted from the current local timeOfDay on every emission,
                    // so it follows any time the view model stores.
                    binding.time.button.text =  DateTimeUtils.getLocalFormattedTimeOfDay(activity,local.timeOfDay)
                    // The listener is replaced on each emission, so the picker always opens on the
                    // timeOfDay from the latest data rather than an older capture.
                    binding.time.button.setOnClickListener {
                        SoundManager.getInstance().playTapSound()
                        // Read at click time, so a change to the device clock format applies on
                        // the next open; with a 12-hour setting an hour of 18 is shown as 6 PM.
                        val is24Hour = DateFormat.is24HourFormat(context)
                        val picker = MaterialTimePicker.Builder()
                            .setHour(local.timeOfDay.hour)
                            .setMinute(local.timeOfDay.minute)
                            .setTheme(R.style.ThemeOverlay_App_TimePicker)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .setTimeFormat(if(is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                            .build()
                        // Only the positive button reports a time; dismissing or cancelling leaves
                        // the stored time unchanged. The picker's hour is in 24-hour form
                        // whichever clock face was shown.
                        picker.addOnPositiveButtonClickListener {
                            viewModel.onDayOfWeekTimePicked(TimeOfDay( picker.hour, picker.minute))
                        }
                        // Shown through the parent manager with no tag, so each tap opens a new
                        // picker instance.
                        picker.show(parentFragmentManager, null)
                    }
                } else {
                    binding.time.layout.visibility = View.GONE
                }
            }
        }

        binding.workoutTips.icon.setImageResource(R.drawable.icon_workout_tips)
        binding.workoutTips.titleText.text = getString(R.string.workout_tips)
        binding.workoutTips.layout.setOnClickListener { binding.workoutTips.switchMaterial.performClick() }
        binding.workoutTips.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.workoutTips.switchMaterial.setOnCheckedChangeListener{ compoundButton: CompoundButton, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.WORKOUT_TIPS,
                isChecked
            )
        }

        binding.newFollower.icon.setImageResource(R.drawable.icon_new_follower)
        binding.newFollower.titleText.text =  getString(R.string.notification_new_followers)
        binding.newFollower.layout.setOnClickListener{ binding.newFollower.switchMaterial.performClick() }
        binding.newFollower.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        // Same pattern as the rows above: row tap clicks the switch, the click plays the sound,
        // and the checked change reports NEW_FOLLOWER to the view model.
        binding.newFollower.switchMaterial.setOnCheckedChangeListener{ compoundButton: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(SettingsNotificationsViewModel.NotificationSwitchType.NEW_FOLLOWER,isChecked)
        }

        binding.leaderboards.icon.setImageResource(R.drawable.icon_leaderboards)
        binding.leaderboards.titleText.text =  getString(R.string.leagues)
        binding.leaderboards.layout.setOnClickListener{ binding.leaderboards.switchMaterial.performClick() }
        binding.leaderboards.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.leaderboards.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.LEADERBOARDS,
                isChecked
            )
        }

        binding.arenas.icon.setImageResource(R.drawable.icon_arena_notification)
        binding.arenas.titleText.text =  getString(R.string.arena)
        binding.arenas.layout.setOnClickListener{ binding.arenas.switchMaterial.performClick() }
        binding.arenas.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.arenas.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.ARENAS,
                isChecked
            )
        }

        binding.completedWorkout.icon.setImageResource(R.drawable.icon_completed_workout)
        binding.completedWorkout.titleText.text =  getString(R.string.notification_completed_workout)
        binding.completedWorkout.layout.setOnClickListener{ binding.completedWorkout.switchMaterial.performClick() }
        binding.completedWorkout.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        // The row's binding name differs from its enum constant: this switch reports
        // FRIEND_COMPLETED_WORKOUT.
        binding.completedWorkout.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.FRIEND_COMPLETED_WORKOUT,
                isChecked
            )
        }

        binding.achievements.icon.setImageResource(R.drawable.icon_achievements)
        binding.achievements.titleText.text =  getString(R.string.achievements)
        binding.achievements.layout.setOnClickListener{ binding.achievements.switchMaterial.performClick() }
        binding.achievements.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.achievements.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.ACHIEVEMENTS,
                isChecked
            )
        }

        binding.likes.icon.setImageResource(R.drawable.icon_likes)
        binding.likes.titleText.text =  getString(R.string.likes)
        binding.likes.layout.setOnClickListener{ binding.likes.switchMaterial.performClick() }
        binding.likes.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.likes.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.LIKES,
                isChecked
            )
        }

        binding.comments.icon.setImageResource(R.drawable.icon_comments)
        binding.comments.titleText.text =  getString(R.string.comments)
        binding.comments.layout.setOnClickListener{ binding.comments.switchMaterial.performClick() }
        binding.comments.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.comments.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.COMMENTS,
                isChecked
            )
        }

        binding.newCustomWorkoutFollower.icon.setImageResource(R.drawable.icon_new_follower)
        binding.newCustomWorkoutFollower.titleText.text =  getString(R.string.notification_new_custom_workout_follower)
        binding.newCustomWorkoutFollower.layout.setOnClickListener{ binding.newCustomWorkoutFollower.switchMaterial.performClick() }
        binding.newCustomWorkoutFollower.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        // This row reports CUSTOM_WORKOUT_NEW_FOLLOWER, and the observer below fills it from
        // customWorkoutNewFollower.
        binding.newCustomWorkoutFollower.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.CUSTOM_WORKOUT_NEW_FOLLOWER,
                isChecked
            )
        }

        binding.workoutChanged.icon.setImageResource(R.drawable.icon_workout_changed)
        binding.workoutChanged.titleText.text =  getString(R.string.notification_owner_updated_custom_workout)
        binding.workoutChanged.layout.setOnClickListener{ binding.workoutChanged.switchMaterial.performClick() }
        binding.workoutChanged.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.workoutChanged.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.WORKOUT_CHANGED,
                isChecked
            )
        }

        binding.workoutDeleted.icon.setImageResource(R.drawable.icon_workout_deleted)
        binding.workoutDeleted.titleText.text =  getString(R.string.notification_owner_deleted_custom_workout)
        binding.workoutDeleted.layout.setOnClickListener{ binding.workoutDeleted.switchMaterial.performClick() }
        binding.workoutDeleted.switchMaterial.setOnClickListener { SoundManager.getInstance().playTapSound() }
        binding.workoutDeleted.switchMaterial.setOnCheckedChangeListener{ _: CompoundButton?, isChecked: Boolean ->
            viewModel.onNotificationChanged(
                SettingsNotificationsViewModel.NotificationSwitchType.WORKOUT_DELETED,
                isChecked
            )
        }

        // Sets the ten server-side switches; each assignment that changes a switch fires its
        // listener and reports that category to the view model again.
        viewModel.deviceSettingsData.observe(viewLifecycleOwner){ data ->
            data?.also { lForm ->
                binding.newFollower.switchMaterial.isChecked = lForm.newFollower
                binding.leaderboards.switchMaterial.isChecked = lForm.leaderboards
                binding.arenas.switchMaterial.isChecked = lForm.arenas
                // Field names differ from the binding names here and below, so a renamed field
                // must be matched by hand to its switch.
                binding.completedWorkout.switchMaterial.isChecked = lForm.friendCompletedWorkout
                binding.achievements.switchMaterial.isChecked = lForm.achievements
                binding.likes.switchMaterial.isChecked = lForm.likes
                binding.comments.switchMaterial.isChecked = lForm.comments
                // The three custom workout rows read the customWorkout prefixed fields, while
                // workoutChanged and workoutDeleted drop the prefix in the layout.
                binding.newCustomWorkoutFollower.switchMaterial.isChecked = lForm.customWorkoutNewFollower
                binding.workoutChanged.switchMaterial.isChecked = lForm.customWorkoutChanged
                binding.workoutDeleted.switchMaterial.isChecked = lForm.customWorkoutDeleted
            }
        }
    }
    
    companion object {
        
        /**
         * Creates the fragment with no arguments; the empty apply block sets nothing.
         */
        @JvmStatic
        fun newInstance() = SettingsNotificationsFragment().apply {}
    }
}
