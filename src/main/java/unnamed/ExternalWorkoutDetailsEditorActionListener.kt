/*
 * Handles the IME done action for two text inputs of the add-external-workout-details screen. Both
 * branches clear the input's focus and hide the keyboard. Only the note branch also sends the
 * entered text to the view model.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.util.AndroidUtils

/**
 * Handles the "done" action of the title input ([action] 0) and of the note input (any other value).
 */
class ExternalWorkoutDetailsEditorActionListener(val fragment: AddExternalWorkoutDetailsFragment, val action: Byte) :
    TextView.OnEditorActionListener {
    /**
     * Returns true only for IME_ACTION_DONE, so the TextView keeps its default handling for every
     * other action.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        with(fragment) {
            return when (action) {
                0.toByte() -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.headerTitle.clearFocus()
                        AndroidUtils.hideKeyboard(context, binding.root)
                        true
                    } else false
                }

                else -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.detailsNoteInput.clearFocus()
                        // Focus is cleared before the note is saved. If the input has no text,
                        // null is passed on instead of a string.
                        viewModel.updateNote(binding.detailsNoteInput.getText()?.toString())
                        AndroidUtils.hideKeyboard(context, binding.root)
                        true
                    } else false
                }
            }
        }
    }
}
