/*
 * Behaves as one of many small callbacks, with the variant byte choosing the behaviour. Each
 * branch casts its argument to the type it needs and does one of three things: it returns a
 * derived navigation value, it sets a field on a navigation builder and returns Unit, or it
 * returns a fade animation using a 700 ms tween. An argument of the wrong type makes the cast
 * throw ClassCastException. Variants that are not listed fall through to fadeOut.
 */
package unnamed

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.navigation3.ui.AnimatedSceneKey

class NavTransitionLambda(val variant: Byte) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            // Returns the base context only when the context is a ContextWrapper; any other
            // Context gives null.
            0.toByte() -> return (arg as android.content.Context).let { ctx ->
                if (ctx is android.content.ContextWrapper) ctx.baseContext else null
            }
            1.toByte() -> {
                val builder = arg as androidx.navigation.AnimBuilder
                builder.enter = 0
                builder.exit = 0
                return Unit
            }
            2.toByte() -> {
                val builder = arg as androidx.navigation.PopUpToBuilder
                builder.saveState = true
                return Unit
            }
            3.toByte() -> return Unit
            4.toByte() -> {
                val destination = arg as androidx.navigation.NavDestination
                // Returns the parent graph only when this destination is that graph's start
                // destination; it returns null otherwise, and also when there is no parent.
                return destination.parent?.let { if (it.startDestinationId == destination.id) it else null }
            }
            5.toByte() -> return (arg as androidx.navigation.NavDestination).id
            6.toByte() -> return Unit
            7.toByte() -> {
                val builder = arg as androidx.navigation.NavOptionsBuilder
                builder.restoreState = true
                return Unit
            }
            8.toByte() -> {
                val destination = arg as androidx.navigation.NavDestination
                val parent = destination.parent
                return parent?.let { if (it.startDestinationId == destination.id) it else null }
            }
            // Ignores the argument and creates a new view model on every call.
            9.toByte() -> return androidx.navigation.NavControllerViewModel()
            // Works the same as variant 0.
            10.toByte() -> return (arg as android.content.Context).let { ctx ->
                if (ctx is android.content.ContextWrapper) ctx.baseContext else null
            }
            // Uses a safe cast, so a non-Activity argument, including null, gives null.
            11.toByte() -> return arg as? android.app.Activity
            12.toByte() -> return (arg as androidx.navigation.NavDestination).parent
            13.toByte() -> return AnimatedSceneKey(arg as androidx.navigation3.scene.Scene<*>)
            // Both variants build the same cross-fade, with the fade-in and the fade-out each
            // lasting 700 ms.
            14.toByte(), 15.toByte() -> return ContentTransform(
                androidx.compose.animation.fadeIn(animationSpec = tween(700)),
                androidx.compose.animation.fadeOut(animationSpec = tween(700))
            )
            16.toByte() -> return Unit
            17.toByte() -> {
                val dest = arg as androidx.navigation.NavDestination
                val graph = if (dest is androidx.navigation.NavGraph) {
                    dest
                } else {
                    null
                }
                // Only a NavGraph resolves to its start node; a plain destination gives null.
                return graph?.findNode(graph.startDestinationId)
            }
            // Throws NullPointerException when the destination has no route.
            18.toByte(), 19.toByte() -> return (arg as androidx.navigation.NavDestination).route!!
            // These variants fade in, while 22, 24, 27 and any unlisted variant fade out.
            20.toByte(), 21.toByte(), 23.toByte(), 25.toByte(), 28.toByte() -> return androidx.compose.animation.fadeIn(
                animationSpec = tween(700)
            )
            22.toByte(), 24.toByte(), 27.toByte() -> return androidx.compose.animation.fadeOut(
                animationSpec = tween(700)
            )
            26.toByte() -> return (arg as androidx.navigation.NavBackStackEntry).id
            else -> return androidx.compose.animation.fadeOut(
                animationSpec = tween(700)
            )
        }
    }
}
