/*
 * Captures a bottom app bar, its action menu view, a content width and an animation flag, so the
 * menu's horizontal offset can be applied later as a Runnable.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActionMenuTranslationTask implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int contentWidth;
    public final boolean isAnimated;

    public ActionMenuTranslationTask(BottomAppBar bottomAppBar, ActionMenuView menuView, int contentWidth, boolean isAnimated) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.contentWidth = contentWidth;
        this.isAnimated = isAnimated;
    }

    /**
     * Asks the bar for the translation that fits the stored width and animation flag, then sets it
     * on the menu view. The value is computed when the task runs, not when it is built.
     */
    public final void run() {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        ActionMenuView actionMenuView = this.menuView;
        this.menuView.setTranslationX(bottomAppBar.getActionMenuViewTranslationX(actionMenuView, this.contentWidth, this.isAnimated));
    }
}
