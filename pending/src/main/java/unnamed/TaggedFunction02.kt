/*
 * Packs many unrelated zero-argument actions into one class, and kind picks which cast applies to
 * target and what runs on it. Some branches return a value, such as a time reading, an iterator or
 * the target itself. Others trigger a side effect such as dismissing a dialog, navigating back or
 * toggling state, and return Unit.
 */
package unnamed

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.activity.result.`ActivityResultCallerLauncher$resultContract$2$1`
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ClockDialNode
import androidx.compose.ui.draw.BlockDropShadowNode
import androidx.compose.ui.draw.BlockInnerShadowNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireGraphicsContext
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidTextToolbar
import androidx.compose.ui.platform.PlatformTextInputInterceptor
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.room.coroutines.b
import androidx.sqlite.driver.AndroidSQLiteConnection
import coil3.decode.BitmapFactoryDecoder
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.calendar.CalendarFragment
import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TaggedFunction02(val target: Any, val kind: Byte) : Function0<Any> {
    /**
     * Each branch casts target to its own type, so a kind paired with a target of another type
     * throws ClassCastException; kinds run from 0 to 28, and any other byte, including negatives,
     * falls to the ClockDialNode branch.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> (target as AbstractLongTimeSource).read()
        1 -> with (target as ActivityMovedBottomSheetDialog) {
            // The result is posted under resultKey with an empty bundle before the dialog is
            // dismissed; a missing dialog only skips the dismiss.
            setFragmentResult(ActivityMovedBottomSheetDialog.resultKey, bundleOf())
            dialog?.dismiss()
            Unit
        }
        2 -> `ActivityResultCallerLauncher$resultContract$2$1`(target as ActivityResultCallerLauncher)
        3 -> AllWorkoutsFragmentLegacy.onSevenClubClick(target as AllWorkoutsFragmentLegacy)
        4 -> {
            (target as BaseActivity?)?.let {
                PaymentScreenStarter.openPaymentScreen(it, Referrer.WORKOUTS_ALL_LIST)
            }
            Unit
        }
        // Returns the current element of the shared boolean ref, read at call time.
        5 -> (target as Ref.BooleanRef).element
        6 -> (target as AndroidPlatformTextInputSession).i.cancel()
        7 -> with ((target as AndroidRippleIndicationInstance).p) { value = !value }
        8 -> (target as AndroidRippleNode).invalidateDraw()
        9 -> (target as AndroidSQLiteDriverConnectionPool).let { it.e.open(it.h) as AndroidSQLiteConnection }.let(::b)
        10 -> (target as TextContextMenuDataProvider).data()
        11 -> with (target as AndroidTextToolbar) {
            b = null
        }
        12 -> with (target as ArenaCompletedFragment) {
            // Kinds 12 and 13 behave the same for their two fragment types, sending a back press
            // to the base activity.
            getBaseActivity().onBackPressed()
        }
        13 -> with (target as ArenaLostFragment) {
            getBaseActivity().onBackPressed()
        }
        // Kinds 14 to 18 return an iterator over the primitive or object array held in target.
        14 -> (target as DoubleArray).iterator()
        15 -> (target as CharArray).iterator()
        16 -> (target as FloatArray).iterator()
        17 -> (target as BooleanArray).iterator()
        18 -> (target as Array<*>).iterator()
        // Kinds 19 and 24 hand back target itself, checked only by the cast.
        19 -> (target as AnnotatedString)
        20 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
        21 -> with (target as BlockDropShadowNode) {
            z(this@with)
        }
        22 -> with (target as BlockInnerShadowNode) {
            z(this@with)
        }
        23 -> with (target as BottomSheetScaffoldState) {
            bottomSheetState.requireOffset()
        }
        24 -> target as Rect
        25 -> BrowsableBaseFragment.navigateBack(target as BrowsableBaseFragment)
        26 -> with (target as GraphicsContextNode) {
            // Lazily create the holder and attach the node's graphics context once
            var holder = contextHolder
            if (holder == null) {
                holder = GraphicsContextHolder()
                contextHolder = holder
            }
            // The holder is reset before a new context is stored, and this runs only while the
            // holder has no context, so a holder that is already attached keeps its context.
            if (holder.graphicsContext == null) {
                val context: GraphicsContext = requireGraphicsContext()
                holder.reset()
                holder.graphicsContext = context
            }
            holder
        }
        27 -> CalendarFragment.provideValue(target as CalendarFragment)
        // Unwraps the interceptor value and casts it, throwing if it is not a
        // PlatformTextInputInterceptor.
        28 -> (target as InterceptorHolder).interceptor.value as PlatformTextInputInterceptor
        else -> with (target as ClockDialNode) {
            // Launches on the node's coroutineScope without waiting and returns Unit at once.
            coroutineScope.launch(block = androidx.compose.material3.c(this@with, null))
            Unit
        }
    }
}
