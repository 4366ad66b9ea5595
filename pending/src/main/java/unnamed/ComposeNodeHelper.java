/*
 * Groups short, fixed sequences of calls into static helpers, so vector paths and UI nodes take
 * fewer call sites. The path helpers append segments to a PathBuilder in the order their names
 * list them. A To step takes absolute coordinates and a By step takes offsets from the current
 * point. The newPath helpers start a fresh builder and return it still open, and the Nodes helpers
 * close the current subpath and return the builder's node list. The remaining helpers write a
 * modifier, a measure policy or composition locals into the node being emitted on a Composer, or
 * end nodes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeHelper {
    /**
     * Example: from the current point (5, 5) with y = 1, dx = 2, dy = 3, dy2 = 4, the pen goes to
     * (5, 1), then (7, 4), then (7, 8). The x stays put on both vertical steps.
     */
    public static void verticalToLineByVerticalBy(PathBuilder pathBuilder, float y, float dx, float dy, float dy2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /**
     * Unlike the helper above, the first vertical step is relative and the last is absolute. From
     * (0, 0) with dy = 2, dx = 3, dy2 = 1, y = 10, the points are (0, 2), (3, 3), then (3, 10).
     */
    public static void verticalByLineByVerticalTo(PathBuilder pathBuilder, float dy, float dx, float dy2, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * Starts a new subpath instead of continuing the current one; no close is issued for whatever
     * was drawn before.
     */
    public static void moveToHorizontalToVerticalBy(PathBuilder pathBuilder, float x, float y, float x2, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * The close must come before moveTo so it closes the shape just drawn; the horizontal line
     * then begins a separate subpath at (x, y2).
     */
    public static void verticalToCloseMoveToHorizontalTo(PathBuilder pathBuilder, float y, float x, float y2, float x2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(x, y2);
        pathBuilder.horizontalLineTo(x2);
    }

    /**
     * For (1, 2, 9) the first segment runs from (1, 2) to (9, 2), and the builder is returned so
     * the caller can keep appending.
     */
    public static PathBuilder newPathMoveToHorizontalTo(float x, float y, float x2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        return pathBuilder;
    }

    public static PathBuilder newPathMoveToLineBy(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * For (2, 3, 10, 8, -4) the points are (2, 3), (10, 3), (10, 8), then (6, 8), because the last
     * step is an offset from x = 10.
     */
    public static PathBuilder newPathMoveToHorizontalToVerticalToHorizontalBy(float x, float y, float x2, float y2, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Writes the modifier into the node currently being emitted through the companion's modifier
     * setter, then returns value unchanged, boxed as an Integer.
     */
    public static Integer applyModifier(ComposeUiNode.Companion companion, Composer composer, Modifier modifier, int value) {
        Updater.set_impl_2(composer, modifier, companion.getSetModifier());
        return value;
    }

    /**
     * The returned list is read after the close, so it already holds every segment added to this
     * builder, including the closing one.
     */
    public static List horizontalToCloseNodes(PathBuilder pathBuilder, float x) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List horizontalByVerticalToCloseNodes(PathBuilder pathBuilder, float dx, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Calls the Compose helper that reports a failed null check, then returns a new
     * KotlinNothingValueException, so a call site can be written as a throw of that type.
     */
    public static KotlinNothingValueException nullCheckFailure(String message) {
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
        return new KotlinNothingValueException();
    }

    /**
     * The measure policy is written through composer and the resolved locals through composer2;
     * when both are the same composer, both updates land on the same node. The composite key hash
     * setter is only returned, not applied, so the caller has to apply it next.
     */
    public static Function2 applyMeasurePolicyAndLocals(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /**
     * Stores remembered, boxed, as the composer's remembered value first, then passes value and
     * block to apply for the current node.
     */
    public static void rememberAndApply(int remembered, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(remembered);
        composer.apply(value, block);
    }

    public static void horizontalByVerticalByHorizontalTo(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
    }

    public static void closeMoveToHorizontalByVerticalTo(PathBuilder pathBuilder, float x, float y, float dx, float y2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * Ends two nested nodes, both of which the caller must have started, and returns whether
     * tracing is active for the caller's trace bookkeeping.
     */
    public static boolean endTwoNodes(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * content runs inside the node the caller opened, and the node is ended only after content
     * returns, so everything content emits becomes part of that node.
     */
    public static boolean invokeAndEndNode(Function2 content, Composer composer, Integer changed) {
        content.invoke(composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * For (0, 0, 4, 4, -4) the pen visits (0, 0), (4, 0), (4, 4), then (0, 4).
     */
    public static PathBuilder newPathMoveToHorizontalByVerticalByHorizontalBy(float x, float y, float dx, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        return pathBuilder;
    }

    public static List horizontalToVerticalToCloseNodes(PathBuilder pathBuilder, float x, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void verticalByHorizontalByVerticalToClose(PathBuilder pathBuilder, float dy, float dx, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    public static void verticalByHorizontalToVerticalByHorizontalTo(PathBuilder pathBuilder, float dy, float x, float dy2, float x2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x2);
    }

    public static void moveToHorizontalByVerticalBy(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void verticalToCloseMoveToHorizontalBy(PathBuilder pathBuilder, float y, float x, float y2, float dx) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(x, y2);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * The close finishes the previous shape before the move. lineTo here takes absolute
     * coordinates, unlike closeMoveToLineBy, which adds an offset.
     */
    public static void closeMoveToLineTo(PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x2, y2);
    }

    public static void verticalToHorizontalToVerticalToClose(PathBuilder pathBuilder, float y, float x, float y2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }

    public static void verticalByHorizontalByVerticalToHorizontalBy(PathBuilder pathBuilder, float dy, float dx, float y, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void horizontalToCloseMoveTo(PathBuilder pathBuilder, float x, float x2, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(x2, y);
    }

    public static void horizontalToVerticalByLineBy(PathBuilder pathBuilder, float x, float dy, float dx, float dy2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
    }

    public static void verticalToHorizontalByVerticalToHorizontalTo(PathBuilder pathBuilder, float y, float dx, float y2, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineTo(x);
    }

    public static void closeMoveToLineBy(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
    }
}
