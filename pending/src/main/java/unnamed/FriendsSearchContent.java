/*
 * Replays the friends screen's profile search section with stored arguments when invoked as a
 * Function2 with a Composer. The modifier, search state, item list, content lambda and action
 * callback are captured at construction and passed back in the same order, together with the
 * stored changed flags with bit 0 set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.screens.friends.FriendsScreenKt;
import com.zenveria.seven.legacy.ui.screens.friends.SearchScreenState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FriendsSearchContent implements Function2 {

    /**
     * Chooses a switch branch, but kind 0 and every other value make the same profileSearchSection
     * call with the same arguments, so its value does not change what is rendered.
     */
    public final byte kind;
    public final Modifier modifier;
    public final SearchScreenState state;
    public final List items;
    public final Function2 content;
    public final Function1 onAction;
    public final int $changed;

    public FriendsSearchContent(Modifier modifier, SearchScreenState state, List items, Function2 content, Function1 onAction, int $changed, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.content = content;
        this.onAction = onAction;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) composerObject;
                // For example, a stored $changed of 4 becomes 5 before updateChangedFlags
                // processes it.
                final int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                FriendsScreenKt.profileSearchSection(
                        modifier,
                        state,
                        items,
                        content,
                        onAction,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) composerObject;
                final int $force = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                FriendsScreenKt.profileSearchSection(
                        modifier,
                        state,
                        items,
                        content,
                        onAction,
                        $composer,
                        $force
                );
                return Unit.INSTANCE;
            }
        }
    }
}
