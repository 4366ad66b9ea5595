/*
 * Implements a single one-argument function whose behavior is chosen per instance by the tag byte,
 * with the constructor's captured value acting as the closed-over state. Each invoke casts both
 * the captured value and the argument to the types its branch expects, so the tag must match the
 * captured value's actual type or a ClassCastException follows. Branches cover Compose snapshot
 * state writes, graphics layer and drawing setup, text field geometry and link styling,
 * WorkManager queries, dispose callbacks, serializer descriptors and several fragment UI updates.
 * Branches that only cause side effects return Unit, while the others return a computed value.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.MutableObjectIntMap
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.foundation.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.lifecycle.viewmodel.ViewModelStoreProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.toRawQuery
import com.google.android.gms.tasks.CancellationTokenSource
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualFragment
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutListItemModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment
import java.util.UUID
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.UnicodeFormat
import kotlinx.datetime.format.a
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

// Shared Function1 implementation; [tag] selects the behavior and [captured] holds the captured value.
class CaptureDispatchFunction(val captured: Any?, val tag: Byte) : Function1<Any?, Any?> {
	/**
	 * The unchecked casts of generic types, such as the state holder, the callback lambda and the
	 * annotation range, are only checked at runtime against their erased class.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(arg: Any?): Any? {
		// Any tag from 29 upward, or a negative tag, falls through to the streak binding branch at
		// the end.
		return when (tag.toInt()) {
			0 -> {
				// Returns a Boolean that is true when the holder's snackbar data equals the
				// captured data.
				val data = captured as SnackbarData
				(arg as SnackbarDataHolder).data == data
			}

			// Tags 1 to 5 act as setters that write the argument into the captured snapshot state,
			// so a wrong boxed type throws before any write happens.
			1 -> {
				(captured as SnapshotMutableDoubleStateImpl).doubleValue = arg as Double
				Unit
			}

			2 -> {
				(captured as SnapshotMutableFloatStateImpl).floatValue = arg as Float
				Unit
			}

			3 -> {
				(captured as SnapshotMutableIntStateImpl).intValue = arg as Int
				Unit
			}

			4 -> {
				(captured as SnapshotMutableLongStateImpl).longValue = arg as Long
				Unit
			}

			5 -> {
				(captured as SnapshotMutableStateImpl<Any?>).value = arg
				Unit
			}

			// Does nothing when the observer's i flag is set. Otherwise the whole update runs
			// while holding a lock on g.
			6 -> {
				val observer = captured as SnapshotStateObserver
				if (!observer.i) {
					synchronized(observer.g) {
						val map = observer.j!!
						val scope = map.b!!
						val token = map.d
						var reads = map.c
						// A missing reads map is created once and written back both to c and into
						// f under the current scope, so later calls reuse the same map.
						if (reads == null) {
							reads = MutableObjectIntMap<Any>()
							map.c = reads
							map.f.set(scope, reads)
						}
						map.b(arg as Any, token, scope, reads)
					}
				}
				Unit
			}

			// Looks up the work spec row by the UUID's string form and returns null when no row
			// exists for that id.
			7 -> {
				val uuid = captured as UUID
				val database = arg as WorkDatabase
				val dao = database.workSpecDao()
				val workStatusPojoForId = dao.getWorkStatusPojoForId(uuid.toString())
				workStatusPojoForId?.toWorkInfo()
			}

			8 -> {
				val query = captured as WorkQuery
				val database = arg as WorkDatabase
				// Runs the raw query built from the captured WorkQuery and maps the resulting rows
				// into WorkInfo objects.
				WorkSpec.WORK_INFO_MAPPER.apply(database.rawWorkInfoDao().getWorkInfoPojos(query.toRawQuery()))
			}

			// Each layer property takes the resolved style value only when its id is present, and
			// otherwise falls back to the identity default: 1 for alpha and scale, 0 for
			// translation and rotation.
			9 -> {
				val node = captured as StyleOuterNode
				val scope = arg as GraphicsLayerScope
				val properties = node.resolveAnimatedStyleFor(4)
				scope.alpha = if (properties.hasId(21.toByte())) properties.alpha else 1.0f
				scope.scaleX = if (properties.hasId(22.toByte())) properties.scaleX else 1.0f
				scope.scaleY = if (properties.hasId(23.toByte())) properties.scaleY else 1.0f
				scope.translationX = if (properties.hasId(24.toByte())) properties.translationX else 0.0f
				scope.translationY = if (properties.hasId(25.toByte())) properties.translationY else 0.0f
				scope.rotationX = if (properties.hasId(26.toByte())) properties.rotationX else 0.0f
				scope.rotationY = if (properties.hasId(27.toByte())) properties.rotationY else 0.0f
				scope.rotationZ = if (properties.hasId(28.toByte())) properties.rotationZ else 0.0f
				val filter: ColorFilter? = if (properties.hasId(54)) properties.colorFilter!! else null
				scope.colorFilter = filter
				var origin = TransformOrigin.Center
				// A pivot axis that is not set keeps the center fraction. For example, when only
				// id 29 is present with an X of 0, the origin becomes TransformOrigin(0, 0.5).
				if (properties.hasId(29.toByte()) || properties.hasId(30.toByte())) {
					val pivotX = if (properties.hasId(29.toByte())) properties.transformOriginX else origin.pivotFractionX
					val defaultPivotY = origin.pivotFractionY
					origin = TransformOrigin(pivotX, if (properties.hasId(30.toByte())) properties.transformOriginY else defaultPivotY)
				}
				scope.transformOrigin = origin
				scope.clip = if (properties.hasId(31.toByte())) properties.clip else false
				val rectangleShape = RectangleShape
				// The shape defaults to RectangleShape when the style carries none.
				scope.shape = if (properties.hasId(53)) properties.shape else rectangleShape
				Unit
			}

			10 -> {
				// The throwable is only cast and then ignored, so any failure passed in cancels
				// the captured token source.
				val source = captured as CancellationTokenSource
				arg as Throwable
				source.cancel()
				Unit
			}

			11 -> {
				val drawable = captured as Drawable
				val scope = arg as DrawScope
				val canvas = scope.drawContext.canvas
				// Bounds are reset on every draw to the current draw size, truncated to whole
				// pixels, so the drawable follows size changes.
				drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
				drawable.draw(canvas.nativeCanvas)
				Unit
			}

			12 -> {
				val scope = captured as TextContextMenuBuilderScope
				(arg as (TextContextMenuBuilderScope) -> Unit).invoke(scope)
				Unit
			}

			13 -> {
				val node = captured as TextFieldCoreModifierNode
				val coordinates = arg as LayoutCoordinates
				// Uses Rect.Zero when no visible content bounds have been derived, and throws
				// IllegalStateException when the text layout coordinates are missing. The
				// rectangle is then mapped from root space into the given coordinates.
				val rect = node.A.derivedVisibleContentBounds ?: Rect.Zero
				val textLayoutNodeCoordinates = node.y.textLayoutNodeCoordinates
					?: throwIllegalStateExceptionForNullCheck("Required value was null.")
				translateRootToDestination(rect, textLayoutNodeCoordinates, coordinates)
			}

			// Scrolls by the given delta clamped to the range from 0 to maximum, and returns the
			// delta actually consumed. For example, with offset 10, maximum 50 and delta 45, the
			// delta becomes 40, the offset becomes 50 and the branch returns 40.
			14 -> {
				val position = captured as TextFieldScrollerPosition
				var delta = arg as Float
				val newOffset = position.offset + delta
				if (newOffset > position.maximum) {
					delta = position.maximum - position.offset
				} else if (newOffset < 0.0f) {
					// For example, a delta of -20 at offset 10 becomes -10, which leaves the
					// offset at exactly 0.
					delta = -position.offset
				}
				position.offset = position.offset + delta
				delta
			}

			// Fills in the captured styles only for Url or Clickable links that have no styles
			// yet. Links that already carry styles, and all other annotations, are returned
			// unchanged.
			15 -> {
				val styles = captured as TextLinkStyles
				var range = arg as AnnotatedString.Range<AnnotatedString.Annotation>
				val item = range.item
				if (item is LinkAnnotation.Url && item.styles == null) {
					return range.copy(item = item.copy(styles = styles))
				}
				if (item is LinkAnnotation.Clickable && item.styles == null) {
					range = range.copy(item = item.copy(styles = styles))
				}
				range
			}

			16 -> {
				val value = captured as PaneAdaptedValue
				(arg as PaneAdaptedValue) == value
			}

			17 -> {
				val holder = captured as AnimationStateHolder
				val offset = arg as Offset
				// The predicate's result is cast to Boolean, so a predicate that returns anything
				// else throws here.
				holder.predicate.invoke(offset) as Boolean
			}

			18 -> {
				val transition = captured as Transition<*>
				val scope = arg as DisposableEffectScope
				// Tags 18, 19 and 23 register a dispose callback on the captured object and return
				// the resulting DisposableEffectResult for the effect to keep.
				scope.onDispose { transition.onDisposed() }
			}

			19 -> {
				val instance = captured as TransitionInstance
				val scope = arg as DisposableEffectScope
				scope.onDispose { instance.onDisposed() }
			}

			20 -> {
				val serializer = captured as TripleSerializer<*, *, *>
				val builder = arg as ClassSerialDescriptorBuilder
				// Elements are declared in the fixed order first, second, third, and each reuses
				// the descriptor of the matching component serializer.
				builder.element("first", serializer.a.descriptor)
				builder.element("second", serializer.b.descriptor)
				builder.element("third", serializer.c.descriptor)
				Unit
			}

			21 -> {
				val group = captured as UnicodeFormat.OptionalGroup
				val builder = arg as DateTimeFormatBuilder
				// Appends the optional group's inner format to the builder through the helper
				// function a.
				a(builder, group.format)
				Unit
			}

			22 -> {
				val fragment = captured as UpgradeToAnnualFragment
				val data = arg as UpgradeToAnnualViewModel.SevenClubInfoData
				val currentSku = data.currentSKU
				// When there is no current SKU, none of the views are updated and they keep their
				// previous text.
				if (currentSku != null) {
					fragment.binding.currentPlanPrice.setText(BillingHelper.getPriceForSkuIdentifier(currentSku))
					// The annual price is shown per month by dividing the yearly SKU's price by
					// 12, while the current plan's yearly total multiplies the monthly price by
					// 12. The yearly SKU is looked up again for each of the three uses.
					fragment.binding.annualPlanPrice.setText(
						BillingHelper.getPriceForSkuIdentifierDividedBy(
							fragment.getUpgradeViewModel().getYearlySkuForMonthlySku(currentSku).sku, 12
						)
					)
					val percentDifference = BillingHelper.getPricePercentageDifferenceBetweenSKUs(
						fragment.getUpgradeViewModel().getYearlySkuForMonthlySku(currentSku).sku, currentSku
					)
					val subtitleText = fragment.binding.subtitleText
					// The percentage is truncated rather than rounded, so 16.7 is shown as 16.
					val percent = percentDifference.toInt()
					subtitleText.setText(fragment.getString(R.string.save_percent_when_upgrade, percent))
					fragment.binding.savePercentText.setText(fragment.getString(R.string.save_percent, percent))
					fragment.binding.currentPlanPerYear.setText(
						fragment.getString(
							R.string.yearly_total_cost,
							BillingHelper.getPriceForSkuIdentifierMultipliedBy(currentSku, 12)
						)
					)
					val annualPlanPerYear = fragment.binding.annualPlanPerYear
					annualPlanPerYear.setText(
						fragment.getString(
							R.string.billed_yearly,
							BillingHelper.getPriceForSkuIdentifier(
								fragment.getUpgradeViewModel().getYearlySkuForMonthlySku(currentSku).sku
							)
						)
					)
					val currentPlanTitle = fragment.binding.currentPlanTitle
					val context = fragment.requireContext()
					currentPlanTitle.setText(fragment.getSubscriptionPlanName(currentSku, context))
				}
				Unit
			}

			23 -> {
				val composition = captured as Composition
				val scope = arg as DisposableEffectScope
				scope.onDispose { composition.dispose() }
			}

			24 -> {
				(captured as ViewModelStoreProvider).clearKey(arg as Any)
				Unit
			}

			25 -> {
				val spec = captured as AnimationSpec<Float>
				val value = arg as WideNavigationRailValue
				// Builds a new rail state that starts at the given value and animates with the
				// captured spec.
				WideNavigationRailStateImpl(value, spec)
			}

			26 -> {
				val viewModel = captured as WorkoutCategoryDetailsViewModel
				val item = arg as WorkoutListItemModel
				// Forwards a tap on a list item to the view model using only the item's id.
				viewModel.onWorkoutClick(item.id)
				Unit
			}

			27 -> {
				val recyclerView = captured as RecyclerView
				val child = arg as View
				// Returns the view holder that belongs to the given child view, which must be a
				// child of the captured RecyclerView.
				recyclerView.getChildViewHolder(child)
			}

			28 -> {
				val fragment = captured as WorkoutCompleteRateWorkoutFragment
				val feedback = arg as RODifficultyFeedback
				fragment.showFeedbackSelection(feedback)
				Unit
			}

			else -> {
				val fragment = captured as WorkoutCompleteStreaksFragment
				val data = arg as WorkoutCompleteProgressViewModel.StreakData
				// First day shown in the five-day row
				val firstDay = if (data.day >= 3) data.day - 2 else 1
				val streak1Day = fragment.binding.streak1Day
				val streak1Flame = fragment.binding.streak1Flame
				fragment.bindStreak(streak1Day, streak1Flame, null, firstDay, data.day)
				val streak2Day = fragment.binding.streak2Day
				val streak2Flame = fragment.binding.streak2Flame
				fragment.bindStreak(streak2Day, streak2Flame, null, firstDay + 1, data.day)
				val streak3Day = fragment.binding.streak3Day
				val streak3Flame = fragment.binding.streak3Flame
				// Only the third slot receives the animated flame view, and that slot is the
				// current day whenever the day is 3 or more.
				fragment.bindStreak(streak3Day, streak3Flame, fragment.binding.streak3FlameAnimated, firstDay + 2, data.day)
				val streak4Day = fragment.binding.streak4Day
				val streak4Flame = fragment.binding.streak4Flame
				fragment.bindStreak(streak4Day, streak4Flame, null, firstDay + 3, data.day)
				val streak5Day = fragment.binding.streak5Day
				val streak5Flame = fragment.binding.streak5Flame
				fragment.bindStreak(streak5Day, streak5Flame, null, firstDay + 4, data.day)
				// Streaks of 30 days or more use the 30-day texts. Shorter streaks show the days
				// left until 30, so day 12 shows 18.
				if (data.day >= 30) {
					fragment.binding.streakDescriptionFirstLine.setText(
						fragment.getString(R.string.streak_desc_30_days_first_line, data.day)
					)
					fragment.binding.streakDescriptionSecondLine.setText(
						fragment.getString(R.string.streak_desc_30_days_second_line)
					)
				} else {
					fragment.binding.streakDescriptionFirstLine.setText(
						fragment.getString(R.string.streak_desc_7_days_first_line, data.day)
					)
					fragment.binding.streakDescriptionSecondLine.setText(
						fragment.getString(R.string.streak_desc_7_days_second_line, 30 - data.day)
					)
				}
				Unit
			}
		}
	}
}
