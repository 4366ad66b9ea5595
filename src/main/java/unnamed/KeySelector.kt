/*
 * Bundles unrelated single-argument functions behind one class, with the byte mode choosing which
 * branch runs. p1 is cast to the type that branch expects, so a mismatched argument throws. Modes
 * 0 to 5 return an id-based value. Mode 6 adds year and month elements to a serial descriptor
 * builder. Mode 7 appends year and month fields to a date-time format builder.
 */
package unnamed

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutUI
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Several single-argument lambdas in one class; the mode selects which one runs.
class KeySelector(private val mode: Byte) : (Any) -> Any? {
	override fun invoke(p1: Any): Any? = when (mode.toInt()) {
		0, 3 -> (p1 as WorkoutCategory).id
		1, 2 -> (p1 as Instructor).id
		4 -> {
			val workout = p1 as CommonWorkout
			"${workout.id}${workout.workoutDefault != null}"
		}
		5 -> (p1 as WorkoutUI).id
		6 -> {
			val builder = p1 as ClassSerialDescriptorBuilder
			// Both elements are non-optional with no annotations; their order sets the element
			// indices, year 0 and month 1.
			builder.element("year", Int.serializer().descriptor, emptyList(), false)
			builder.element("month", Short.serializer().descriptor, emptyList(), false)
			Unit
		}
		7 -> {
			// ISO year-month format: yyyy-MM
			val format = p1 as DateTimeFormatBuilder.WithYearMonth
			format.year()
			format.char('-')
			format.monthNumber()
			Unit
		}
		else -> true
	}
}
