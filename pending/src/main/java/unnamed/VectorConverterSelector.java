/*
 * Converts one value according to a mode byte chosen at construction. Modes 0 to 13 are paired
 * to/from conversions between Compose geometry types and animation vectors, used by two-way
 * converters. The later modes return a float from a one-component vector, read ViewInfo
 * properties, return fixed results, set semantics flags, or pick a named inset from a
 * WindowInsetsHolder. Any mode above 28 returns the safe-content insets.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VectorConverterSelector implements Function1 {
    public final byte mode;

    // The converter cases read VectorConvertersKt.a so that class is initialised first.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0: {
                Dp dp = (Dp) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // A Dp is a single float, so it maps to a one-component vector.
                return new AnimationVector1D(dp.unbox_impl());
            }
            case 1: {
                AnimationVector1D vector = (AnimationVector1D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                return Dp.box_impl(Dp.constructor_impl(vector.getValue()));
            }
            case 2: {
                DpOffset offset = (DpOffset) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // Both coordinates come out of the packed DpOffset value in dp.
                return new AnimationVector2D(DpOffset.getX_D9Ej5fM(offset.unbox_impl()), DpOffset.getY_D9Ej5fM(offset.unbox_impl()));
            }
            case 3: {
                AnimationVector2D vector = (AnimationVector2D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                float x = Dp.constructor_impl(vector.getV1());
                float y = Dp.constructor_impl(vector.getV2());
                long xBits = Float.floatToRawIntBits(x);
                // x goes into the high 32 bits. y's raw bits are masked to the low 32 so sign
                // extension cannot overwrite x. For example, 1.0f and 2.0f pack to
                // 0x3F80000040000000.
                return DpOffset.box_impl(DpOffset.constructor_impl(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32));
            }
            case 4: {
                Size size = (Size) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // The width is stored in the high 32 bits and the height in the low 32. Each is
                // extracted and its float bits are reinterpreted.
                return new AnimationVector2D(Float.intBitsToFloat((int) (size.unbox_impl() >> 32)), Float.intBitsToFloat((int) (0xffffffffL & size.unbox_impl())));
            }
            case 5: {
                AnimationVector2D vector = (AnimationVector2D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                float width = vector.getV1();
                float height = vector.getV2();
                long widthBits = Float.floatToRawIntBits(width);
                // Uses the same packing as the DpOffset case, with width high and height low.
                return Size.box_impl(Size.constructor_impl(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32));
            }
            case 6: {
                Offset offset = (Offset) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // Unpacks the Offset the same way as the Size case: x from the high half and y
                // from the low half.
                return new AnimationVector2D(Float.intBitsToFloat((int) (offset.unbox_impl() >> 32)), Float.intBitsToFloat((int) (0xffffffffL & offset.unbox_impl())));
            }
            case 7: {
                AnimationVector2D vector = (AnimationVector2D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                float x = vector.getV1();
                float y = vector.getV2();
                long xBits = Float.floatToRawIntBits(x);
                return Offset.box_impl(Offset.constructor_impl(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32));
            }
            case 8: {
                IntOffset offset = (IntOffset) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // The integer coordinates are widened to floats so they can be animated.
                return new AnimationVector2D(IntOffset.getX_impl(offset.unbox_impl()), IntOffset.getY_impl(offset.unbox_impl()));
            }
            case 9: {
                AnimationVector2D vector = (AnimationVector2D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                int round = Math.round(vector.getV1());
                // Components are rounded half up. For example, 2.5 becomes 3 and -1.5 becomes -1,
                // and -1 is stored as 0xFFFFFFFF in the low half after the mask.
                return IntOffset.box_impl(IntOffset.constructor_impl(Math.round(vector.getV2()) & 0xffffffffL | (long) round << 32));
            }
            case 10: {
                IntSize size = (IntSize) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // The integer width and height come from the high and low halves and are converted
                // to floats.
                return new AnimationVector2D((int) (size.unbox_impl() >> 32), (int) (0xffffffffL & size.unbox_impl()));
            }
            case 11: {
                AnimationVector2D vector = (AnimationVector2D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                int round = Math.round(vector.getV1());
                int width = round < 0 ? 0 : round;
                int roundHeight = Math.round(vector.getV2());
                // Negative rounded sizes are clamped to 0. For example, (-0.7, 10.4) rounds to
                // (-1, 10) and yields an IntSize of 0 by 10.
                return IntSize.box_impl(IntSize.constructor_impl((long) width << 32 | 0xffffffffL & (roundHeight >= 0 ? roundHeight : 0)));
            }
            case 12: {
                Rect rect = (Rect) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // The four components follow left, top, right, bottom order, and mode 13 reads
                // them back in the same order.
                return new AnimationVector4D(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
            }
            case 13: {
                AnimationVector4D vector = (AnimationVector4D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                return new Rect(vector.getV1(), vector.getV2(), vector.getV3(), vector.getV4());
            }
            case 14: {
                AnimationVector1D vector = (AnimationVector1D) p1;
                TwoWayConverter converter = VectorConvertersKt.a;
                // The float is autoboxed as the result.
                return vector.getValue();
            }
            case 15:
                return ((ViewInfo) p1).getFileName();
            case 16:
                return ((ViewInfo) p1).getLineNumber();
            case 17:
                // Counts every child that allChildren returns.
                return ((ViewInfo) p1).allChildren().size();
            case 18: {
                ViewInfo info = (ViewInfo) p1;
                // Returns true for every ViewInfo.
                return Boolean.TRUE;
            }
            case 19: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
                // Placement does nothing here and places no children.
                return Unit.INSTANCE;
            }
            case 20:
                // Marks the node as a traversal group for accessibility ordering.
                SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) p1, true);
                return Unit.INSTANCE;
            case 21: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
                return Unit.INSTANCE;
            }
            case 22:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) p1;
                // Marks the node with dialog semantics.
                SemanticsPropertiesKt.dialog(semanticsPropertyReceiver);
                return Unit.INSTANCE;
            case 23:
                return ((WindowInsetsHolder) p1).getSafeDrawing();
            case 24:
                return ((WindowInsetsHolder) p1).getCaptionBar();
            case 25:
                return ((WindowInsetsHolder) p1).getWaterfall();
            case 26:
                return ((WindowInsetsHolder) p1).getSystemGestures();
            case 27:
                return ((WindowInsetsHolder) p1).getMandatorySystemGestures();
            case 28:
                return ((WindowInsetsHolder) p1).getSafeGestures();
            default:
                // Mode 29 and any other unmatched value return the safe-content insets.
                return ((WindowInsetsHolder) p1).getSafeContent();
        }
    }

    public VectorConverterSelector(byte mode) {
        this.mode = mode;
    }
}
