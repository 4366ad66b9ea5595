/*
 * Replays provider.ContextMenu with the captured function and change mask when invoked with a
 * Composer. Both kind branches make the same call, so the kind byte does not change the result.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuLambda implements Function2 {
    public final byte kind;
    public final BasicTextContextMenuProvider provider;
    public final Function0 function;
    /**
     * Captured change mask; invoke sets its lowest bit before updateChangedFlags, so a captured 2
     * goes in as 3.
     */
    public final int flags;

    public ContextMenuLambda(BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0, int flags, byte b) {
        this.kind = b;
        this.provider = basicTextContextMenuProvider;
        this.function = function0;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        byte b = this.kind;
        int flags = this.flags;
        Function0 function0 = this.function;
        BasicTextContextMenuProvider basicTextContextMenuProvider = this.provider;
        ((Integer) changedArg).intValue();
        switch (b) {
            case 0:
                basicTextContextMenuProvider.ContextMenu(function0, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                basicTextContextMenuProvider.ContextMenu(function0, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
