/*
 * Computes the off-screen X translation for a sliding view: the view's current translationX moved
 * one scene-root width toward the chosen edge. Start and end resolve to left or right according to
 * the scene root's layout direction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideTransition extends TranslationVisibility {

    // 0 = left, 1 = start, 2 = right, anything else = end
    public final byte edge;

    public SlideTransition(byte edge) {
        this.edge = edge;
    }

    @Override
    public final float getTranslation(ViewGroup sceneRoot, View view) {
        switch (edge) {
            case 0:
                return view.getTranslationX() - sceneRoot.getWidth();
            case 1:
                // In right-to-left layouts start is the right side. For example, with width 1080
                // and translationX 0 the result is +1080 here and -1080 in left-to-right layouts.
                if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    return view.getTranslationX() + sceneRoot.getWidth();
                } else {
                    return view.getTranslationX() - sceneRoot.getWidth();
                }
            case 2:
                return view.getTranslationX() + sceneRoot.getWidth();
            default:
                // End is the left side in right-to-left layouts, so the sign is the opposite of
                // case 1.
                if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    return view.getTranslationX() - sceneRoot.getWidth();
                } else {
                    return view.getTranslationX() + sceneRoot.getWidth();
                }
        }
    }
}
