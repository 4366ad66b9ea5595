/*
 * Function object that returns the ConnectivityChecker that Coil's ConnectivityChecker(context)
 * gives for the passed Context.
 */
package unnamed

import android.content.Context
import coil3.network.ConnectivityChecker

object ConnectivityCheckerFunctionRef : (Context) -> ConnectivityChecker {
    override fun invoke(
        context: Context
    ) : ConnectivityChecker {
        return ConnectivityChecker(
            context,
        )
    }
}
