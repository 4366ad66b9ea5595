/*
 * Resets the text of one account creation field if it is focused: kind 0 the first name, 1 the
 * last name, any other byte the username.
 */
package unnamed

import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment

class ResetFocusedTextRunnable(val fragment: AccountCreateFragment, val kind: Byte) :
    Runnable {
    override fun run() {
        with (fragment.binding) {
            when(kind.toInt()) {
                0 -> firstNameView.textResetIfFocused()
                1 -> lastNameView.textResetIfFocused()
                else -> usernameView.textResetIfFocused()
            }
        }
    }
}
