/*
 * Holds one process-wide MutableStateFlow that starts as null, shared by all readers and writers
 * through the static field.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlowHolder {
    public static final StateFlowHolder INSTANCE = new StateFlowHolder();
    public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}
