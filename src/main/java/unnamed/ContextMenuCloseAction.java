/*
 * No-argument callback that closes a captured ContextMenuState through ContextMenuStateKt.close.
 * The three variant cases run the same close call, so the variant byte leaves the behavior
 * unchanged. Each case returns Unit.INSTANCE as Function0 requires.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.contextmenu.ContextMenuStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextMenuCloseAction implements Function0 {
    public final byte variant;
    public final ContextMenuState state;

    public ContextMenuCloseAction(ContextMenuState contextMenuState, byte b) {
        this.variant = b;
        this.state = contextMenuState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ContextMenuStateKt.close(this.state);
                return Unit.INSTANCE;
            case 1:
                ContextMenuStateKt.close(this.state);
                return Unit.INSTANCE;
            default:
                ContextMenuStateKt.close(this.state);
                return Unit.INSTANCE;
        }
    }
}
