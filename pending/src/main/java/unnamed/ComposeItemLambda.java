/*
 * A two-argument function that replays one captured composable call when invoked with a Composer
 * and an Integer. It keeps a color, a content object, a callback and change flags from
 * construction. Kind 0 treats them as typography tokens and a Function2 and calls ListItemKt.b.
 * Any other kind treats them as a Shape and a Function0 and calls NavigationItemKt.b. Both paths
 * return Unit.
 */
package unnamed;

import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeItemLambda implements Function2 {
    /**
     * Chooses the branch in invoke; only 0 selects the ListItemKt path.
     */
    public final byte kind;
    public final long colorValue;
    public final Object content;
    public final Function callback;
    /**
     * Change flags captured at construction; invoke forwards these rather than anything taken from
     * its Integer argument.
     */
    public final int flags;

    public ComposeItemLambda(long colorValue, Object content, Function callback, int flags, byte kind) {
        this.kind = kind;
        this.colorValue = colorValue;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        int flags = this.flags;
        Function callback = this.callback;
        Object content = this.content;
        switch (kind) {
            case 0:
                {
                    TypographyKeyTokens tokens = (TypographyKeyTokens) content;
                    Function2 function = (Function2) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    float listItemConstant = ListItemKt.a;
                    // ORing in 1 sets the lowest bit before updateChangedFlags, so stored flags of
                    // 6 go in as 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ListItemKt.b(colorValue, tokens, function, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Shape shape = (Shape) content;
                    Function0 function = (Function0) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    float navigationItemConstant = NavigationItemKt.a;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    NavigationItemKt.b(colorValue, shape, function, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
