/*
 * Wraps a CustomWorkoutViewModel as a no-argument callback that runs its edit menu action.
 */
package com.zenveria.seven.ui.screens.customworkout

import kotlin.jvm.internal.FunctionReferenceImpl

class EditClickedReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        CustomWorkoutViewModel::class.java,
        "onOptionsMenuEditClicked",
        "onOptionsMenuEditClicked()V",
        0
    ), Function0<Unit> {
    /**
     * The receiver must be a CustomWorkoutViewModel, or the cast throws.
     */
    override fun invoke() {
        (this.receiver as CustomWorkoutViewModel).onOptionsMenuEditClicked()
    }
}
