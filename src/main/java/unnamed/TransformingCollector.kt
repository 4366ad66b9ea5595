package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Acumula el estado con la transformación y emite el valor acumulado aguas abajo.
class TransformingCollector(
    val ref: Ref.ObjectRef<Any?>,
    val transform: suspend Any?.(Any?) -> Any?,
    val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        // The value is stored before emitting so the next one folds onto it. For example, summing
        // 1 and 2 emits 1, then 3.
        ref.element = transform.invoke(ref.element, p1)
        collector.emit(ref.element)
    }
}
