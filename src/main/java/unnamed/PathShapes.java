/*
 * Static helpers that append fixed sequences of commands to a Compose vector PathBuilder. The
 * start helpers create a builder, move to a point and add the first segments; the middle helpers
 * extend the current subpath; the close helpers end it, and those returning a List hand back the
 * builder's node list as the finished path. Parameters named with Dx, Dy or Relative are offsets
 * from the current point, and the others are absolute coordinates. A few unrelated helpers do
 * index arithmetic, string concatenation and throwing.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.KotlinNothingValueException;

public abstract class PathShapes {
	/**
	 * From current point (2, 3) with verticalY 8 and horizontalX 1, this draws lines to (2, 8) and
	 * then (1, 8), then closes back to the subpath start.
	 */
	public static List closeVerticalHorizontal(PathBuilder builder, float verticalY, float horizontalX) {
		builder.verticalLineTo(verticalY);
		builder.horizontalLineTo(horizontalX);
		builder.close();
		return builder.getNodes();
	}
	/**
	 * Leaves the subpath open; only the first segment is relative, and the other three use
	 * absolute coordinates.
	 */
	public static void alternatingLinesOpen(PathBuilder builder, float verticalDy1, float horizontalX1, float verticalY2, float horizontalX2) {
		builder.verticalLineToRelative(verticalDy1);
		builder.horizontalLineTo(horizontalX1);
		builder.verticalLineTo(verticalY2);
		builder.horizontalLineTo(horizontalX2);
	}
	/**
	 * From (1, 1) with dy 4, dx 2 and y 0, the points are (1, 5), (3, 5) and (3, 0).
	 */
	public static void relativeZigzagOpen(PathBuilder builder, float verticalDy, float horizontalDx, float verticalY) {
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineToRelative(horizontalDx);
		builder.verticalLineTo(verticalY);
	}
	/**
	 * The first segment moves by (curveDx, curveDy) on both axes; the x of the final horizontal
	 * segment is absolute.
	 */
	public static void relativeVerticalHorizontal(PathBuilder builder, float curveDx, float curveDy, float verticalDy, float horizontalX) {
		builder.lineToRelative(curveDx, curveDy);
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineTo(horizontalX);
	}
	/**
	 * All three segments are offsets, so the shape keeps its form wherever the current point is
	 * before the close.
	 */
	public static List closeRelativeVertices(PathBuilder builder, float verticalDy1, float horizontalDx, float verticalDy2) {
		builder.verticalLineToRelative(verticalDy1);
		builder.horizontalLineToRelative(horizontalDx);
		builder.verticalLineToRelative(verticalDy2);
		builder.close();
		return builder.getNodes();
	}
	/**
	 * Two relative segments are followed by two absolute ones, and the subpath stays open.
	 */
	public static void zigzagRelative(PathBuilder builder, float horizontalDx1, float verticalDy1, float horizontalX2, float verticalY2) {
		builder.horizontalLineToRelative(horizontalDx1);
		builder.verticalLineToRelative(verticalDy1);
		builder.horizontalLineTo(horizontalX2);
		builder.verticalLineTo(verticalY2);
	}
	// Always throws; the return type lets callers write "throw unsupportedOperation()".
	public static KotlinNothingValueException unsupportedOperation() {
		SnapshotStateMapKt.unsupported();
		return new KotlinNothingValueException();
	}
	/**
	 * Ends the subpath but returns nothing; callers that want the nodes call getNodes themselves.
	 */
	public static void closeHorizontalLineTo(PathBuilder builder, float horizontalDx, float lineToX, float lineToY) {
		builder.horizontalLineToRelative(horizontalDx);
		builder.lineTo(lineToX, lineToY);
		builder.close();
	}
	public static List closeRelativeVertical(PathBuilder builder, float verticalDy, float lineToX, float lineToY) {
		builder.verticalLineToRelative(verticalDy);
		builder.lineTo(lineToX, lineToY);
		builder.close();
		return builder.getNodes();
	}
	/**
	 * startVerticalRelative(1, 2, 6, 3, -1) yields the points (1, 2), (1, 6) and (4, 5) on a new
	 * builder, ready for more segments.
	 */
	public static PathBuilder startVerticalRelative(float moveToX, float moveToY, float verticalY, float relativeDx, float relativeDy) {
		var builder = new PathBuilder();
		builder.moveTo(moveToX, moveToY);
		builder.verticalLineTo(verticalY);
		builder.lineToRelative(relativeDx, relativeDy);
		return builder;
	}
	public static void moveAndRelativeVertical(PathBuilder builder, float moveToX, float moveToY, float verticalDy) {
		// The previous subpath is closed before the move, so its last edge back to its start is
		// drawn and the new subpath begins unconnected.
		builder.close();
		builder.moveTo(moveToX, moveToY);
		builder.verticalLineToRelative(verticalDy);
	}
	public static PathBuilder startHorizontalVertical(float moveToX, float moveToY, float horizontalX, float verticalY) {
		var builder = new PathBuilder();
		builder.moveTo(moveToX, moveToY);
		builder.horizontalLineTo(horizontalX);
		builder.verticalLineTo(verticalY);
		return builder;
	}
	public static int computeIndex(int row, int startRow, int columnsPerRow, int offset) {
		// Row-major position: computeIndex(5, 3, 4, 1) gives (5 - 3) * 4 + 1 = 9. There are no
		// range checks, and large values can overflow int.
		return (row - startRow) * columnsPerRow + offset;
	}
	public static void zigzagOpenMixed(PathBuilder builder, float verticalDy, float horizontalX, float verticalY) {
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineTo(horizontalX);
		builder.verticalLineTo(verticalY);
	}
	public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
		// The fragment is appended through String.valueOf, so a null fragment prints as null.
		return new StringBuilder(prefix).append(fragment).append(suffix).toString();
	}
	public static PathBuilder startLineHorizontalRelative(float moveToX, float moveToY, float lineToX, float lineToY, float horizontalDx) {
		var builder = new PathBuilder();
		builder.moveTo(moveToX, moveToY);
		builder.lineTo(lineToX, lineToY);
		builder.horizontalLineToRelative(horizontalDx);
		return builder;
	}
	public static void alternatingLines(PathBuilder builder, float verticalY1, float horizontalDx1, float verticalY2, float horizontalDx2) {
		builder.verticalLineTo(verticalY1);
		builder.horizontalLineToRelative(horizontalDx1);
		builder.verticalLineTo(verticalY2);
		builder.horizontalLineToRelative(horizontalDx2);
	}
	public static void closeZigzagRelative(PathBuilder builder, float horizontalDx1, float verticalDy1, float horizontalX2, float verticalY2) {
		builder.horizontalLineToRelative(horizontalDx1);
		builder.verticalLineToRelative(verticalDy1);
		builder.horizontalLineTo(horizontalX2);
		builder.verticalLineTo(verticalY2);
		builder.close();
	}
	public static void closeAndMove(PathBuilder builder, float verticalY, float moveToX, float moveToY) {
		builder.verticalLineTo(verticalY);
		builder.close();
		builder.moveTo(moveToX, moveToY);
	}
	// Always throws; the return type lets callers write "throw throwNullArgument(...)".
	public static KotlinNothingValueException throwNullArgument(String message) {
		InlineClassHelperKt.throwIllegalArgumentExceptionForNullCheck(message);
		return new KotlinNothingValueException();
	}
	public static List closeRelativeZigzag(PathBuilder builder, float verticalDy, float horizontalDx, float verticalY) {
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineToRelative(horizontalDx);
		builder.verticalLineTo(verticalY);
		builder.close();
		return builder.getNodes();
	}
	public static String concatStrings(String constant1, String constant2, String constant3, String constant4) {
		// Joins four strings in order. As with StringBuilder, a null argument after the first adds
		// the text null, while a null first argument throws.
		return new StringBuilder(constant1).append(constant2).append(constant3).append(constant4).toString();
	}
	public static void horizontalZigzagMixed(PathBuilder builder, float horizontalX1, float verticalY1, float horizontalX2, float verticalDy) {
		builder.horizontalLineTo(horizontalX1);
		builder.verticalLineTo(verticalY1);
		builder.horizontalLineTo(horizontalX2);
		builder.verticalLineToRelative(verticalDy);
	}
	public static void closeAlternatingLines(PathBuilder builder, float verticalDy, float horizontalX, float verticalY) {
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineTo(horizontalX);
		builder.verticalLineTo(verticalY);
		builder.close();
	}
	public static void closeTriangle(PathBuilder builder, float curveDx, float curveDy, float horizontalX, float verticalY) {
		// Connects the current point, that point moved by (curveDx, curveDy), and the absolute
		// point (horizontalX, verticalY) into a closed triangle.
		builder.lineToRelative(curveDx, curveDy);
		builder.lineTo(horizontalX, verticalY);
		builder.close();
	}
	/**
	 * Adds a relative horizontal, a relative vertical and an absolute horizontal segment after the
	 * move.
	 */
	public static PathBuilder startHorizontalRelative(float moveToX, float moveToY, float horizontalDx1, float verticalDy, float horizontalX2) {
		var builder = new PathBuilder();
		builder.moveTo(moveToX, moveToY);
		builder.horizontalLineToRelative(horizontalDx1);
		builder.verticalLineToRelative(verticalDy);
		builder.horizontalLineTo(horizontalX2);
		return builder;
	}
	public static List closeHorizontalLine(PathBuilder builder, float horizontalX, float lineToX, float lineToY) {
		builder.horizontalLineTo(horizontalX);
		builder.lineTo(lineToX, lineToY);
		builder.close();
		return builder.getNodes();
	}
}
