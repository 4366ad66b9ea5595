package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;
import androidx.media3.common.SimpleBasePlayer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Stateless static helpers that shorten repeated call sequences. Most append a fixed run of
 * PathBuilder commands to a builder the caller owns, mixing absolute and relative segments.
 * Relative segments are measured from the point the previous command left, so argument order and
 * call order decide the shape. Some helpers start a fresh builder with moveTo, and those returning
 * List close the path and hand back its node list. The rest are small string, arithmetic, hashing,
 * set, Compose-group and future-listener shortcuts.
 */
public abstract class GraphicsTextUtils {
    /**
     * Example (1, 2, 5, 3): move to (1,2), vertical to (1,5), then 3 to the right, ending at
     * (4,5). The last argument is a relative offset.
     */
    public static void moveThenVerticalThenHorizontal(PathBuilder pathBuilder, float x, float y, float y2, float x2) {
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(x2);
    }

    /**
     * Moves by (x,y) from the current point, then to absolute x2, then to absolute y2.
     */
    public static void relLineHorizontalVertical(PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.lineToRelative(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * Close draws back to the start of the current subpath, after the relative down-and-across
     * steps.
     */
    public static void lineVerticalHorizontalClose(PathBuilder pathBuilder, float x, float y, float y2, float x2) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(y2);
        pathBuilder.horizontalLineToRelative(x2);
        pathBuilder.close();
    }

    /**
     * Ends the current subpath with a relative vertical and a close, then opens a new subpath at
     * (x, y2) with a relative vertical of y3.
     */
    public static void closeAndMoveVertical(PathBuilder pathBuilder, float y, float x, float y2, float y3) {
        pathBuilder.verticalLineToRelative(y);
        pathBuilder.close();
        pathBuilder.moveTo(x, y2);
        pathBuilder.verticalLineToRelative(y3);
    }

    /**
     * Computes (c − a·b) / d, so (2, 3, 10, 2) gives 2. A zero d yields infinity or NaN, not an
     * exception.
     */
    public static double computeRatioMinusProduct(double a, double b, double c, double d) {
        return (c - a * b) / d;
    }

    /**
     * Example (2, 3, 1, 0.5) gives (6 + 1) · 0.5 = 3.5.
     */
    public static float scaleAffine(float v, float a, float b, float s) {
        return (v * a + b) * s;
    }

    /**
     * Integer multiplication wraps on overflow, which keeps the result usable as a hash.
     */
    public static int hashStyleScaled(int baseHash, int mul, TextStyle style) {
        return (style.hashCode() + baseHash) * mul;
    }

    /**
     * Example (0, 0, 2, 3, 4): (0,0) to (2,3), then down by 4 to (2,7).
     */
    public static PathBuilder buildMovedLinePath(float x, float y, float dx, float dy, float dy2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
        return pathBuilder;
    }

    /**
     * The char is boxed to Character before transform receives it. An index out of range throws
     * from charAt.
     */
    public static Object applyToCharAt(CharSequence s, int index, Function1 transform) {
        return transform.invoke(s.charAt(index));
    }

    /**
     * The char comes last: ('!', "a", "b") gives "ab!".
     */
    public static String concatCharStrings(char ch, String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).append(ch).toString();
    }

    /**
     * Example (3, 4, "x=", ":") gives "x=3:4".
     */
    public static String concatIntsStrings(int value, int count, String prefix, String separator) {
        return new StringBuilder(prefix).append(value).append(separator).append(count).toString();
    }

