/*
 * Read-only accessors for three integer extents: width, height and depth.
 */
package unnamed;

public interface Dimensions {

    int width();

    int height();

    int depth();
}
