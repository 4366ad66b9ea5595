/*
 * Keeps the suspended state of PurchaseRepositoryImpl.restorePurchases. Six untyped slots hold
 * values between suspensions, labelState holds the resume position and result holds the value it
 * last resumed with. On resumption it stores the result, sets the sign bit of labelState, and
 * calls restorePurchases again through a function reference. The call passes false or null for its
 * seven ordinary parameters and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.data.repository.PurchaseRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RestorePurchasesContinuation(
    val repository: PurchaseRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These slots are only stored here; what each one holds is decided by the suspending function
     * that fills them.
     */
    var firstSavedObject: Any? = null
    var secondSavedObject: Any? = null
    var thirdSavedObject: Any? = null
    var fourthSavedObject: Any? = null
    var fifthSavedObject: Any? = null
    var sixthSavedObject: Any? = null
    var labelState = 0
    var result: Result<Any?> = Result.success(null)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        // Calls the suspending function with this continuation so it resumes from the saved state
        return (repository::restorePurchases as Function8<Boolean, Any?, Boolean, Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>)
            .invoke(false, null, false, null, null, null, null, this)
    }
}
