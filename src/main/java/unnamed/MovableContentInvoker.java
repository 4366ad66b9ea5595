/*
 * Implements the composable lambda that movable content is invoked through. It takes three
 * parameters plus the Composer and changed bitmask and works out which parameters changed. It then
 * either skips or inserts the stored MovableContent with the three values packed in a Triple. Kind
 * 0 and every other kind run the same logic and differ only in the trace key and label they
 * report.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MovableContent;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class MovableContentInvoker implements Function5 {
    public final byte kind;
    public final MovableContent content;

    public MovableContentInvoker(MovableContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object pair1, Object pair2, Object pair3, Object composer, Object changed) {
        int i;
        switch (this.kind) {
            case 0:
                Composer c = (Composer) composer;
                int flags = ((Number) changed).intValue();
                // Each parameter owns a bit group (6/8 for the first, 48/64 second, 384/512
                // third). If its low pair is 0 it is compared by equality, or by instance when the
                // 8/64/512 bit is set, and marked 4/32/256 if changed or 2/16/128 if not; for
                // example, flags 0 with pair1 changed gives 4.
                if ((flags & 6) == 0) {
                    i = flags | (((flags & 8) == 0 ? c.changed(pair1) : c.changedInstance(pair1)) ? 4 : 2);
                } else {
                    i = flags;
                }
                if ((flags & 48) == 0) {
                    i |= ((flags & 64) == 0 ? c.changed(pair2) : c.changedInstance(pair2)) ? 32 : 16;
                }
                if ((flags & 384) == 0) {
                    i |= ((flags & 512) == 0 ? c.changed(pair3) : c.changedInstance(pair3)) ? 256 : 128;
                }
                int dirty = i;
                // 1171 masks the "unchanged" bits 2, 16 and 128, bit 1024 and the force bit 1. The
                // first argument is false only for an exact 1170, so dirty 1170 may skip while
                // 1171 or 146 executes.
                if (!c.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
                    c.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1477386365, dirty, -1, "androidx.compose.runtime.movableContentOf.<anonymous> (MovableContent.kt:115)");
                    }
                    // The Triple keeps the parameter order pair1, pair2, pair3 that the inserted
                    // content receives.
                    c.insertMovableContent(this.content, new Triple(pair1, pair2, pair3));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here with identical change tracking under the
            // receiver-variant trace label.
            default:
                Composer receiverComposer = (Composer) composer;
                int receiverFlags = ((Number) changed).intValue();
                if ((receiverFlags & 6) == 0) {
                    i = receiverFlags | (((receiverFlags & 8) == 0 ? receiverComposer.changed(pair1) : receiverComposer.changedInstance(pair1)) ? 4 : 2);
                } else {
                    i = receiverFlags;
                }
                if ((receiverFlags & 48) == 0) {
                    i |= ((receiverFlags & 64) == 0 ? receiverComposer.changed(pair2) : receiverComposer.changedInstance(pair2)) ? 32 : 16;
                }
                if ((receiverFlags & 384) == 0) {
                    i |= ((receiverFlags & 512) == 0 ? receiverComposer.changed(pair3) : receiverComposer.changedInstance(pair3)) ? 256 : 128;
                }
                int receiverDirty = i;
                if (!receiverComposer.shouldExecute((receiverDirty & 1171) != 1170, receiverDirty & 1)) {
                    receiverComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2121535275, receiverDirty, -1, "androidx.compose.runtime.movableContentWithReceiverOf.<anonymous> (MovableContent.kt:222)");
                    }
                    receiverComposer.insertMovableContent(this.content, new Triple(pair1, pair2, pair3));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
