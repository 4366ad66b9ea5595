/*
 * Mutable integer rectangle whose width is right minus left and height bottom minus top; either
 * can be negative when the edges are inverted.
 */
package unnamed;

public final class Bounds2 {
    public int right;
    public int left = 0;
    public int top = 0;
    public int bottom = 0;

    public final int width() {
        return this.right - this.left;
    }

    public final int height() {
        return this.bottom - this.top;
    }
}
