/*
 * Serves two callbacks for a TextLinkScope, picked by kind: kind 0 handles a new text layout, any
 * other kind registers the style-change callback and returns a dispose handle for it.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextLinkScope$StyleAnnotation$lambda$0$0$$inlined$onDispose$1;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLinkStyleCallback implements Function1 {
    public final byte kind;
    public final Function1 $onControlledStylesChanged;
    public final TextLinkScope this$0;

    public TextLinkStyleCallback(TextLinkScope textLinkScope, Function1 function1, byte b) {
        this.kind = b;
        this.this$0 = textLinkScope;
        this.$onControlledStylesChanged = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Function1 function1 = this.$onControlledStylesChanged;
        TextLinkScope textLinkScope = this.this$0;
        switch (b) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                // Scope and callback may each be null and are then skipped; the scope receives the
                // layout before the callback does.
                if (textLinkScope != null) {
                    textLinkScope.setTextLayoutResult(textLayoutResult);
                }
                if (function1 != null) {
                    function1.invoke(textLayoutResult);
                }
                return Unit.INSTANCE;
            default:
                // Adds the callback to the scope's d, then returns an object built from the same
                // scope and callback for later disposal.
                textLinkScope.d.add(function1);
                return new TextLinkScope$StyleAnnotation$lambda$0$0$$inlined$onDispose$1(textLinkScope, function1);
        }
    }
}
