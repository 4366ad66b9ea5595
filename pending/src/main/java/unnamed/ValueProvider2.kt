/*
 * Works as a zero-argument function that picks one action by the kind byte and applies it to
 * target, so one class can stand in for many small callbacks. Each instance holds one fixed pair,
 * and every invoke re-reads target, so values read from it reflect its state at call time. Every
 * branch first casts target to a non-null type, so a null target or one of the wrong type for the
 * kind throws instead of returning. Some branches return a value read or built from target, while
 * others only act on it and return Unit or true.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DrawerState
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.adaptive.layout.ExtendedPaneScaffoldPaneScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.DerivedSize
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.CoroutineLiveData
import androidx.paging.DataSource
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitController
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.`ComposableSingletons$ComposeNavigationActivityKt`
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.fragment.duel.DuelsFragment
import com.zenveria.seven.ui.screens.customworkouts.CustomWorkoutsFragment
import java.security.cert.X509Certificate
import okhttp3.Handshake

// Produces one of several values from [target], selected by [kind].
class ValueProvider2(
    private val target: Any?,
    private val kind: Byte,
) : () -> Any? {

    /**
     * The return type is Any?, so the caller must know which kind it built the provider with in
     * order to cast the result to the right type.
     */
    override fun invoke(): Any? {
        // The byte is widened to Int, so a negative kind such as -1, like every value from 29 to
        // 127, falls through to the else branch.
        when (kind.toInt()) {
            0 -> {
                // A new iterator is created on each call, so repeated invocations start again from
                // the first element instead of sharing one position.
                return (target as Iterable<*>).iterator()
            }
            1 -> {
                (target as ClickableNode).onClick?.invoke()
                // True is returned even when onClick is null and nothing runs, so the result does
                // not show whether a click handler was present.
                return true
            }
            2 -> {
                // Kinds 2 to 6 pass the cast route or navigator to a static helper and return its
                // result unchanged. A route of any other AppRoute subtype fails the cast.
                return `ComposableSingletons$ComposeNavigationActivityKt`.workoutDetailsParameters(target as AppRoute.WorkoutDetails)
            }
            3 -> {
                return ComposeNavigationActivity.navigatorParameters(target as Navigator)
            }
            4 -> {
                return ComposeNavigationActivity.instructorDetailsParameters((target as AppRoute.InstructorDetails))
            }
            5 -> {
                return ComposeNavigationActivity.allWorkoutsParameters((target as AppRoute.AllWorkouts))
            }
            6 -> {
                return ComposeNavigationActivity.workoutCategoryParameters((target as AppRoute.WorkoutCategoryDetails))
            }
            7 -> {
                // Assumes the adapter's first child is a ComposeView, otherwise the cast throws. A
                // first child that is not a ViewRootForTest only skips the invalidation.
                val viewRootForTest = ((target as ComposeViewAdapter).getChildAt(0) as ComposeView)
                    .getChildAt(0) as? ViewRootForTest
                viewRootForTest?.invalidateDescendants()
                // Applies pending global snapshot changes so the invalidated views read current
                // state.
                Snapshot.sendApplyNotifications()
                // Unit is returned after both steps, and the notifications are sent even when no
                // ViewRootForTest was found.
                return Unit
            }
            8 -> {
                val context = target as ComposeViewContext
                // w is read again on each call, so a size set after the provider was built is used
                // on the next invocation.
                return when {
                    // A zero size falls back to calculating the window size, and any other size is
                    // converted with the view's density.
                    context.w == IntSize.Zero ->
                        androidx.compose.ui.platform.calculateWindowSize(context.a)

                    else -> DerivedSize.fromPxSize(
                        context.w,
                        Density(context.a.context),
                    )
                }
            }
            9 -> {
                // Each peer certificate is cast, so a non-X509 certificate throws
                // ClassCastException. An empty list maps to an empty list.
                val result = (target as Handshake).peerCertificates.map { it as X509Certificate }
                return result
            }
            10 -> {
                // The layout result is read at call time and returned unchanged.
                val result = (target as LegacyTextFieldState).layoutResult
                return result
            }
            11 -> {
                // Each call creates a new scroller position for the given orientation, so no
                // scroll state carries over between invocations.
                val result = TextFieldScrollerPosition(target as Orientation)
                return result
            }
            12 -> {
                (target as CoroutineLiveData<*>).m = null
                return Unit
            }
            13 -> {
                // Kinds 13 to 17 return Unit as soon as the runnable is queued, so a return from
                // invoke does not mean the callback has finished.
                val controller = target as CreateDigitalCredentialController
                // The callback runs on the controller's own executor, not on the calling thread.
                controller.executor.execute(CallbackRunnable(controller, 22.toByte()))
                return Unit
            }
            14 -> {
                val controller = target as CredentialProviderBeginSignInController
                // The same executor hand-off applies to kinds 15 and 17.
                controller.executor.execute(CallbackRunnable(controller, 23.toByte()))
                return Unit
            }
            15 -> {
                val controller = target as CredentialProviderCreatePasswordController
                controller.executor.execute(CallbackRunnable(controller, 24.toByte()))
                return Unit
            }
            16 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                // Uses CredentialCallbackRunnable rather than CallbackRunnable.
                controller.executor.execute(CredentialCallbackRunnable(controller, 0.toByte()))
                return Unit
            }
            17 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                controller.executor.execute(CallbackRunnable(controller, 25.toByte()))
                return Unit
            }
            18 -> {
                val result = (target as CursorAnchorInfoController).a()
                return result
            }
            // finish is skipped when the fragment has no attached activity, and Unit is returned
            // either way.
            19 -> {
                (target as CustomWorkoutsFragment).activity?.finish()
                return Unit
            }
            20 -> {
                // The flag is read on each call, so the same provider can report false now and
                // true after the data source is invalidated.
                val result = (target as DataSource<*, *>).isInvalid
                return result
            }
            21 -> {
                val result = (target as DatePickerColors).y
                return result
            }
            22 -> {
                // The motion progress is read at call time, so each invocation returns the latest
                // value.
                val result = (target as ExtendedPaneScaffoldPaneScope<*, *>).motionProgress
                return result
            }
            23 -> {
                (target as TextContextMenuSession).close()
                return Unit
            }
            24 -> {
                // Without a scroll behavior or state, the fraction is 0f.
                val result = ((target as TwoRowsTopAppBarOverrideScope).scrollBehavior?.state?.collapsedFraction ?: 0f)
                return result
            }
            25 -> {
                val result = (target as HeaderScrollBehaviorHolder).scrollBehavior
                return result
            }
            26 -> {
                // A new callback object bound to this painter is built on every call, so two
                // invocations never return the same instance.
                val result = `DrawablePainter$callback$2$1`(target as DrawablePainter)
                return result
            }
            27 -> {
                val state = target as DrawerState
                // The Dp is converted to pixels only once density has been set on the state.
                val result =
                    state.density?.run { NavigationDrawerKt.a.toPx() }
                        ?: run { MessageErrors.raise("The density on DrawerState (", state, ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?")
                            // If MessageErrors.raise returns instead of throwing, this branch
                            // yields null rather than a pixel value.
                            null}
                return result
            }
            28 -> {
                // The whole result comes from DuelsFragment.provideValue, and the fragment is only
                // cast here.
                val result = DuelsFragment.provideValue(target as DuelsFragment)
                return result
            }
            else -> {
                // Every kind outside 0–28 is handled as this backend.
                val backend = target as ExtensionEmbeddingBackend
                // Every path returns a SplitSupportStatus. For example, b null gives
                // SPLIT_UNAVAILABLE on any SDK, while a non-null b on SDK 30, which is below S at
                // 31, gives SPLIT_AVAILABLE without calling the helper.
                return when {
                    // A null b always gives SPLIT_UNAVAILABLE.
                    backend.b != null -> {
                        // From Android S the status comes from androidx.window.embedding.c.a.
                        // Below S a non-null b is reported as available.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Here b is only checked for null, and a is the value passed on.
                            androidx.window.embedding.c.a(backend.a)
                        } else {
                            SplitController.SplitSupportStatus.SPLIT_AVAILABLE
                        }
                    }
                    else -> SplitController.SplitSupportStatus.SPLIT_UNAVAILABLE
                }
            }
        }
    }
}
