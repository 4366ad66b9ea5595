/*
 * Zero-argument callback that runs one of several stored actions on five untyped fields, with
 * criterion choosing the action and how the fields are cast: refreshing a popup, updating drawer
 * state, resolving a style node, or looking up a Koin view model. The secondary constructors
 * reorder their arguments before storing them, so each branch reads the fields in the order its
 * constructor wrote them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Bundle
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.style.ResolvedStyle
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.style.StyleProperties
import androidx.compose.material3.DrawerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Ref
import org.koin.android.compat.ScopeCompat
import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Zero-argument function whose [criterion] selects the action performed with the stored fields.
 */
class SwitchFunction0(
	val field1: Any?,
	val field2: Any?,
	val field3: Any?,
	val field4: Any?,
	val field5: Any?,
	val criterion: Byte,
) : Function0<Any?> {

	/** Looks up a view model for an owner through [ViewModelCompat]. */
	constructor(
		field1: ViewModelStoreOwner,
		field2: Class<*>,
		field3: Qualifier?,
		field5: Function0<*>?,
		field4: Function0<*>?,
	) : this(
		criterion = 4.toByte(),
		field1 = field1,
		field2 = field5,
		field3 = field2,
		field4 = field3,
		field5 = field4,
	)

	/** Looks up a view model in a Koin scope through [ScopeCompat]. */
	constructor(
		field1: Scope,
		field2: ViewModelStoreOwner,
		field3: Class<*>,
		field4: Qualifier?,
		field5: Function0<*>?,
	) : this(
		criterion = 2.toByte(),
		field1 = field1,
		field2 = field5,
		field3 = field2,
		field4 = field3,
		field5 = field4,
	)

	/**
	 * Criteria 0, 1 and 3 return Unit; 2 and every other value, including 4 from the owner-based
	 * constructor, return the looked-up view model. That constructor stores its fourth argument in
	 * field2, which is passed below as the Bundle supplier, and its fifth in field5, which becomes
	 * the parameters supplier.
	 */
	override fun invoke(): Any? {
		return when (criterion.toInt()) {

			// Pushes the stored dismiss callback, popup properties, string and layout direction
			// into the popup layout in one call.
			0 -> {
				(field1 as PopupLayout).updateParameters(
					field2 as Function0<Unit>?,
					field3 as PopupProperties,
					field4 as String,
					field5 as LayoutDirection,
				)
				Unit
			}

			1 -> {
				val drawerState = field1 as DrawerState
				val density = field2 as Density
				val openSpec = field3 as FiniteAnimationSpec<Float>
				val closeSpec = field4 as FiniteAnimationSpec<Float>
				val draggableSpec = field5 as FiniteAnimationSpec<Float>
				// Overwrites the drawer's density and its three motion specs with the stored
				// values each time this runs.
				drawerState.density = density
				drawerState.openDrawerMotionSpec = openSpec
				drawerState.closeDrawerMotionSpec = closeSpec
				drawerState.anchoredDraggableMotionSpec = draggableSpec
				Unit
			}

			// The scope constructor keeps its trailing parameters supplier in field2 and shifts
			// owner, class and qualifier into field3 through field5.
			2 -> ScopeCompat.getViewModel(
				field1 as Scope,
				field3 as ViewModelStoreOwner,
				field4 as Class<ViewModel>,
				field5 as Qualifier?,
				field2 as Function0<ParametersHolder>?,
			)

			3 -> {
				val node = field1 as StyleOuterNode
				val density = field2 as Density
				val properties = field3 as StyleProperties
				val previousProperties = field4 as StyleProperties
				val animatingFlags = field5 as Ref.IntRef
				val resolvedStyle: ResolvedStyle = node.z
				// The style is built before it is resolved into properties, and its flags are
				// copied out only after both steps, into the IntRef supplied at construction.
				resolvedStyle.build(node.y, node, density)
				resolvedStyle.resolveInto(0, properties)
				node.A = properties
				node.B = previousProperties
				animatingFlags.element = resolvedStyle.animatingFlags
				Unit
			}

			else -> ViewModelCompat.getViewModel(
				field1 as ViewModelStoreOwner,
				field3 as Class<ViewModel>,
				field4 as Qualifier?,
				field2 as Function0<Bundle>?,
				field5 as Function0<ParametersHolder>?,
			)
		}
	}

}
