/*
 * Pairs an entry class with key, metadata and composable content functions for its entries.
 */
package unnamed

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass

public data class EntryClassProvider<T : Any>(
    val clazz: KClass<T>,
    val clazzContentKey: (entry: Any) -> Any?,
    val metadata: (entry: Any) -> Map<String, Any>,
    val content: @Composable (entry: T) -> Unit,
)
