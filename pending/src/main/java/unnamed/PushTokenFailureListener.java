/*
 * Ends a suspended push-token request when the Firebase task fails. It logs the exception and
 * resumes the waiting continuation with null rather than with the exception.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

import timber.log.Timber;

public final class PushTokenFailureListener implements OnFailureListener {
   public final CancellableContinuationImpl continuation;

   public PushTokenFailureListener(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   public final void onFailure(Exception exception) {
      Timber.Forest.e(exception, "Failed to retrieve Firebase push token");
      CancellableContinuationImpl continuation = this.continuation;
      // Skipping an inactive continuation avoids resuming one that has already been resumed or
      // cancelled.
      if (continuation.isActive()) {
         continuation.resumeWith(Result.constructor_impl(null));
      }
   }
}
