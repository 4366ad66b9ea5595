/*
 * Runnable that marks a fragment special effect finished for its operation, logging first when
 * enabled. Both id branches run the same steps, so id does not change behavior.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

public final class TransitionCompleteRunnable implements Runnable {
    public final byte id;
    public final SpecialEffectsController.Operation operation;
    public final androidx.fragment.app.f effect;

    public TransitionCompleteRunnable(SpecialEffectsController.Operation operation, androidx.fragment.app.f effect, byte kind) {
        this.id = kind;
        this.operation = operation;
        this.effect = effect;
    }

    @Override
    public final void run() {
        byte kind = this.id;
        androidx.fragment.app.f fVar = this.effect;
        SpecialEffectsController.Operation operation = this.operation;
        switch (kind) {
            case 0:
                // Level 2 is Log.VERBOSE, so the message appears only when FragmentManager verbose
                // logging is on; the string is built only inside that check.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                // Passes the stored effect field to completeEffect after logging, so the log line
                // comes before the completion runs.
                operation.completeEffect(fVar);
                return;
            default:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.completeEffect(fVar);
                return;
        }
    }
}
