/*
 * Builds a notification settings screen from rows that each have an icon, a title and usually a
 * switch, and links each switch to a device setting in the view model. onCreate gives the view
 * model its analytics, reminder scheduler and API coordinator, then starts fetchAllData before any
 * view exists. onViewCreated wires every row's listeners first and then observes
 * deviceSettingsData, so loaded values flip the switches and their listeners send those values
 * back through updateDeviceSetting. The master switch and the workout tips switch also drive
 * setRemindersEnabled, using two nullable flags cached on the view model: notificationsEnabled and
 * localNotificationsEnabled. onDestroy passes pending settings back with updateAllSettings.
 */
package com.zenveria.seven.legacy.ui.screens.settingsnotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsNotificationsBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen for notification switches. Each row's state is loaded from device settings and
 * written back through the view model.
 */
class SettingsNotificationsFragment : BrowsableBaseFragment() {

    /**
     * Koin resolves this lazily on first access, and that first access is in onCreate.
     */
    private val viewModel: SettingsNotificationsViewModel by viewModel()
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three dependencies are set before fetchAllData on the last line of this method, so
        // the fetch can already use them.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.reminderScheduler = ReminderScheduler.getInstance(baseActivity)
        // The fragment is attached during onCreate, so context is available here.
        viewModel.apiCoordinator = ApiCoordinator.getInstance(context)
        // The fetch starts before the view exists. Its results reach the screen only through the
        // observers added in onViewCreated, and LiveData hands its latest value to an observer
        // once that observer's lifecycle is started.
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater and container parameters are not used. The one-argument inflate creates the
        // root without attaching it to a parent.
        binding = FragmentSettingsNotificationsBinding.inflate(layoutInflater)
        // The fragment manager gets the view from setupWithBaseView, not binding.root directly.
        val v = setupWithBaseView(binding.root)
        // onResume runs after this and replaces the title with the notifications string.
        title = getString(R.string.intervals)
        return v
    }

    /**
     * Pending settings are handed to the view model before the base class tears down.
     */
    override fun onDestroy() {
        viewModel.updateAllSettings()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the title is set again each time the
        // screen comes back to the foreground.
        title = getString(R.string.notifications)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // myPlan is the master row. Its switch calls toggleNotifications, and its loaded value
        // decides whether the time and tips rows are shown and whether the social switches accept
        // input.
        binding.myPlan.icon.setImageResource(R.drawable.icon_my_plan)
        binding.myPlan.titleText.text = getString(R.string.reminders)
        // Tapping anywhere on the row toggles the switch, so row taps and switch taps both reach
        // the checked-change listener.
        binding.myPlan.layout.setOnClickListener { binding.myPlan.switchMaterial.toggle() }
        // The empty click listener does nothing itself. A tap still flips the switch, and the
        // change is reported through the checked-change listener on the next line.
        binding.myPlan.switchMaterial.setOnClickListener { }
        binding.myPlan.switchMaterial.setOnCheckedChangeListener { _, isChecked -> toggleNotifications(isChecked) }

        binding.time.icon.setImageResource(R.drawable.icon_time)
        binding.time.titleText.text = getString(R.string.time)
        // The time row has no switch. A tap goes to the view model with this fragment's
        // childFragmentManager. Its value text is filled only by the localNotificationData
        // observer below.
        binding.time.layout.setOnClickListener { timeClicked() }
        // The emitted value is ignored. The label is rebuilt from nextNotificationString on each
        // emission.
        viewModel.localNotificationData.observe(viewLifecycleOwner, Observer { localNotificationsDataObserved() })

        // The tips switch feeds toggleLocalNotifications rather than updateSetting.
        // deviceSettingsDataObserved never sets it, so it starts from the layout's default state.
        binding.workoutTips.icon.setImageResource(R.drawable.icon_workout_tips)
        binding.workoutTips.titleText.text = getString(R.string.workout_tips)
        binding.workoutTips.layout.setOnClickListener { binding.workoutTips.switchMaterial.toggle() }
        binding.workoutTips.switchMaterial.setOnClickListener { }
        binding.workoutTips.switchMaterial.setOnCheckedChangeListener { _, isChecked -> toggleLocalNotifications(isChecked) }

        binding.newFollower.icon.setImageResource(R.drawable.icon_new_follower)
        binding.newFollower.titleText.text = getString(R.string.notification_new_followers)
        binding.newFollower.layout.setOnClickListener { binding.newFollower.switchMaterial.toggle() }
        binding.newFollower.switchMaterial.setOnClickListener { }
        // Every social row from here down follows one pattern: each change is written at once
        // through updateSetting, with no caching and no reminder side effects.
        binding.newFollower.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_NEW_FOLLOWER_NOTIFICATIONS, isChecked) }

        binding.leaderboards.icon.setImageResource(R.drawable.icon_leaderboards)
        binding.leaderboards.titleText.text = getString(R.string.leagues)
        binding.leaderboards.layout.setOnClickListener { binding.leaderboards.switchMaterial.toggle() }
        binding.leaderboards.switchMaterial.setOnClickListener { }
        binding.leaderboards.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_LEADERBOARDS_NOTIFICATIONS, isChecked) }

        binding.arenas.icon.setImageResource(R.drawable.icon_arena_notification)
        binding.arenas.titleText.text = getString(R.string.arena)
        binding.arenas.layout.setOnClickListener { binding.arenas.switchMaterial.toggle() }
        binding.arenas.switchMaterial.setOnClickListener { }
        binding.arenas.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_ARENA_NOTIFICATIONS, isChecked) }

        binding.completedWorkout.icon.setImageResource(R.drawable.icon_completed_workout)
        binding.completedWorkout.titleText.text = getString(R.string.notification_completed_workout)
        binding.completedWorkout.layout.setOnClickListener { binding.completedWorkout.switchMaterial.toggle() }
        binding.completedWorkout.switchMaterial.setOnClickListener { }
        binding.completedWorkout.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_COMPLETED_WORKOUT_NOTIFICATIONS, isChecked) }

        binding.achievements.icon.setImageResource(R.drawable.icon_achievements)
        binding.achievements.titleText.text = getString(R.string.achievements)
        binding.achievements.layout.setOnClickListener { binding.achievements.switchMaterial.toggle() }
        binding.achievements.switchMaterial.setOnClickListener { }
        binding.achievements.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_ACHIEVEMENT_NOTIFICATIONS, isChecked) }

        binding.likes.icon.setImageResource(R.drawable.icon_likes)
        binding.likes.titleText.text = getString(R.string.likes)
        binding.likes.layout.setOnClickListener { binding.likes.switchMaterial.toggle() }
        binding.likes.switchMaterial.setOnClickListener { }
        binding.likes.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_LIKE_NOTIFICATIONS, isChecked) }

        binding.comments.icon.setImageResource(R.drawable.icon_comments)
        binding.comments.titleText.text = getString(R.string.comments)
        binding.comments.layout.setOnClickListener { binding.comments.switchMaterial.toggle() }
        binding.comments.switchMaterial.setOnClickListener { }
        binding.comments.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_COMMENT_NOTIFICATIONS, isChecked) }

        binding.newCustomWorkoutFollower.icon.setImageResource(R.drawable.icon_new_follower)
        binding.newCustomWorkoutFollower.titleText.text = getString(R.string.notification_new_custom_workout_follower)
        binding.newCustomWorkoutFollower.layout.setOnClickListener { binding.newCustomWorkoutFollower.switchMaterial.toggle() }
        binding.newCustomWorkoutFollower.switchMaterial.setOnClickListener { }
        binding.newCustomWorkoutFollower.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_CUSTOM_WORKOUT_NEW_FOLLOWER_NOTIFICATIONS, isChecked) }

        binding.workoutChanged.icon.setImageResource(R.drawable.icon_workout_changed)
        binding.workoutChanged.titleText.text = getString(R.string.notification_owner_updated_custom_workout)
        binding.workoutChanged.layout.setOnClickListener { binding.workoutChanged.switchMaterial.toggle() }
        binding.workoutChanged.switchMaterial.setOnClickListener { }
        binding.workoutChanged.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_CUSTOM_WORKOUT_CHANGED_NOTIFICATIONS, isChecked) }

        binding.workoutDeleted.icon.setImageResource(R.drawable.icon_workout_deleted)
        binding.workoutDeleted.titleText.text = getString(R.string.notification_owner_deleted_custom_workout)
        binding.workoutDeleted.layout.setOnClickListener { binding.workoutDeleted.switchMaterial.toggle() }
        binding.workoutDeleted.switchMaterial.setOnClickListener { }
        binding.workoutDeleted.switchMaterial.setOnCheckedChangeListener { _, isChecked -> updateSetting(DeviceSetting.ENABLE_CUSTOM_WORKOUT_DELETED_NOTIFICATIONS, isChecked) }

        // Registered after every switch listener above. Setting isChecked from loaded data
        // therefore fires those listeners whenever the value changes, which sends the loaded value
        // back through updateDeviceSetting.
        viewModel.deviceSettingsData.observe(viewLifecycleOwner, Observer { deviceSettingsDataObserved(it) })
    }

    /**
     * The setting is always written. Until notificationsEnabled has been loaded (null), nothing
     * else happens.
     */
    private fun toggleNotifications(enableNotifications: Boolean) {
        viewModel.updateDeviceSetting(DeviceSetting.ENABLE_NOTIFICATIONS, enableNotifications)

        // Row visibility and enabled state are not changed here. They change only when
        // deviceSettingsData emits again.
        viewModel.notificationsEnabled?.let {
            // A value that differs from the cached one updates the cache and sets reminders from
            // both switches. When the value matches an enabled cache and the tips switch disagrees
            // with it, reminders follow the tips switch.
            if (it != enableNotifications) {
                viewModel.notificationsEnabled = enableNotifications
                // Example: the cache is true, the user turns the switch off, and false is passed
                // in. The cache becomes false, and false && anything gives
                // setRemindersEnabled(false). Example: the cache is false, true is passed in, and
                // tips are true. Reminders are turned on.
                viewModel.setRemindersEnabled(enableNotifications && viewModel.localNotificationsEnabled == true)
            } else {
                // In this branch the cache equals enableNotifications, so the test only passes
                // when both are true. Example: tips are null, so null != true holds and reminders
                // are set to false.
                if (viewModel.notificationsEnabled!! &&
                    viewModel.localNotificationsEnabled != enableNotifications) {
                    viewModel.setRemindersEnabled(viewModel.localNotificationsEnabled == true)
                }
            }
        }
    }

    /**
     * Each tap can call setRemindersEnabled more than once. The last call decides the final state.
     */
    private fun toggleLocalNotifications(enableLocalNotifications: Boolean) {
        // The cache is updated before any reminder call, so a later toggleNotifications sees the
        // new tips value.
        viewModel.localNotificationsEnabled = enableLocalNotifications

        // This first call passes the tips value alone, before the main switch is considered. The
        // if/else below always issues a second call.
        viewModel.setRemindersEnabled(enableLocalNotifications)

        // Reminders end up on only when the main switch is true and tips are on. A null main value
        // counts as off.
        if (viewModel.notificationsEnabled != true || !enableLocalNotifications) {
            // Example: tips are turned on while notificationsEnabled is false. The calls are
            // setRemindersEnabled(true) and then false, so reminders end up off. With
            // notificationsEnabled true, both calls pass true.
            viewModel.setRemindersEnabled(false)
        } else {
            viewModel.setRemindersEnabled(true)
        }
    }

    /**
     * Every social switch writes through this one helper. It only forwards the setting and the
     * value to the view model.
     */
    private fun updateSetting(setting: DeviceSetting, valueAsBoolean: Boolean) {
        viewModel.updateDeviceSetting(setting, valueAsBoolean)
    }

    private fun localNotificationsDataObserved() {
        // The text is read from the view model at the moment of each emission, so it reflects
        // whatever state nextNotificationString uses at that point.
        binding.time.valueText.text = viewModel.nextNotificationString()
    }

    /**
     * Entries are applied in list order, so a setting listed twice ends with its last value.
     * Settings not matched below are ignored, and an empty list leaves the screen unchanged.
     */
    private fun deviceSettingsDataObserved(data: List<DeviceSettingResponse>) {
        // Settings are matched by setting key only. The response list's order decides the result
        // when a key appears more than once.
        data.forEach { deviceSetting ->
            when (deviceSetting.setting) {
                DeviceSetting.ENABLE_NOTIFICATIONS -> {
                    // Changing isChecked here calls toggleNotifications before the next line runs.
                    // At that point notificationsEnabled still holds its previous value.
                    binding.myPlan.switchMaterial.isChecked = deviceSetting.valueAsBoolean
                    // This reads back the value just set, so the cache is never null after this
                    // line. Example on first load: the cache is null, the switch is off and true
                    // is loaded. toggleNotifications(true) writes the setting but skips the
                    // reminder logic because the cache is null, then this line stores true.
                    viewModel.notificationsEnabled = binding.myPlan.switchMaterial.isChecked
                    // A null value counts as off. The time and tips rows are hidden and the social
                    // switches are disabled.
                    if (viewModel.notificationsEnabled == true) {
                        binding.time.layout.visibility = View.VISIBLE
                        binding.workoutTips.layout.visibility = View.VISIBLE
                        binding.newFollower.switchMaterial.isEnabled = true
                        binding.leaderboards.switchMaterial.isEnabled = true
                        binding.arenas.switchMaterial.isEnabled = true
                        binding.completedWorkout.switchMaterial.isEnabled = true
                        binding.achievements.switchMaterial.isEnabled = true
                        binding.likes.switchMaterial.isEnabled = true
                        binding.comments.switchMaterial.isEnabled = true
                        binding.newCustomWorkoutFollower.switchMaterial.isEnabled = true
                        binding.workoutChanged.switchMaterial.isEnabled = true
                        binding.workoutDeleted.switchMaterial.isEnabled = true
                    } else {
                        binding.time.layout.visibility = View.GONE
                        binding.workoutTips.layout.visibility = View.GONE
                        binding.newFollower.switchMaterial.isEnabled = false
                        binding.leaderboards.switchMaterial.isEnabled = false
                        binding.arenas.switchMaterial.isEnabled = false
                        binding.completedWorkout.switchMaterial.isEnabled = false
                        binding.achievements.switchMaterial.isEnabled = false
                        binding.likes.switchMaterial.isEnabled = false
                        binding.comments.switchMaterial.isEnabled = false
                        binding.newCustomWorkoutFollower.switchMaterial.isEnabled = false
                        binding.workoutChanged.switchMaterial.isEnabled = false
                        binding.workoutDeleted.switchMaterial.isEnabled = false
                    }
                }

                // These rows are checked whether or not the master switch disabled them earlier in
                // the list. isEnabled blocks only user input, not assignment in code. A changed
                // value fires the row's listener and writes the value back.
                DeviceSetting.ENABLE_NEW_FOLLOWER_NOTIFICATIONS ->
                    binding.newFollower.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_LIKE_NOTIFICATIONS ->
                    binding.likes.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_COMMENT_NOTIFICATIONS ->
                    binding.comments.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_ACHIEVEMENT_NOTIFICATIONS ->
                    binding.achievements.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_LEADERBOARDS_NOTIFICATIONS ->
                    binding.leaderboards.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_ARENA_NOTIFICATIONS ->
                    binding.arenas.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_COMPLETED_WORKOUT_NOTIFICATIONS ->
                    binding.completedWorkout.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_CUSTOM_WORKOUT_NEW_FOLLOWER_NOTIFICATIONS ->
                    binding.newCustomWorkoutFollower.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_CUSTOM_WORKOUT_CHANGED_NOTIFICATIONS ->
                    binding.workoutChanged.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                DeviceSetting.ENABLE_CUSTOM_WORKOUT_DELETED_NOTIFICATIONS ->
                    binding.workoutDeleted.switchMaterial.isChecked = deviceSetting.valueAsBoolean

                else -> {}
            }
        }
    }

    /**
     * childFragmentManager makes anything the view model shows from this call a child of this
     * fragment.
     */
    private fun timeClicked() {
        viewModel.timeClicked(childFragmentManager)
    }

    companion object {
        /**
         * Lets Java callers use SettingsNotificationsFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): SettingsNotificationsFragment {
            // The fragment is created with no arguments. All of its state comes from the view
            // model fetch started in onCreate.
            return SettingsNotificationsFragment()
        }
    }
}
