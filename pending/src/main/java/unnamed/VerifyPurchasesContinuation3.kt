/*
 * Holds the suspended state of one verifyPurchases call on RetrofitPurchaseDataSource. When
 * resumed, it calls verifyPurchases again and passes itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zenveria.seven.data.datasource.purchase.RetrofitPurchaseDataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class VerifyPurchasesContinuation3(@JvmField public val source: RetrofitPurchaseDataSource,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   @JvmField public var savedBoolean0: Boolean = false
   @JvmField public var savedBoolean1: Boolean = false
   @JvmField public var savedValue0: Any? = null
   @JvmField public var savedValue1: Any? = null
   @JvmField public var savedValue2: Any? = null
   @JvmField public var savedValue3: Any? = null
   @JvmField public var savedValue4: Any? = null
   @JvmField public var savedValue5: Any? = null
   @JvmField public var savedValue6: Any? = null
   @JvmField public var savedValue7: Any? = null
   @JvmField public var result: Any? = null
   @JvmField public var label: Int = 0

   public override fun invokeSuspend(result: Any?): Any? {
      this.result = result;
      // Setting the top bit keeps the low bits intact, so label 2 becomes 0x80000002 and the
      // resume point survives alongside the flag.
      this.label = this.label or Int.MIN_VALUE;
      // Whatever verifyPurchases returns is passed straight back, including the suspension marker.
      return this.source.verifyPurchases(false, null, false, null, null, null, null, this);
   }
}
