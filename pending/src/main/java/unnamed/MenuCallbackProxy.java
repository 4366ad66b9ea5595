/*
 * Relays menu presenter callbacks to whatever callback the owner currently returns. Before
 * forwarding, it closes the root menu when a submenu closes, and it stores an opened submenu's
 * item id in owner.z. With no callback set, nothing is forwarded.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class MenuCallbackProxy implements MenuPresenter.Callback {
    public final androidx.appcompat.widget.d owner;

    public MenuCallbackProxy(androidx.appcompat.widget.d owner) {
        this.owner = owner;
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        if (menuBuilder instanceof SubMenuBuilder) {
            // Closing a submenu closes its root menu too, before the owner's callback is told.
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = this.owner.getCallback();
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // When the menu equals what d returns for the owner, nothing is recorded or forwarded. Any
        // other menu is cast to SubMenuBuilder, so a plain MenuBuilder would throw here.
        if (menuBuilder == androidx.appcompat.widget.d.d(this.owner)) {
            return false;
        }
        this.owner.z = ((SubMenuBuilder) menuBuilder).getItem().getItemId();
        MenuPresenter.Callback callback = this.owner.getCallback();
        if (callback != null) {
            return callback.onOpenSubMenu(menuBuilder);
        }
        // With no callback, opening the submenu is reported as not handled.
        return false;
    }
}
