/*
 * Contract with three calls to show, hide and invalidate an overlay.
 */
package unnamed;

public interface Overlay {
    void hide();

    void invalidate();

    void show();
}
