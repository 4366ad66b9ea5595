/*
 * Single-argument callback that writes its argument, or a value derived from it, into one
 * MutableState, with criterion choosing which conversion applies. A few criteria instead hand the
 * state to another function and return that function's result. The secondary constructor fixes
 * criterion to 6 and keeps only the state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "SENSELESS_COMPARISON")

package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.media3.ui.compose.`PlayerSurfaceKt$PlayerSurface$createSurfaceView$1$1$1`
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog

class StateSetterFunction1(
	val state: MutableState<Any?>,
	val criterion: Byte,
) : Function1<Any?, Any?> {

	/**
	 * Stores the feedback text typed in the dialog.
	 */
	constructor(
		field1: FeedbackReviewBottomSheetDialog,
		field2: MutableState<Any?>,
	) : this(
		state = field2,
		criterion = 6
	)

	override fun invoke(p1: Any?): Any? {
		return when (criterion.toInt()) {
			0 -> {
				state.value = p1 as LayoutCoordinates?
				Unit
			}
			1 -> {
				state.value = p1 as LayoutCoordinates?
				Unit
			}
			2 -> {
				val list = p1 as List<*>?
				if (state != null) {
					state.value = list
				}
				Unit
			}
			3 -> {
				val value = p1 as TextAnnotatedStringNode.TextSubstitutionValue
				// Stores the substituted text while the substitution is shown, otherwise the
				// original.
				state.value = if (value.isShowingSubstitution) value.substitution else value.original
				Unit
			}
			4 -> {
				p1 as SemanticsPropertyReceiver
				// Here the state is only read: an error is set on the semantics only when the
				// stored text is not blank.
				if (!(state.value as CharSequence).isBlank()) {
					p1.error(state.value as String)
				}
				Unit
			}
			5 -> {
				p1 as TextLayoutResult
				state.value = p1
				Unit
			}
			6 -> {
				p1 as String
				// Feedback text is capped at 1000 characters
				val new_nullability = if (p1.length > 1000) {
					p1.substring(0 until 1000)
				} else {
					p1
				}
				// Update value
				state.value = new_nullability
				Unit
			}
			7 -> {
				p1 as String
				state.value = p1
				Unit
			}
			8 -> {
				p1 as LayoutCoordinates
				// Stores the element's bottom edge in root pixels: for example, a root y of 40.7
				// truncates to 40, and adding a height of 100 gives 140.
				state.value = p1.positionInRoot().y.toInt() + p1.size.height
				Unit
			}
			9 -> {
				p1 as Int
				state.value = p1
				Unit
			}
			10 -> {
				state.value = p1 as LayoutCoordinates?
				Unit
			}
			11 -> {
				p1 as Context
				// Returns whatever that call builds from the context and state, not Unit;
				// criterion 13 likewise returns the clickable modifier.
				`PlayerSurfaceKt$PlayerSurface$createSurfaceView$1$1$1`(p1, state)
			}
			12 -> {
				p1 as View
				state.value = p1
				Unit
			}
			13 -> {
				p1 as Modifier
				p1.clickable(onClick = StateFunction0(state, 23.toByte()))
			}
			14 -> {
				TimePickerKt.`_access$TimeInputImpl$lambda$19`(state, p1 as TextFieldValue)
				Unit
			}
			15 -> {
				TimePickerKt.`_access$TimeInputImpl$lambda$23`(state, p1 as TextFieldValue)
				Unit
			}
			16 -> {
				state.value = p1 as LayoutCoordinates?
				Unit
			}
			else -> {
				p1 as Offset
				// Every criterion above 16 lands here and sets the state's flag to true; the
				// offset is used only for the cast.
				WideNavigationRailKt.`_access$Scrim_3J_VO9M$lambda$29`(state, true)
				Unit
			}
		}
	}

}
