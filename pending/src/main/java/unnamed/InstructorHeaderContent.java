/*
 * Compose content lambda whose byte kind, fixed at construction along with the instructor, selects
 * one of two bodies. Kind 0 draws the instructor's icon resource as a 152 dp square inside a
 * BoxWithConstraints scope. Any other kind shows the instructor's name as Text inside an
 * AnimatedVisibility scope. Both bodies follow the same Compose pattern: work out the change
 * flags, let the composer skip the body when nothing requires it, and bracket the body with trace
 * events only while tracing is active.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.zenveria.seven.legacy.model.instructor.Instructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class InstructorHeaderContent implements Function3 {
    public final byte kind;
    public final Instructor instructor;

    public InstructorHeaderContent(Instructor instructor, byte b) {
        this.kind = b;
        this.instructor = instructor;
    }

    /**
     * The three untyped arguments are the receiver scope, the Composer and the packed change
     * flags, cast according to kind; passing another scope type for a kind throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                BoxScope BoxWithConstraints = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When bits 2 and 4 are both clear, the caller did not say whether the scope
                // changed, so the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(BoxWithConstraints) ? 4 : 2;
                }
                // The body is skipped only when the bits under mask 19 read exactly 18 (16 plus 2
                // for an unchanged scope, with the low bit clear); the low bit is passed as the
                // second argument.
                if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(889024511, intValue, -1, "com.zenveria.seven.legacy.ui.screens.instructordetails.component.InstructorHeader.<anonymous>.<anonymous>.<anonymous> (InstructorHeader.kt:90)");
                    }
                    float f = 152;
                    // The size modifier is aligned to the bottom centre of the box, and
                    // ContentScale crop fills the whole square, trimming the icon instead of
                    // letterboxing it.
                    ImageKt.Image(PainterResources_androidKt.painterResource(this.instructor.getIconResId(), composer, 0), null, BoxWithConstraints.align(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(f)), Alignment.Companion.getBottomCenter()), null, ContentScale.Companion.getCrop(), 0.0f, null, composer, Painter.$stable | 0x6030, 104);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // No change check is made for this scope; only the mask-17 bits decide, and a
                // reading of 16 lets the composer skip.
                if (!composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1912835366, intValue2, -1, "com.zenveria.seven.legacy.ui.screens.instructordetails.component.InstructorHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstructorHeader.kt:107)");
                    }
                    TextKt.Text_Nvy7gAk(this.instructor.getName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
