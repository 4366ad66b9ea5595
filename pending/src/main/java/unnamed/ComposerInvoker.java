/*
 * Wraps a GapComposer as a Kotlin Function0 whose invoke returns composer.f(); the kind byte is
 * kept, but kind 0 and every other value reach that same call.
 */
package unnamed;

import androidx.compose.runtime.GapComposer;

import kotlin.jvm.functions.Function0;

public final class ComposerInvoker implements Function0 {

    public final byte kind;
    public final GapComposer composer;

    public ComposerInvoker(GapComposer composer, byte kind) {
        this.kind = kind;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return composer.f();
            default:
                return composer.f();
        }
    }
}
