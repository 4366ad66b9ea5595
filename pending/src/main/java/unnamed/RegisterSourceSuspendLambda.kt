/*
 * Suspends until the platform measurement manager reports the outcome of registering
 * attributionSource with the request's input event.
 */
package unnamed

import android.net.Uri
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun MeasurementManagerImplCommon.registerSource(
    attributionSource: Uri,
    request: SourceRegistrationRequest,
) {
    // asOutcomeReceiver resumes with the result or throws the reported error; cancelling the
    // coroutine does not cancel the platform call.
    suspendCancellableCoroutine { continuation ->
        mMeasurementManager.registerSource(
            attributionSource,
            request.inputEvent,
            IndexedExecutor(3),
            continuation.asOutcomeReceiver(),
        )
    }
}
