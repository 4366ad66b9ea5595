/*
 * Shows a form for logging a workout done outside the app, where the user sets the activity name,
 * start date and time, duration, distance and a note, then saves it. The arguments set by the
 * companion factories are read in onCreate, which gives the view model its manager and analytics
 * controller and asks it to load data. The view model's header and details data then drive
 * bindHeader and bindDetails. Each picker or dialog sends its result back through a view model
 * update call, and the new emission rebinds the form. Saving returns an id that opens the workout
 * complete screen, and the return from that screen triggers the home press handling.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutdetails

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentAddExternalWorkoutDetailsBinding
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.dialog.DistanceDialog
import com.zenveria.seven.ui.dialog.DurationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.copy
import com.zenveria.seven.util.getHourOfTheDay
import com.zenveria.seven.util.getMinute
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddExternalWorkoutDetailsFragment : BrowsableBaseFragment() {

    private val viewModel: AddExternalWorkoutDetailsViewModel by viewModel()

    private lateinit var binding: FragmentAddExternalWorkoutDetailsBinding

    /**
     * Set when a save starts; while it is true, further taps on the continue button skip the save
     * but still play both sounds. No code in this class sets it back to false.
     */
    private var saving = false

    /**
     * Found in the sticky footer inflated in onCreateView, so it is null until then; hence the
     * safe calls.
     */
    private var continueButton: MaterialButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity key is written by both factories; without it there is nothing to load and
        // the screen is closed below.
        val activity: ROActivity? =
            if (requireArguments().containsKey("ARG_ACTIVITY")) {
                ROActivity.valueOf(requireArguments().getString("ARG_ACTIVITY")!!)
            } else {
                null
            }
        // Only newInstanceCustom stores a custom name; when it is null, fetchAllData gets the
        // activity's localized name instead.
        val customName = if (requireArguments().containsKey("ARG_CUSTOM_NAME")) {
            requireArguments().getString("ARG_CUSTOM_NAME", null)
        } else {
            null
        }
        if (activity != null) {
            // Both dependencies are assigned before fetchAllData is called so they are in place
            // when it runs.
            viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(
                    realm
                )
            viewModel.analyticsController = AnalyticsController.instance
            // If the referrer argument is missing, the value of Referrer.NONE is used before
            // valueOf.
            viewModel.fetchAllData(
                activity,
                customName ?: resources.getString(activity.info.nameResString),
                Referrer.valueOf(requireArguments().getString("ARG_REFERRER", Referrer.NONE.value))
            )
        } else {
            baseActivity.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddExternalWorkoutDetailsBinding.inflate(inflater)

        val view = setupWithBaseView(binding.root)

        val layoutInflater = LayoutInflater.from(activity)

        // Setup footer
        val footerView = layoutInflater.inflate(R.layout.workout_summary_footer, binding.root, false)
        // The footer stays fixed below the scrolling content, and its button is relabelled for
        // adding an activity.
        addStickyFooterView(footerView)
        // Get continue button
        continueButton = footerView.findViewById(R.id.continue_button)
        continueButton?.text = getString(R.string.add_activity)

        return view
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when leaving the screen so it does not stay open over the next one.
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.new_activity))
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created. The result data is ignored; any return from the workout
     * complete screen calls handleHomePress.
     */
    private var activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        workoutBrowsableActivity?.handleHomePress(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            detailsDate.hint = resources.getString(R.string.other_activity_started)
            detailsDuration.hint = resources.getString(R.string.duration)
            detailsDistance.hint = resources.getString(R.string.other_activity_distance)
            detailsNote.hint = resources.getString(R.string.how_was_your_activity)

            // Set on click listeners
            continueButton?.setOnClickListener {
                SoundManager.getInstance().playTapSound()

                if (!saving) {
                    saving = true
                    // The title and note are passed as currently typed. A null id launches
                    // nothing; an id such as 42 is sent as the Int extra ARG_WS_EXTERNAL_ID.
                    viewModel.saveWorkout(
                        requireContext(),
                        headerTitle.text?.toString(),
                        detailsNoteInput.text?.toString()
                    )?.toInt()?.let { wsExternalId ->
                        // Move to WorkoutComplete screen
                        activityLauncher.launch(
                            Intent(requireContext(), WorkoutCompleteActivity::class.java)
                                .putExtra("ARG_WS_EXTERNAL_ID", wsExternalId)
                        )
                    }
                }

                // Plays on every tap, including taps where the save was skipped.
                SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT, false, SoundLevel.WORKOUT_SESSION)
            }

            // The initial state comes from the current title and the watcher keeps it in step, so
            // a blank or whitespace-only name cannot be saved.
            continueButton?.isEnabled = !headerTitle.text.isNullOrBlank()

            // EditText input of workout name
            headerTitle.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    continueButton?.isEnabled = !s.isNullOrBlank()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }
            })

            // Handle clicking done on keyboard
            headerTitle.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    headerTitle.clearFocus()
                    AndroidUtils.hideKeyboard(context, binding.root)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            detailsNoteInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    detailsNoteInput.clearFocus()
                    // Done on the note also stores it in the view model, so a later rebind shows
                    // the text instead of clearing it.
                    viewModel.updateNote(detailsNoteInput.text?.toString())
                    AndroidUtils.hideKeyboard(context, binding.root)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Bind details data, including click listeners that launch date, duration, and distance pickers
            viewModel.detailsData.observe(viewLifecycleOwner, ::bindDetails)

            // Bind header data
            viewModel.headerData.observe(viewLifecycleOwner, ::bindHeader)
        }
    }

    private fun bindHeader(data: AddExternalWorkoutDetailsViewModel.HeaderData) {
        binding.run {
            headerIcon.setImageResource(data.activity.info.iconLargeDrawableRes)
            // A custom name takes precedence over the activity's localized name.
            headerTitle.setText(data.activityName ?: resources.getString(data.activity.info.nameResString))
            // Only an Other activity with no name makes the title editable, focused and typed into
            // with the keyboard shown; every other case locks it in black text and hides the
            // keyboard.
            if (data.activity == ROActivity.Other &&
                data.activityName.isNullOrBlank()
            ) {
                headerTitle.isEnabled = true
                headerTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.text_color_primary, null))
                headerTitle.requestFocus()
                AndroidUtils.showKeyboard(context, headerTitle)
            } else {
                headerTitle.isEnabled = false
                headerTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                headerTitle.clearFocus()
                AndroidUtils.hideKeyboard(context, binding.root)
            }
            headerSubtitle.visibility = View.VISIBLE
            // The plural form is chosen by loggedCount and the same count is formatted into it, so
            // a count of 3 picks the plural form and fills in 3.
            headerSubtitle.text = String.format(
                resources.getQuantityText(R.plurals.external_workout_logged_count, data.loggedCount).toString(),
                data.loggedCount
            )
        }
    }

    private fun bindDetails(data: AddExternalWorkoutDetailsViewModel.DetailsData) {
        binding.run {
            detailsDate.value = DateTimeUtils.getDateLabel(requireContext(), data.date)
            detailsDate.setOnClickListener {
                // Each click first stores the typed note, because the picker's update re-emits
                // details and this method then overwrites the note field from data.note.
                viewModel.updateNote(detailsNoteInput.text?.toString())
                showDatePicker(calendar = data.date)
            }
            // A duration of zero or less shows an empty field rather than a formatted zero.
            detailsDuration.value = if (data.durationInSeconds > 0) {
                    DateTimeUtils.getStandardTimeForDuration(
                        requireContext(),
                        data.durationInSeconds
                    )
                } else {
                    ""
                }
            detailsDuration.setOnClickListener {
                viewModel.updateNote(detailsNoteInput.text?.toString())
                showDurationDialog(data.durationInSeconds)
            }
            val distance = data.distance
            // A null distance hides the row entirely; a distance of zero meters keeps the row but
            // leaves it empty.
            if (distance != null) {
                detailsDistance.visibility = View.VISIBLE
                detailsDistance.value = if (distance.meters > 0) {
                        distance.toLocalizedString(
                            requireContext(),
                            UnitLocale.getPreferredDistanceUnits(requireContext())
                        )
                    } else {
                        ""
                    }
                detailsDistance.setOnClickListener {
                    viewModel.updateNote(detailsNoteInput.text?.toString())
                    showDistanceDialog(distance)
                }
            } else {
                detailsDistance.visibility = View.GONE
            }
            // Each rebind replaces the note field with the stored note, or empty text when it is
            // null.
            detailsNoteInput.setText(data.note ?: "")
        }
    }

    /**
     * Runs a date picker and then a time picker; only confirming the time sends a new date to the
     * view model, so cancelling either step leaves the date unchanged.
     */
    private fun showDatePicker(calendar: Calendar) {
        binding.headerTitle.clearFocus()
        val activityCalendar =
            calendar.copy()
        // MaterialDatePicker reads its selection as UTC, so the local offset is added to keep the
        // same calendar day. At UTC+2, local 01:00 on the 6th is 23:00 UTC on the 5th; adding 2
        // hours gives 01:00 UTC on the 6th, and the 6th is highlighted.
        val selection = calendar.timeInMillis + Calendar.getInstance().timeZone.getOffset(calendar.timeInMillis)
        // The local wall-clock time is read as if it were UTC, so the bound lines up with the
        // picker's UTC days.
        val todayInUtcMilliseconds = LocalDateTime.now()
            .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
            .toInstant()
            .toEpochMilli()
        // The lower bound is eight days before now, taken the same way.
        val monthFromTodayInUtcMilliseconds = LocalDateTime.now()
            .minus(8, ChronoUnit.DAYS)
            .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
            .toInstant()
            .toEpochMilli()
        // Both validators must pass, so only days between the lower bound and today can be picked.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(selection)
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(
                        CompositeDateValidator.allOf(
                            listOf(
                                DateValidatorPointForward.from(monthFromTodayInUtcMilliseconds),
                                DateValidatorPointBackward.before(todayInUtcMilliseconds)
                            )
                        )
                    )
                    .build()
            )
            .setTheme(R.style.ThemeOverlay_App_DatePicker)
            .build()
        datePicker.addOnPositiveButtonClickListener { newDate ->
            val offset = Calendar.getInstance().timeZone.getOffset(newDate)
            activityCalendar.timeInMillis = newDate - offset
            // The time picker starts at the original calendar's hour and minute, in 24 or 12 hour
            // form as the device is set.
            val timePicker = MaterialTimePicker.Builder()
                .setHour(calendar.getHourOfTheDay())
                .setMinute(calendar.getMinute())
                .setTheme(R.style.ThemeOverlay_App_TimePicker)
                .setInputMode(INPUT_MODE_CLOCK)
                .setTimeFormat(
                    if (DateFormat.is24HourFormat(datePicker.context)) {
                        TimeFormat.CLOCK_24H
                    } else {
                        TimeFormat.CLOCK_12H
                    }
                )
                .build()
            // The picked hour and minute replace the midnight time left by the date step before
            // the date is sent to the view model.
            timePicker.addOnPositiveButtonClickListener {
                activityCalendar.setHourOfTheDay(timePicker.hour)
                activityCalendar.setMinute(timePicker.minute)
                viewModel.updateDate(activityCalendar)
            }
            // Shown through the date picker's own parent manager.
            timePicker.show(datePicker.parentFragmentManager, null)
        }
        datePicker.show(parentFragmentManager, null)
    }

    private fun showDistanceDialog(currentDistance: UnitLocale.Distance) {
        binding.headerTitle.clearFocus()
        // The chosen units are saved as the preference before the update, so the rebind formats
        // the new distance in those units.
        DistanceDialog(currentDistance) { distance, selectedUnits ->
            UnitLocale.setPreferredDistanceUnits(requireContext(), selectedUnits)
            viewModel.updateDistance(distance)
        }.show(parentFragmentManager, null)
    }

    private fun showDurationDialog(currentDurationInSeconds: Int) {
        binding.headerTitle.clearFocus()
        // The duration is split into whole hours and minutes, dropping leftover seconds: 3725
        // seconds opens as 1 hour 2 minutes and is saved back as 3720.
        DurationDialog(
            hours = currentDurationInSeconds / 3600,
            minutes = (currentDurationInSeconds % 3600) / 60
        ) { hours, minutes ->
            viewModel.updateDuration((hours * 3600) + (minutes * 60))
        }.show(parentFragmentManager, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: ROActivity,
            referrer: Referrer
        ) = AddExternalWorkoutDetailsFragment().apply {
            // onCreate reads these keys back, converting both values with valueOf.
            arguments = bundleOf(
                "ARG_REFERRER" to referrer.name,
                "ARG_ACTIVITY" to activity.value
            )
        }

        @JvmStatic
        fun newInstanceCustom(
            activity: ROActivity,
            customName: String,
            referrer: Referrer
        ) = AddExternalWorkoutDetailsFragment().apply {
            // Same as newInstance, plus a custom name that onCreate passes on in place of the
            // activity's localized name.
            arguments = bundleOf(
                "ARG_REFERRER" to referrer.name,
                "ARG_ACTIVITY" to activity.value,
                "ARG_CUSTOM_NAME" to customName
            )
        }
    }
}
