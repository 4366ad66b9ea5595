/*
 * Re-enters OthersProfileViewModel.fetchUserProfile with a null string and itself as continuation
 * whenever it is resumed, after storing the incoming result and setting stateFlags' sign bit.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchUserProfileContinuation(
    val model: OthersProfileViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var pendingValue: Any? = null

    var result: Any? = null

    var stateFlags: Int = 0

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        // Setting the sign bit keeps the other flag bits and adds Integer.MIN_VALUE's single bit.
        stateFlags = stateFlags or Integer.MIN_VALUE
        return model.fetchUserProfile(null as String?, this)
    }

}
