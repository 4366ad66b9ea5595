/*
 * Handles taps on the workout-complete summary in one of two modes, chosen by the mode byte. Mode
 * 0 hides the tapped view, turns the note field into a focused multi-line input capped at 150
 * characters, and shows the keyboard. Any other mode plays a tap sound and asks the hosting
 * activity to move on.
 */
package unnamed

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment

class SummaryNoteClickListener(
        private val fragment: WorkoutCompleteSummaryFragment,
        private val mode: Byte
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only the value 0 opens the note editor, and every other byte value navigates.
        if (mode.toInt() == 0) {
            view.visibility = View.GONE
            fragment.binding.addNoteEditText.visibility = View.VISIBLE
            fragment.binding.aBeautifulLine.visibility = View.VISIBLE
            fragment.binding.addNoteEditText.maxLines = 5
            // Turning off horizontal scrolling lets the text wrap across the five lines.
            // IME_ACTION_DONE gives the keyboard a done action.
            fragment.binding.addNoteEditText.setHorizontallyScrolling(false)
            fragment.binding.addNoteEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            fragment.binding.addNoteEditText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(150))
            // Focus is requested first so that the keyboard shown below targets the note field.
            fragment.binding.addNoteEditText.requestFocus()
            // A detached fragment has a null context, and then the keyboard is not shown.
            val imm =
                    fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(fragment.binding.addNoteEditText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Navigation is skipped without error if the activity is not a
            // WorkoutCompleteActivity.
            SoundManager.getInstance().playTapSound()
            (fragment.activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
        }
    }
}
