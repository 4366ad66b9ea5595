/*
 * Completion callback that unsubscribes from report-complete events on the API UI event bus, using
 * the id held in eventIdRef when it runs.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import kotlin.jvm.internal.Ref

internal class ReportCommentUnsubscribe(
    val useCase: ReportCommentUseCaseImpl,
    val eventIdRef: Ref.ObjectRef<*>
) : Function1<Throwable?, Unit> {
  /**
   * Behaves the same whatever throwable, or null, is passed in.
   */
  override operator fun invoke(it: Throwable?) {
    useCase.eventBusProvider.apiUiEventBus.unsubscribeFromEvents(eventIdRef.element, ApiEventType.REPORT_COMPLETE)
  }
}
