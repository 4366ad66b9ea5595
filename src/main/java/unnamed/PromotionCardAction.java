/*
 * Zero-argument function that passes the captured card type to the captured callback and returns
 * Unit. Type 0 and every other type take the same path, so type does not change the result.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromotionCardAction implements Function0 {
    public final byte type;

    public final Function1 callback;

    public final PromotionCardType cardType;

    public PromotionCardAction(Function1 function1, PromotionCardType promotionCardType, byte b) {
        this.type = b;
        this.callback = function1;
        this.cardType = promotionCardType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Whatever the callback returns is discarded.
                this.callback.invoke(this.cardType);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.cardType);
                return Unit.INSTANCE;
        }
    }
}
