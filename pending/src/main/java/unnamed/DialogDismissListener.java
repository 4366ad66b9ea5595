/*
 * Relays a dialog dismissal to the held DialogFragment's onDismiss, passing it the result of the
 * static DialogFragment.f instead of the dialogInterface argument.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment dialogFragment;

    public DialogDismissListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment dialogFragment = this.dialogFragment;
        // Skips the call when f yields null; f is then called a second time to get the argument.
        if (DialogFragment.f(dialogFragment) != null) {
            dialogFragment.onDismiss(DialogFragment.f(dialogFragment));
        }
    }
}
