/*
 * Forwards a dialog button click to one of two receivers, chosen by which constructor ran and
 * recorded in kind: 0 means a view model, 1 means a fingerprint dialog fragment. Either way the
 * click ends in c(true), called on the view model or on the fragment's field i.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.biometric.BiometricViewModel;
import androidx.biometric.FingerprintDialogFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class BiometricClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public BiometricClickListener(BiometricViewModel biometricViewModel) {
        this.kind = (byte) 0;
        // Held weakly so this listener does not keep the view model reachable; if it has been
        // collected, a click does nothing.
        this.target = new WeakReference(biometricViewModel);
    }

    public BiometricClickListener(FingerprintDialogFragment fingerprintDialogFragment) {
        this.kind = (byte) 1;
        this.target = fingerprintDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Reference reference = (WeakReference) this.target;
                if (reference.get() != null) {
                    ((BiometricViewModel) reference.get()).c(true);
                    return;
                }
                return;
            default:
                ((FingerprintDialogFragment) this.target).i.c(true);
                return;
        }
    }
}
