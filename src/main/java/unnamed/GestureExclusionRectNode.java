/*
 * Keeps a view's system gesture exclusion rectangles in a MutableVector. currentRects copies the
 * view's current list into a new vector that starts with room for 16, and updateRects writes a
 * vector back to the view.
 */
package unnamed;

import android.graphics.Rect;

import androidx.compose.foundation.RectListNode;
import androidx.compose.runtime.collection.MutableVector;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GestureExclusionRectNode extends RectListNode {

    public GestureExclusionRectNode(Function1 rect) {
        super(rect);
    }

    @Override
    public final MutableVector currentRects() {
        MutableVector rects = new MutableVector(new Rect[16], 0);
        List<Rect> exclusionRects = this.getView().getSystemGestureExclusionRects();
        rects.addAll(rects.getSize(), exclusionRects);
        return rects;
    }

    @Override
    public final void updateRects(MutableVector rects) {
        this.getView().setSystemGestureExclusionRects(rects.asMutableList());
    }
}