    /**
     * A null obj is appended as the text "null".
     */
    public static String concatObject(Object obj, String prefix) {
        return new StringBuilder(prefix).append(obj).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended part.
     */
    public static String appendIntChar(StringBuilder sb, int value, char second) {
        sb.append(value);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The list is appended through its toString, for example "[1, 2]".
     */
    public static String appendListString(StringBuilder sb, List list, String tail) {
        sb.append(list);
        sb.append(tail);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The two getClass calls throw NullPointerException if either argument is null. The returned
     * iterator is the sequence's own.
     */
    public static Iterator iteratorOf(Sequence sequence, Function1 mapper) {
        sequence.getClass();
        mapper.getClass();
        return sequence.iterator();
    }

    /**
     * The node list is read after close, so it includes the close command.
     */
    public static List closeVerticalHorizontalNodes(PathBuilder path, float y, float x, float y2) {
        path.verticalLineToRelative(y);
        path.horizontalLineTo(x);
        path.verticalLineTo(y2);
        path.close();
        return path.getNodes();
    }

    public static List closedPathNodesDiagonal(PathBuilder path, float x, float y, float x2, float y2) {
        path.horizontalLineToRelative(x);
        path.verticalLineToRelative(y);
        path.lineTo(x2, y2);
        path.close();
        return path.getNodes();
    }

    /**
     * Opens and at once ends a replace group keyed by value, keeping the composer's groups paired.
     * It returns the exception instead of throwing it, so the caller must throw.
     */
    public static NoWhenBranchMatchedException createNoWhenBranchException(Composer composer, int value) {
        composer.startReplaceGroup(value);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /**
     * All three segments are relative to the point each one starts from.
     */
    public static void verticalHorizontalVerticalRel(PathBuilder builder, float y, float x, float y2) {
        builder.verticalLineToRelative(y);
        builder.horizontalLineToRelative(x);
        builder.verticalLineToRelative(y2);
    }

    /**
     * Two absolute segments fix a corner, and the two relative ones then offset from it.
     */
    public static void horizontalVerticalRelative(PathBuilder path, float x, float y, float dx, float dy) {
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx);
        path.verticalLineToRelative(dy);
    }

    /**
     * The task runs on a new DispatchingExecutor built around the player with kind 4 once the
     * future completes.
     */
    public static void addPlayerListener(SimpleBasePlayer player, ListenableFuture future, CodeAutofillRunnable task) {
        future.addListener(task, new DispatchingExecutor(player, (byte) 4));
    }

    /**
     * HashSet drops duplicates, so repeated strings add fewer than four entries.
     */
    public static void addAllStrings(HashSet set, String a, String b, String c, String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    /**
     * Example (0, 0, 2, 3, 1): (0,0) down to (0,2), then by (3,1) to (3,3).
     */
    public static PathBuilder buildVerticalLinePath(float x, float y, float dy1, float dx, float dy2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx, dy2);
        return pathBuilder;
    }

    /**
     * The argument named x is the horizontal part of a relative line.
     */
    public static List closedPathNodesRelative(PathBuilder path, float dx, float x, float dy) {
        path.horizontalLineToRelative(dx);
        path.lineToRelative(x, dy);
        path.close();
        return path.getNodes();
    }

    /**
     * Example starting at (0,0) with (2, 2, 3, 5): (2,0), (2,2), (5,2), (5,5), then close.
     */
    public static List closedPathNodesStepped(PathBuilder path, float x, float y, float x2, float y2) {
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(x2);
        path.verticalLineTo(y2);
        path.close();
        return path.getNodes();
    }

    public static void relLineVerticalHorizontalClose(PathBuilder path, float dx, float dy, float y, float x) {
        path.lineToRelative(dx, dy);
        path.verticalLineTo(y);
        path.horizontalLineTo(x);
        path.close();
    }

    /**
     * Example (1, 1, 2, 3, -2): (1,1), (1,3), (4,3), (4,1).
     */
    public static PathBuilder buildVerticalHorizontalPath(float x, float y, float dy1, float dx, float dy2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        return pathBuilder;
    }

    public static void horizontalRelLineVertical(PathBuilder path, float dx, float x, float y, float dy) {
        path.horizontalLineToRelative(dx);
        path.lineToRelative(x, y);
        // verticalLineTo treats dy as an absolute y coordinate.
        path.verticalLineTo(dy);
    }
}
