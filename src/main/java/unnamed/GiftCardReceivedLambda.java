/*
 * Two nested composable bodies for the gift card received screen share one fragment and one UI
 * state. Kind 0 wraps the content in SevenTheme. Its content is a remembered composable lambda
 * built from a new instance of this class with kind 1. Kind 1 calls the fragment's
 * GiftCardReceivedScreen with the stored state. Both start trace sections only while a trace is
 * running, and skip their group when Compose reports no work is needed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedUiState;
import com.zenveria.seven.ui.compose.theme.ComposeThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftCardReceivedLambda implements Function2 {
    public final byte id;
    public final GiftCardReceivedFragment fragment;
    public final GiftCardReceivedUiState uiState;

    public GiftCardReceivedLambda(GiftCardReceivedFragment giftCardReceivedFragment, GiftCardReceivedUiState giftCardReceivedUiState, byte kind) {
        this.id = kind;
        this.fragment = giftCardReceivedFragment;
        this.uiState = giftCardReceivedUiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GiftCardReceivedUiState giftCardReceivedUiState = this.uiState;
        GiftCardReceivedFragment giftCardReceivedFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        // Unboxing the changed flags throws if the argument is null or not an Integer.
        int intValue = (Integer) changedArg;
        switch (this.id) {
            case 0:
                // Runs when the low two bits are not 2, or when bit 1 is set. For example, flags 2
                // skip to the group end, while flags 3 or 0 run the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1052294778, intValue, -1, "com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GiftCardReceivedFragment.kt:56)");
                    }
                    // Defaults mask 3 (0b11) makes SevenTheme use defaults for its two null
                    // arguments. 384 is 3 << 7, the flag slot of the third parameter, which is
                    // the content lambda. The remember key 1853390790 matches the trace key used
                    // in kind 1.
                    ComposeThemeKt.SevenTheme(null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1853390790, true, new GiftCardReceivedLambda(giftCardReceivedFragment, giftCardReceivedUiState, (byte) 1), composer, 54), composer, 384, 3);
                    // traceEventEnd is called only while tracing, pairing with the start above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping tells the composer to keep what this group emitted before.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1853390790, intValue, -1, "com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GiftCardReceivedFragment.kt:57)");
                    }
                    // Passes 0 as the changed flags, so the screen gets no stability hints about
                    // uiState and decides for itself whether to skip.
                    giftCardReceivedFragment.GiftCardReceivedScreen(giftCardReceivedUiState, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
