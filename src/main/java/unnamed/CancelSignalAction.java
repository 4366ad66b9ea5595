/*
 * Adapts a CancellationSignal into a Kotlin one-argument function that cancels the signal when
 * invoked, ignoring the argument and returning Unit.
 */
package unnamed;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelSignalAction implements Function1 {
    /**
     * Picks a switch branch, but every kind, 0, 1, 2 or any other, cancels the signal the same
     * way, so the value does not change behaviour.
     */
    public final byte kind;
    public final CancellationSignal signal;

    public CancelSignalAction(CancellationSignal cancellationSignal, byte b) {
        this.kind = b;
        this.signal = cancellationSignal;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        CancellationSignal cancellationSignal = this.signal;
        switch (b) {
            case 0:
                cancellationSignal.cancel();
                return Unit.INSTANCE;
            case 1:
                cancellationSignal.cancel();
                return Unit.INSTANCE;
            case 2:
                cancellationSignal.cancel();
                return Unit.INSTANCE;
            default:
                cancellationSignal.cancel();
                return Unit.INSTANCE;
        }
    }
}
