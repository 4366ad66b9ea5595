/*
 * Wraps the view model's dismissDialog as a no-argument function value.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel

class DismissDialogReference(
    private val receiver: OthersProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissDialog()
    }
}
