/*
 * Runs a Room transaction block on the caller's interceptor and hands its result to a pending
 * continuation. The first invokeSuspend builds a transaction context from the scope stored by
 * create and starts the block through withContext. If the block suspends, the later resumption
 * takes the other branch and forwards the resumed value. The invoked flag and savedState link the
 * two passes, so create and invoke must come before any resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

internal class RoomTransactionBlock(@JvmField public val database: RoomDatabase,
   @JvmField public val continuation: CancellableContinuationImpl<Any?>,
   @JvmField public val transactionBlock: androidx.room.m,
   completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
   // Holds the coroutine scope before the first suspension and the continuation to resume after it.
   @JvmField public var savedState: Any? = null
   @JvmField public var invoked: Boolean = false

   /**
    * Each call builds a fresh instance that shares the database, the pending continuation and the
    * block. It stores the incoming value as the scope for the first pass.
    */
   public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      val pending: CancellableContinuationImpl<Any?> = this.continuation;
      val block: androidx.room.m = this.transactionBlock;
      val lambda: RoomTransactionBlock = RoomTransactionBlock(
         this.database, pending, block, completion as Continuation<Any?>
      );
      lambda.savedState = value;
      return lambda;
   }

   public override operator fun invoke(value: Any?, completion: Any?): Any? {
      return (this.create(value, completion as Continuation<*>) as RoomTransactionBlock).invokeSuspend(Result.success(Unit));
   }

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      var outcome: Any? = result.getOrNull();
      val suspended: Any = COROUTINE_SUSPENDED;
      val invoked: Boolean = this.invoked;
      val resumed: Continuation<Any?>;
      if (invoked) {
         if (!invoked) {
            CoroutineErrorLogger.logError("call to 'resume' before 'invoke' with coroutine");
            return null;
         }

         resumed = this.savedState as Continuation<Any?>;
         result.throwOnFailure();
      } else {
         result.throwOnFailure();
         val scope: CoroutineScope = this.savedState as CoroutineScope;
         // The scope's context must contain an interceptor, or the !! throws before the
         // transaction starts.
         val interceptor: ContinuationInterceptor = scope.coroutineContext.get(ContinuationInterceptor.Key)!!;
         val transactionElement: TransactionElement = TransactionElement(interceptor);
         // While the block runs, the thread-local transaction id holds the identity hash of the
         // new TransactionElement.
         val transactionIdElement: ThreadContextElement<Int> = this.database.suspendingTransactionId.asContextElement(
            System.identityHashCode(transactionElement)
         );
         val context: CoroutineContext = interceptor.plus(transactionElement).plus(transactionIdElement);
         resumed = this.continuation;
         // State is switched before withContext, so a resumption after a suspension reads the
         // pending continuation instead of the scope.
         this.savedState = resumed;
         this.invoked = true;
         outcome = withContext(context, this.transactionBlock, this);
         if (outcome === suspended) {
            return suspended;
         }
      }

      // Both paths end here. A failed result has already thrown above, so the pending continuation
      // only receives a success.
      resumed.resumeWith(Result.success(outcome));
      return Unit;
   }
}
