/*
 * Sends the all-instructors view model's navigator to the details route for one instructor, keyed
 * by its id.
 */
package unnamed

import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel

suspend fun AllInstructorsViewModel.navigateToInstructor(instructor: Instructor) {
    navigator.navigateTo(AppRoute.InstructorDetails(instructor.id))
}
