package com.zenveria.seven.legacy.ui.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects one-off events (navigation, toasts, dialogs) from this flow while the lifecycle owner is
 * at least started, and hands each one to effectHandler once. Collection runs on the main
 * dispatcher, immediate, so no event is lost between emission and handling; a new handler does not
 * restart the collection.
 */
@Composable
@JvmName("collectSingleEvents")
fun <T> Flow<T>.SingleEventEffect(effectHandler: suspend (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentHandler by rememberUpdatedState(effectHandler)
    LaunchedEffect(this, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                this@SingleEventEffect.collect { currentHandler(it) }
            }
        }
    }
}

/**
 * Same as [Flow.SingleEventEffect], with the flow passed as an argument.
 */
@Composable
fun <T> SingleEventEffect(sideEffect: Flow<T>, effectHandler: suspend (T) -> Unit) {
    sideEffect.SingleEventEffect(effectHandler)
}
