/*
 * Runnable that defers one of three jobs chosen by mode. Mode 1 reports a request error to a
 * network coordinator with its attempt number, mode 0 forwards a location provider's status change
 * to a listener, and any other mode runs one upload attempt for a transport context. The four
 * fields hold different types in each mode, so a constructor's arguments must match the casts in
 * run.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;

public final class TaskRunnable implements Runnable {

    public final byte mode;
    /**
     * Holds the coordinator, the location forwarder or the Uploader, depending on mode.
     */
    public final Object transportContext;
    /**
     * Holds the error, the provider name or the TransportContext, depending on mode.
     */
    public final Object uploader;
    /**
     * Holds the attempt number in mode 1 and in the upload mode, and the status code in mode 0.
     */
    public final int attemptNumber;
    /**
     * Holds the request, the status Bundle or the completion Runnable, depending on mode.
     */
    public final Object context;

    public TaskRunnable(NetworkCoordinator networkCoordinator, com.zenveria.seven.legacy.service.emailAuth.error.Error error, RequestBase request, int attemptNumber) {
        mode = (byte) 1;
        transportContext = networkCoordinator;
        uploader = error;
        context = request;
        this.attemptNumber = attemptNumber;
    }

    /**
     * The argument order differs from the field order: first, second and third go to
     * transportContext, uploader and context.
     */
    public TaskRunnable(byte mode, int attemptNumber, Object first, Object second, Object third) {
        this.mode = mode;
        transportContext = first;
        uploader = second;
        this.attemptNumber = attemptNumber;
        context = third;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                NetworkCoordinator.handleRequestError((NetworkCoordinator) transportContext, (com.zenveria.seven.legacy.service.emailAuth.error.Error) uploader, (RequestBase) context, attemptNumber);
                return;
            case 0:
                LocationForwarder locationForwarder = (LocationForwarder) transportContext;
                String provider = (String) uploader;
                int status = attemptNumber;
                Bundle bundle = (Bundle) context;
                LocationSink locationSink = locationForwarder.sink;
                // The status change is dropped when no sink is attached.
                if (locationSink != null) {
                    locationSink.listener.onStatusChanged(provider, status, bundle);
                    return;
                }
                return;
            default:
                Uploader uploader = (Uploader) transportContext;
                TransportContext transportContext = (TransportContext) this.uploader;
                int attempt = attemptNumber;
                Runnable runnable = (Runnable) context;
                SynchronizationGuard synchronizationGuard = uploader.guard;
                try {
                    EventStore eventStore = uploader.eventStore;
                    // Runs the event-store step inside the guard before the network check.
                    synchronizationGuard.runCriticalSection(new DelegatingCallback(eventStore, (byte) 15));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // When connected, the state for this attempt is logged and updated directly.
                    // When not connected, an UploadTask for the same attempt runs under the guard
                    // instead.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.logAndUpdateState(transportContext, attempt);
                        return;
                    }
                    synchronizationGuard.runCriticalSection(new UploadTask(attempt, uploader, transportContext));
                    return;
                } catch (SynchronizationException exception) {
                    uploader.workScheduler.schedule(transportContext, attempt + 1);
                    return;
                } finally {
                    // The completion runnable runs on every path, including the early returns and
                    // the rescheduling.
                    runnable.run();
                }
        }
    }
}
