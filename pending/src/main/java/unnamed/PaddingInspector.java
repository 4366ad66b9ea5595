/*
 * Fills a Compose InspectorInfo with the name and four Dp values of a padding modifier. Kind 0
 * reports "padding" with start, top, end and bottom, and any other kind reports "absolutePadding".
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaddingInspector implements Function1 {
    public final byte kind;
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingInspector(float start, float top, float end, float bottom, byte kind) {
        this.kind = kind;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final Object invoke(Object obj) {
        InspectorInfo inspectorInfo = (InspectorInfo) obj;
        switch (this.kind) {
            case 0:
                inspectorInfo.setName("padding");
                // The nested setDp calls run innermost first, so properties are added as start,
                // top, then end. Bottom is then set directly with its boxed Dp.
                InspectorProperties.setDp(this.end, InspectorProperties.setDp(this.top, InspectorProperties.setDp(this.start, inspectorInfo.getProperties(), "start", inspectorInfo), "top", inspectorInfo), "end", inspectorInfo).set("bottom", Dp.box_impl(this.bottom));
                return Unit.INSTANCE;
            default:
                InspectorInfo inspectorInfo2 = (InspectorInfo) obj;
                inspectorInfo2.setName("absolutePadding");
                // Same chain, but start and end are reported under the keys "left" and "right".
                InspectorProperties.setDp(this.end, InspectorProperties.setDp(this.top, InspectorProperties.setDp(this.start, inspectorInfo2.getProperties(), "left", inspectorInfo2), "top", inspectorInfo2), "right", inspectorInfo2).set("bottom", Dp.box_impl(this.bottom));
                return Unit.INSTANCE;
        }
    }
}
