/*
 * Adapts an AndroidViewHolder and its LayoutNode to a Kotlin Function1, so one class can serve as
 * three different callbacks chosen by the kind byte. The coordinates callback runs
 * layoutAccordingTo again and notifies holder.i. It then compares the old and new screen position
 * and size to decide whether stored insets must be sent again. The attach callback registers the
 * holder with an AndroidComposeView owner and parents the wrapped view under the holder. Every
 * branch returns Unit.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.AndroidViewHolder_androidKt;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// kind=0 -> layout coordinates changed, kind=1 -> attached to an Owner, default -> placement.
public final class AndroidViewHolderLayoutHandler implements Function1 {
    public final byte kind;
    public final AndroidViewHolder holder;
    public final LayoutNode node;

    public AndroidViewHolderLayoutHandler(AndroidViewHolder holder, LayoutNode node, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        LayoutNode node = this.node;
        AndroidViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                AndroidViewHolder_androidKt._access$layoutAccordingTo(holder, node);
                holder.i.onInteropViewLayoutChange(holder);
                // oldX and oldY come from the same array that getLocationOnScreen overwrites in
                // place below, so they hold the previous call's values; reading them after that
                // call would hide any movement.
                int[] location = holder.t;
                int oldX = location[0];
                int oldY = location[1];
                View androidView = holder.h;
                androidView.getLocationOnScreen(location);
                long oldSize = holder.u;
                long newSize = coordinates.getSize_YbymL2g();
                // The new size is stored before the insets check, so the next call compares
                // against this size even when no insets are held.
                holder.u = newSize;
                WindowInsetsCompat windowInsetsCompat = holder.v;
                // Insets are re-dispatched when the view moved on screen or changed size.
                if (windowInsetsCompat != null && (oldX != location[0] || oldY != location[1] || !IntSize.equals_impl0(oldSize, newSize))) {
                    WindowInsets windowInsets = holder.b(windowInsetsCompat).toWindowInsets();
                    if (windowInsets != null) {
                        androidView.dispatchApplyWindowInsets(windowInsets);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                View androidView2 = holder.h;
                Owner owner = (Owner) obj;
                AndroidComposeView androidComposeView = owner instanceof AndroidComposeView ? (AndroidComposeView) owner : null;
                if (androidComposeView != null) {
                    androidComposeView.addAndroidView(holder, node);
                }
                // The check avoids calling addView on a view that already has this parent, since
                // ViewGroup.addView throws when the child already has a parent.
                if (androidView2.getParent() != holder) {
                    holder.addView(androidView2);
                }
                return Unit.INSTANCE;
            default:
                AndroidViewHolder_androidKt._access$layoutAccordingTo(holder, node);
                return Unit.INSTANCE;
        }
    }
}
