/*
 * Runs a window's recomposer until it stops. It first gives the holder in the ref a coroutine
 * scope on the recomposer's effect context and afterwards detaches the lifecycle observer.
 */
package unnamed

import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private suspend fun runWindowRecomposerLifecycleJob(rootView2Ref: Ref.ObjectRef<FloatStateHolder>, recomposer: Recomposer, lifecycleOwner: LifecycleOwner, lifecycleObserver: LifecycleEventObserver) {
    val lcs = rootView2Ref.element;

    // The ref may hold null, and then no scope is assigned but recomposition still runs.
    if (lcs != null){
        lcs.coroutineScope = CoroutineScope(recomposer.effectCoroutineContext);
    };

    // The observer is removed once recomposition ends, also on failure
    try {
        recomposer.runRecomposeAndApplyChanges();
    } finally {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver);
    }
}
