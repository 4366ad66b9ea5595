/*
 * Serves two roles, chosen by the mode byte. In mode 0 it is box content that draws the captured
 * painter, cropped and bottom-centered, at a height of 218 dp plus the stored dimension. Any other
 * mode is a measure block for a slider part. It measures the single child with the incoming
 * constraints, sizes the layout to that child, and exposes the slider corner-size alignment line.
 * The subject field holds the painter in the first role and the slider state in the second.
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ModeSwitchedLambda implements Function3 {
    public final byte mode;
    public final float dimension;
    public final Object subject;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte mode = this.mode;
        int i = 2;
        Object subject = this.subject;
        float dimension = this.dimension;
        switch (mode) {
            case 0:
                Painter painter = (Painter) subject;
                BoxScope boxScope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                boxScope.getClass();
                // When bits 1 and 2 of the flags are both clear, the caller did not say whether
                // boxScope changed. The code then asks the composer and ORs in 4 if it changed or
                // 2 if it did not.
                if ((intValue & 6) == 0) {
                    if (composer.changed(boxScope)) {
                        i = 4;
                    }
                    intValue |= i;
                }
                // The body may be skipped only when the masked bits equal 18: boxScope reported
                // unchanged (2), bit 16 set, and the low bit clear. Otherwise the image is
                // composed again.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1230700127, intValue, -1, "com.zenveria.seven.legacy.ui.compose.components.topbar.header.SevenHeaderImageTopAppBar.<anonymous>.<anonymous> (SevenHeaderImageTopAppBar.kt:50)");
                    }
                    // The height is 218 dp plus the dimension. For example, a dimension of 24 dp
                    // gives a 242 dp tall image.
                    ImageKt.Image(painter, null, boxScope.align(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(Dp.constructor_impl(218.0f) + dimension)), Alignment.Companion.getBottomCenter()), null, ContentScale.Companion.getCrop(), 0.0f, null, composer, Painter.$stable | 0x6030, 104);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                SliderState sliderState = (SliderState) subject;
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
                // The child is measured with the incoming constraints unchanged, so the layout
                // takes exactly the child's size.
                Placeable placeable = measurable.measure_BRTryo0(constraints.unbox_impl());
                // With an unspecified dimension, the alignment line is half the child's cross
                // size. A vertical slider uses half the width, and other orientations use half the
                // height; for example, a child height of 20 px gives 10. A specified dimension is
                // rounded to pixels instead, so 4 dp at density 2 gives 8.
                return measureScope.layout(placeable.getWidth(), placeable.getHeight(), MapFactory.mapOf(TuplesKt.to(SliderKt.getCornerSizeAlignmentLine(), Integer.valueOf(Dp.equals_impl0(dimension, Dp.Companion.getUnspecified_D9Ej5fM()) ? sliderState.getOrientation$material3() == Orientation.Vertical ? placeable.getWidth() / 2 : placeable.getHeight() / 2 : measureScope.roundToPx_0680j_4(dimension)))), new PlaceableLayoutLambda(placeable, (byte) 26));
        }
    }

    public ModeSwitchedLambda(float dimension, Object subject, byte mode) {
        this.mode = mode;
        this.dimension = dimension;
        this.subject = subject;
    }
}
