/*
 * Handles taps on the three editable fields of the external workout details screen, chosen by
 * mode: 0 opens a date picker, 1 a duration dialog and any other value a distance dialog. Each
 * branch first saves the note text to the view model and clears the header title's focus. It then
 * shows its dialog on the fragment's parent fragment manager. The date result returns through
 * DatePickerSelectionHandler and the duration through ActivityResultHandler, while the distance
 * dialog only receives the current value.
 */
package unnamed

import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.dialog.DistanceDialog
import com.zenveria.seven.ui.dialog.DurationDialog
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.copy
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar

class ExternalWorkoutPickerListener(
    val fragment: AddExternalWorkoutDetailsFragment,
    val details: AddExternalWorkoutDetailsViewModel.DetailsData,
    val mode: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0.toByte() -> {
                fragment.viewModel.updateNote(fragment.binding.detailsNoteInput.text?.toString())
                val date = details.date
                fragment.binding.headerTitle.clearFocus()
                val selectedCal = date.copy()
                // now and earliest both read the local wall-clock time and treat it as UTC. The
                // validators then allow days from eight days back up to the present in the
                // picker's UTC calendar.
                val now = LocalDateTime.now()
                    .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                    .toInstant().toEpochMilli()
                val earliest = LocalDateTime.now().minus(8L, ChronoUnit.DAYS)
                    .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                    .toInstant().toEpochMilli()
                // The picker works in UTC, so the zone offset at that date is added. With an
                // offset of +2 hours, 7,200,000 ms moves local midnight, which is 22:00 UTC the
                // day before, to 00:00 UTC, so the local calendar day is shown.
                val offset = Calendar.getInstance().timeZone.getOffset(date.timeInMillis)
                val picker =
                    MaterialDatePicker.Builder.datePicker()
                        .setSelection(date.timeInMillis + offset)
                        .setCalendarConstraints(
                            CalendarConstraints.Builder()
                                .setValidator(
                                    CompositeDateValidator.allOf(listOf(
                                        DateValidatorPointForward.from(earliest),
                                        DateValidatorPointBackward.before(now)
                                    ))
                                )
                                .build()
                        )
                        .setTheme(R.style.ThemeOverlay_App_DatePicker)
                        .build()

                // The handler receives selectedCal, the original date, the picker and the
                // fragment, and only the positive button triggers it.
                val selectionHandler = DatePickerSelectionHandler(selectedCal, date, picker, fragment, 0)
                picker.addOnPositiveButtonClickListener(DatePickerPositiveListener(selectionHandler))
                picker.show(fragment.parentFragmentManager, null)
            }
            1.toByte() -> {
                fragment.viewModel.updateNote(fragment.binding.detailsNoteInput.text?.toString())

                val duration = details.durationInSeconds
                fragment.binding.headerTitle.clearFocus()

                // Example: 5,430 seconds gives 1 hour and 30 minutes; the remaining 30 seconds are
                // dropped.
                val hours = duration / 3600
                val mins = (duration % 3600) / 60
                val dialog = DurationDialog(hours, mins, ActivityResultHandler(fragment))

                dialog.show(fragment.parentFragmentManager, null)
            }
            else -> {
                fragment.viewModel.updateNote(fragment.binding.detailsNoteInput.text?.toString())

                val distance: UnitLocale.Distance? = details.distance
                fragment.binding.headerTitle.clearFocus()

                // The current distance, which may be null, is the dialog's starting value.
                val dialog = DistanceDialog.newInstance(distance)

                dialog.show(fragment.parentFragmentManager, null)
            }
        }
    }
}
