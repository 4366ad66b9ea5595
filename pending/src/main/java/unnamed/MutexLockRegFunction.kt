/*
 * Function reference to MutexImpl.onLockRegFunction, used as a three-argument function value. It
 * casts the first argument to the mutex and the second to a select instance, passes the third on
 * unchanged and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl

internal class MutexLockRegFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    (p1 as MutexImpl).onLockRegFunction(p2 as SelectInstance<*>, p3)
    return Unit
  }

  companion object {
    /**
     * Single shared instance; flags 0 and the JVM signature describe the referenced member.
     */
    @JvmField
    val INSTANCE: MutexLockRegFunction =
            MutexLockRegFunction(
                    3,
                    MutexImpl::class.java,
                    "onLockRegFunction",
                    "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
                    0)
  }
}
