/*
 * Supplies the animation spec for a tab's Boolean transition: a segment going from false to true
 * gets the DefaultEffects motion spec, and every other segment gets FastEffects. The work sits in
 * a replace group, with each branch in its own inner group, so the composer keeps their slots
 * apart when the branch taken changes.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.material3.MotionSchemeKt;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

public final class TabTransitionSpec implements Function3 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final TabTransitionSpec INSTANCE = new TabTransitionSpec();

    @Override
    public Object invoke(Object seg, Object c, Object changed) {
        Transition.Segment segment = (Transition.Segment) seg;
        Composer composer = (Composer) c;
        int changedFlags = ((Number) changed).intValue();
        composer.startReplaceGroup(0x3f19b444);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(0x3f19b444, changedFlags, -1, "androidx.compose.material3.TabTransition.<anonymous> (Tab.kt:280)");
        }
        FiniteAnimationSpec spec;
        if (segment.isTransitioningTo(Boolean.FALSE, Boolean.TRUE)) {
            composer.startReplaceGroup(0x10398cab);
            spec = MotionSchemeKt.value(MotionSchemeKeyTokens.DefaultEffects, composer, 6);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(0x103b614d);
            spec = MotionSchemeKt.value(MotionSchemeKeyTokens.FastEffects, composer, 6);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group opened at the start; each group start needs a matching end, in
        // order.
        composer.endReplaceGroup();
        return spec;
    }
}
