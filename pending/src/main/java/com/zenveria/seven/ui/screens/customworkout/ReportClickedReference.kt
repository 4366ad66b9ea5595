/*
 * Wraps a CustomWorkoutViewModel as a no-argument callback that runs its report menu action.
 */
package com.zenveria.seven.ui.screens.customworkout

import kotlin.jvm.internal.FunctionReferenceImpl

class ReportClickedReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        CustomWorkoutViewModel::class.java,
        "onOptionsMenuReportClicked",
        "onOptionsMenuReportClicked()V",
        0
    ), Function0<Unit> {
    /**
     * Casts the stored receiver, so any other receiver type throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as CustomWorkoutViewModel).onOptionsMenuReportClicked()
    }
}
