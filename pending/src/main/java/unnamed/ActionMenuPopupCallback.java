/*
 * Gives an action menu item view the popup that the presenter currently holds, through the
 * presenter's helper, and yields null while the presenter has no helper set.
 */
package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;

public final class ActionMenuPopupCallback extends ActionMenuItemView.PopupCallback {
    public final androidx.appcompat.widget.d presenter;

    public ActionMenuPopupCallback(androidx.appcompat.widget.d presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.appcompat.view.menu.ActionMenuItemView.PopupCallback
    public final ShowableListMenu getPopup() {
        // The field is read on every call rather than cached, so a helper that is set or cleared
        // later is still seen.
        MenuPopupHelper menuPopupHelper = this.presenter.v;
        if (menuPopupHelper != null) {
            return menuPopupHelper.getPopup();
        }
        return null;
    }
}
