/*
 * Holds two callbacks bound to one VectorComponent, chosen by the mode byte. One reacts to a
 * change in the vector tree: it ignores which node changed, sets the component's d to true and
 * calls its f. The other draws the component's root group into a DrawScope, scaled by the
 * component's k and l factors.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.GroupComponent;
import androidx.compose.ui.graphics.vector.VNode;
import androidx.compose.ui.graphics.vector.VectorComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VectorComponentAction implements Function1 {
    public final byte mode;
    public final VectorComponent component;

    public VectorComponentAction(VectorComponent component, byte mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                VNode node = (VNode) obj;
                this.component.d = true;
                this.component.f.invoke();
                return Unit.INSTANCE;
            default:
                // Drawing path: the canvas state and draw size are saved, a scale is applied, the
                // group draws itself, and the finally block restores both, even if drawing throws.
                DrawScope drawScope = (DrawScope) obj;
                VectorComponent vectorComponent = this.component;
                GroupComponent groupComponent = vectorComponent.b;
                float scaleX = vectorComponent.k;
                float scaleY = vectorComponent.l;
                // A zero pivot scales about the top-left corner. With scaleX 2 and scaleY 0.5, a
                // point drawn at (10, 20) lands at (20, 10).
                long pivot = Offset.Companion.getZero_F1C5BW0();
                DrawContext drawContext = drawScope.getDrawContext();
                // The size is captured before the transform so it can be put back afterwards. The
                // save call must come before the try so that the restore in finally always has a
                // matching save.
                long previousSize = drawContext.getSize_NH_jbRc();
                drawContext.getCanvas().save();
                // Scale around the origin, draw the root group, then restore canvas and size
                try {
                    drawContext.getTransform().scale_0AR0LA0(scaleX, scaleY, pivot);
                    groupComponent.draw(drawScope);
                    return Unit.INSTANCE;
                } finally {
                    DrawContextRestorer.restore(drawContext, previousSize);
                }
        }
    }
}
