/*
 * Reacts to the workout note field gaining or losing focus. On focus it shows the line only for an
 * empty note and posts a scroll. On blur it hides the keyboard and saves the note, and an empty
 * note collapses back to the add button.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment

class NoteFocusChangeListener(val fragment: WorkoutCompleteSummaryFragment, val view: View): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus){
            // A null text counts as not empty, so the line stays hidden.
            fragment.binding.aBeautifulLine.visibility = if (fragment.binding.addNoteEditText.text
                    ?.isEmpty() == true
            )
                View.VISIBLE
            else View.GONE

            // The scroll is posted, so it runs after this focus callback returns.
            view.post(WorkoutSummaryScrollRunnable(fragment, view, 1))

        } else {
            // If the fragment has no context, there is no manager, so the keyboard step is
            // skipped.
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.let{
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }

            fragment.binding.aBeautifulLine.visibility = View.GONE

            // The note is saved even when empty.
            fragment.viewModel.saveWorkoutNote(fragment.binding.addNoteEditText.text.toString())

            // Only an empty note hides the field and brings back the add button.
            if (fragment.binding.addNoteEditText.text?.isEmpty() == true) {
                fragment.binding.aBeautifulLine.visibility = View.GONE
                fragment.binding.addNoteEditText.visibility = View.GONE
                fragment.binding.addNoteButton.visibility = View.VISIBLE
            }
        }
    }
}
