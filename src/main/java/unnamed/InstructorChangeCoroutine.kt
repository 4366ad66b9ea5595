/*
 * Builds a coroutine body for choosing an instructor. It plays the instructor's sound, then saves
 * the persisted config with instructorId replaced by the voice mapped from instructor.id. Last, it
 * sends an INSTRUCTOR_CHANGED analytics event with the INSTRUCTOR_DETAILS referrer. The three
 * steps run in that order.
 */
package unnamed

import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.CoroutineScope

internal fun instructorChangeCoroutine(
    viewModel: AllInstructorsViewModel,
    instructor: Instructor,
): suspend CoroutineScope.() -> Unit = {
    viewModel.instructorSoundPlayer.playSound(instructor)
    viewModel.wsConfigPersistor.saveWSConfig(
        viewModel.wsConfigPersistor.getWSConfig().copy(instructorId = ROInstructorVoice.getForNativeValue(instructor.id).instructorId)
    )
    val event = InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHANGED)
        .addReferer(Referrer.INSTRUCTOR_DETAILS)
    viewModel.analyticsController.sendEvent(event)
}
