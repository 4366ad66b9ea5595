/*
 * Builds or triggers one activity-bound object, chosen by variant, and returns it untyped. Variant
 * 0 reports the activity as fully drawn. Variant 2 creates a navigation input. Variant 3 builds a
 * saved-state view model factory. Variant 4 builds a back-press dispatcher. Variants 5 and up, and
 * negative values, create Koin activity scopes.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigationevent.DirectNavigationEventInput
import org.koin.androidx.scope.createActivityRetainedScope
import org.koin.androidx.scope.createActivityScope

class ComponentActivityProvider(
    val activity: ComponentActivity,
    val variant: Byte,
) : () -> Any {
    override fun invoke(): Any =
        when (variant.toInt()) {
            0 -> {
                // reportFullyDrawn returns Unit, so this branch yields Unit as its result.
                activity.reportFullyDrawn()
            }

            1 -> {
                ComponentActivity.e(activity)
            }

            2 -> {
                val input = DirectNavigationEventInput()
                // The input is registered with the activity's dispatcher before it is handed back.
                activity.navigationEventDispatcher.addInput(input)
                input
            }

            3 -> {
                // With no intent or no extras, the factory gets null default arguments.
                SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            }

            4 -> {
                val dispatcher = OnBackPressedDispatcher(BackPressedCallback(activity, 1.toByte()))
                // Below API 33 the dispatcher is returned without either hookup.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Off the main thread, the hookup is posted to the main looper. On it, a
                    // lifecycle observer is added directly.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(
                            ActivityBackPressRunnable(
                                activity,
                                dispatcher,
                                20.toByte(),
                            ),
                        )
                    } else {
                        activity.lifecycle.addObserver(
                            BackPressedLifecycleObserver(
                                dispatcher,
                                activity,
                                0.toByte(),
                            ),
                        )
                    }
                }
                dispatcher
            }

            5 -> {
                activity.createActivityScope()
            }

            else -> {
                activity.createActivityRetainedScope()
            }
        }
}
