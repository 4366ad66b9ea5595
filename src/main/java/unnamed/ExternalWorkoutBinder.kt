/*
 * Binds either of two view-model payloads into the fragment's view binding, chosen by the kind
 * byte fixed at construction. Used as a one-argument callback, so the same class can serve both
 * the details and the header observers. Details data fills the date, duration and distance rows
 * and the note, and gives each row its own picker listener. Header data sets the icon, title,
 * editability, keyboard focus and plural subtitle.
 */
package unnamed

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.UnitLocale

class ExternalWorkoutBinder(
    private val fragment: AddExternalWorkoutDetailsFragment,
    private val kind: Byte                               // 0: details, non-zero: header
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Every non-zero kind, such as 1 or -1, goes to the header branch. If the argument's
            // type does not match the kind, the cast throws ClassCastException.
            0.toByte() -> bindDetails(arg as AddExternalWorkoutDetailsViewModel.DetailsData)
            else   -> bindHeader(arg as AddExternalWorkoutDetailsViewModel.HeaderData)
        }
    }

    private fun bindDetails(data: AddExternalWorkoutDetailsViewModel.DetailsData) {
        // date row
        fragment.binding.detailsDate.apply {
            value = DateTimeUtils.getDateLabel(fragment.requireContext(), data.date)
            // Each row's listener gets the same data object, and its third argument tells the rows
            // apart: 0 date, 1 duration, 2 distance.
            setOnClickListener(ExternalWorkoutPickerListener(fragment, data, 0))
        }
        // duration row
        fragment.binding.detailsDuration.apply {
            // A zero or negative duration shows an empty value. For example, 0 seconds gives "",
            // while 90 seconds is formatted.
            value = if (data.durationInSeconds <= 0) "" else DateTimeUtils.getStandardTimeForDuration(fragment.requireContext(), data.durationInSeconds)
            setOnClickListener(ExternalWorkoutPickerListener(fragment, data, 1))
        }
        // distance row (hidden when distance is null)
        fragment.binding.detailsDistance.apply {
            val d = data.distance
            if (d != null) {
                visibility = View.VISIBLE
                // Distance is formatted in the user's preferred units. A value of zero or fewer
                // meters shows an empty field instead of "0".
                value = if (d.meters <= 0) "" else d.toLocalizedString(fragment.requireContext(), UnitLocale.getPreferredDistanceUnits(fragment.requireContext()))
                setOnClickListener(ExternalWorkoutPickerListener(fragment, data, 2))
            } else {
                visibility = View.GONE
            }
        }
        // note
        fragment.binding.detailsNoteInput.setText(data.note ?: "")
    }

    private fun bindHeader(data: AddExternalWorkoutDetailsViewModel.HeaderData) {
        fragment.binding.headerIcon.setImageResource(data.activity.getInfo().iconLargeDrawableRes)

        // title text
        val title = data.activityName ?: fragment.resources.getString(data.activity.getInfo().nameResString)
        // Only a null activityName falls back to the resource name. A blank name such as "" is
        // shown as-is.
        fragment.binding.headerTitle.setText(title)

        // editable title only for "Other" with no name
        val isEditable = data.activity == ROActivity.Other && data.activityName.isNullOrBlank()
        fragment.binding.headerTitle.isEnabled = isEditable
        fragment.binding.headerTitle.setTextColor(
            ResourcesCompat.getColor(
                fragment.resources,
                if (isEditable) R.color.text_color_primary else R.color.black,
                null
            )
        )
        // Editable titles take focus and open the keyboard. Otherwise focus is cleared and the
        // keyboard is hidden using the root view.
        if (isEditable) {
            fragment.binding.headerTitle.requestFocus()
            AndroidUtils.showKeyboard(fragment.context, fragment.binding.headerTitle)
        } else {
            fragment.binding.headerTitle.clearFocus()
            AndroidUtils.hideKeyboard(fragment.context, fragment.binding.root)
        }

        // subtitle with logged count
        fragment.binding.headerSubtitle.apply {
            visibility = View.VISIBLE
            // The plural form is picked by loggedCount, and then the same count is formatted into
            // it. For example, 1 selects the singular text.
            text = String.format(
                fragment.resources.getQuantityText(
                    R.plurals.external_workout_logged_count,
                    data.loggedCount
                ).toString(),
                data.loggedCount
            )
        }
    }
}
