/*
 * Re-invokes a context menu area composable when it restarts, holding its selection manager,
 * content and original change flags. Kind 0 calls the common version, and any other kind calls the
 * Android version.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuAreaContent implements Function2 {
    public final byte kind;
    public final SelectionManager selectionManager;
    public final Function2 content;
    public final int changed;

    public ContextMenuAreaContent(SelectionManager selectionManager, Function2 content, int changed, byte kind) {
        this.kind = kind;
        this.selectionManager = selectionManager;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the lowest flag bit, which makes the restarted call run instead
                // of skip. For example, changed = 0 becomes 1 before updateChangedFlags adjusts
                // it.
                CommonContextMenuAreaKt.CommonContextMenuArea(this.selectionManager, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ContextMenu_androidKt.ContextMenuArea(this.selectionManager, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
