/*
 * Suspends on the view model's selectInstructor with false and returns whatever that call
 * produces.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel

class InstructorDetailsContinuation(private val viewModel: InstructorDetailsViewModel) {

    suspend fun invokeSuspend(): Any = viewModel.selectInstructor(false)
}
