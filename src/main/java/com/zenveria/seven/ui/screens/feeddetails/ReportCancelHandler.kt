/*
 * Unsubscribes a report listener from the event bus when the waiting report call is cancelled,
 * such as by its timeout, so the listener does not stay registered.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
internal class ReportCancelHandler(
    private val impl: ReportCommentUseCaseImpl,
    private val reference: ApiUiEventBus.ReportCompleteListener
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            reference,
            ApiEventType.REPORT_COMPLETE
        )
    }
}
