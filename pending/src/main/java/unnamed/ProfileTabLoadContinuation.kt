/*
 * Holds the suspended state of ProfileTabViewModel.loadCachedProfileData, including a slot for a
 * cached profile, and re-enters that function with itself when resumed.
 */
package unnamed

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProfileTabLoadContinuation(
    val viewModel: ProfileTabViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var cachedProfile: ROProfile? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the resumed outcome for loadCachedProfileData to read, then flags label with its
        // top bit to mark the call as a resume.
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.loadCachedProfileData(this)
    }
}
