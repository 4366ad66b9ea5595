/*
 * Context-menu item handler that runs the action on the given TextContextMenuSession and then
 * closes the session unless closeCondition returns false; both id branches behave the same.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionCloseAction implements Function1 {
    public final byte id;
    public final Function0 action;
    public final Function0 closeCondition;

    public SessionCloseAction(Function0 action, Function0 closeCondition, byte id) {
        this.id = id;
        this.action = action;
        this.closeCondition = closeCondition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean z = true;
        Function0 action = this.action;
        Function0 closeCondition = this.closeCondition;
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
        switch (this.id) {
            case 0:
                // The action runs before the condition is read, so the condition sees the action's
                // effects.
                action.invoke();
                // Without a condition the session is always closed
                if (closeCondition != null ? ((Boolean) closeCondition.invoke()).booleanValue() : z) {
                    textContextMenuSession.close();
                }
                return Unit.INSTANCE;
            default:
                action.invoke();
                if (closeCondition != null ? ((Boolean) closeCondition.invoke()).booleanValue() : z) {
                    textContextMenuSession.close();
                }
                return Unit.INSTANCE;
        }
    }
}
