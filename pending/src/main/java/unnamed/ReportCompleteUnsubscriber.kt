/*
 * Completion handler that removes the subscriber held in subscriptionRef from REPORT_COMPLETE
 * events on the API UI event bus, whatever Throwable it receives, null included.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCaseImpl
import kotlin.jvm.internal.Ref

class ReportCompleteUnsubscriber(
    val useCase: ReportProfileUseCaseImpl,
    val subscriptionRef: Ref.ObjectRef<*>,
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // element is read when this runs, so the subscriber removed is whatever the ref holds at
        // that moment.
        this.useCase.apiEventBusHolder.apiUiEventBus.unsubscribeFromEvents(
            this.subscriptionRef.element,
            ApiEventType.REPORT_COMPLETE,
        )
    }
}
