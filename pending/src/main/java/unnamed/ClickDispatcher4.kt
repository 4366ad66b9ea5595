/*
 * Runs one of four click behaviours, picked by kind, from a single View.OnClickListener. The
 * subject and extra values are cast to whatever that branch needs, so pairing a kind with the
 * wrong objects throws ClassCastException on the click, not when the listener is built.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment

/** Click handlers for several screens, selected by [kind]. */
class ClickDispatcher4(
    val subject: Any,
    val extra: Any,
    val kind: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Gives the fragment's view model the package name from the extra view's context, plus
            // a ContentCommitAndBillingListener built from that same view.
            0.toByte() -> { val f = subject as SevenClubInfoFragment; val view = extra as View; f.getViewModel().onBillingIssueClicked(view.context.packageName, ContentCommitAndBillingListener(view, 2)) }
            // Forwards the click to the wrapped listener before dismissing, so the action runs
            // even though the snackbar then closes.
            1.toByte() -> { val s = subject as Snackbar; val listener = extra as View.OnClickListener; listener.onClick(view); s.dispatchDismiss(1) }
            // Passes the picker's chosen hour and minute to the callback, in that order.
            2.toByte() -> { val listener = subject as Function2<Int, Int, Unit>; val dialog = extra as MaterialTimePicker; listener.invoke(dialog.hour, dialog.minute) }
            else -> { val f = subject as WorkoutCompleteSummaryFragment; val v1 = extra as View; if (view.hasFocus()) {
        // The context is null once the fragment is detached, so the manager is null and no
        // keyboard is requested.
        val imm = f.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(f.binding.addNoteEditText, InputMethodManager.SHOW_IMPLICIT)
        // Posts the scroll so it runs in a later message-loop pass, not inside this click.
        v1.post(WorkoutSummaryScrollRunnable(f, v1, 0))
    } }
        }
    }
}
