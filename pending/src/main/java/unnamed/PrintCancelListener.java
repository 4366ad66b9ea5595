/*
 * Cancellation listener that, under the lock on source.h.c, clears the helper's b reference if it
 * is set, then calls cancel(false) on the print task.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.print.PrintHelper;

public final class PrintCancelListener implements CancellationSignal.OnCancelListener {
    public final PrintTask future;

    public PrintCancelListener(PrintTask future) {
        this.future = future;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        PrintTask task = this.future;
        // task.source must be an androidx.print.b; any other type throws ClassCastException here.
        androidx.print.b source = (androidx.print.b) task.source;
        synchronized (source.h.c) {
            PrintHelper printHelper = source.h;
            if (printHelper.b != null) {
                printHelper.b = null;
            }
        }
        // cancel runs only after the synchronized block has released the lock.
        task.cancel(false);
    }
}
