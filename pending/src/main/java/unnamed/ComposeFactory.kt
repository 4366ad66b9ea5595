/*
 * Deferred builder whose invoke casts its untyped fields back to the types that its variant's
 * branch needs. Depending on the variant, it creates an interop view holder and returns its layout
 * node, builds a mutable error-message state from the current date text, or builds a date picker
 * state model. The fields are set once by a constructor and only read in invoke. A field holding
 * the wrong type, or null where a non-null type is cast, makes that branch throw.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.material3.DateInputValidator
import androidx.compose.material3.InputIdentifier
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.DateInputFormat
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.node.Owner
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import java.util.Locale
import kotlin.ranges.IntRange

/**
 * Factory shared by three call sites: [variant] 0 builds the layout node of a view holder,
 * 1 the initial error state of a date input field and 2 a date picker state.
 */
class ComposeFactory : () -> Any? {
	@JvmField
	val variant: Byte
	@JvmField
	val validator: Any?
	@JvmField
	val calendarModel: Any?
	@JvmField
	val calendarDateInputFormat: Any?
	@JvmField
	val locale: Any?
	@JvmField
	val index: Int
	@JvmField
	val yearState: Any?

	constructor(
		variant: Byte,
		index: Int,
		validator: Any?,
		calendarModel: Any?,
		calendarDateInputFormat: Any?,
		locale: Any?,
		yearState: Any?) {
		this.variant = variant
		this.validator = validator
		this.calendarModel = calendarModel
		this.calendarDateInputFormat = calendarDateInputFormat
		this.locale = locale
		this.index = index
		this.yearState = yearState
	}

	constructor(
		locale: Locale,
		initialSelectedDateMillis: Long?,
		initialDisplayedMonthMillis: Long?,
		yearRange: IntRange,
		displayMode: Int,
		selectableDates: SelectableDates) {
		// This constructor fixes variant 2 and stores the picker arguments in fields whose names
		// do not match them: validator holds the selected date, calendarModel the displayed month,
		// calendarDateInputFormat the year range, index the display mode, locale the selectable
		// dates and yearState the locale. The else branch of invoke reads them back with the same
		// mapping.
		variant = 2
		validator = initialSelectedDateMillis
		calendarModel = initialDisplayedMonthMillis
		calendarDateInputFormat = yearRange
		index = displayMode
		this.locale = selectableDates
		yearState = locale
	}

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(): Any? =
		when (variant.toInt()) {
			0 -> {
				val context = validator as Context
				val factory = calendarModel as (Context) -> View
				val parentContext = calendarDateInputFormat as CompositionContext
				val registry = locale as SaveableStateRegistry?
				val view = yearState as View
				// The view passed in must also implement Owner, or this cast throws.
				val owner = view as Owner
				ViewFactoryHolder(context, factory, parentContext, registry, index, owner).layoutNode
			}
			1 -> {
				val dateValidator = validator as DateInputValidator
				val model = calendarModel as CalendarModel
				val format = calendarDateInputFormat as DateInputFormat
				val dateLocale = locale as Locale
				val state = yearState as MutableState<TextFieldValue>
				// Empty text gives an empty error string without parsing. Otherwise the text is
				// parsed with the pattern without delimiters, and the validator's message becomes
				// the initial state.
				mutableStateOf(
					if (state.value.text.length > 0) {
						dateValidator.validate(
							model.parse(state.value.text, format.patternWithoutDelimiters, dateLocale),
							InputIdentifier(index),
							dateLocale
						)
					} else {
						""
					}
				)
			}
			else -> {
				val initialSelectedDateMillis = validator as Long?
				val initialDisplayedMonthMillis = calendarModel as Long?
				val yearRange = calendarDateInputFormat as IntRange
				val selectableDates = locale as SelectableDates
				val dateLocale = yearState as Locale
				DatePickerStateModel(
					dateLocale,
					initialSelectedDateMillis,
					initialDisplayedMonthMillis,
					yearRange,
					index,
					selectableDates
				)
			}
		}
}
