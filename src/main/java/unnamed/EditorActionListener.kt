package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.zenveria.seven.legacy.ui.dialog.TextInputDialog

/**
 * Editor action listener of TextInputDialog (`$kind` 4): the keyboard's Done action goes through
 * the same click as the done button.
 */
public class EditorActionListener(
    public val dialog: TextInputDialog,
    public val `$kind`: Byte
) : TextView.OnEditorActionListener {
    public override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.doneBtn.callOnClick()
            return true
        }
        return false
    }
}
