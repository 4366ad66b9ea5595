/*
 * Exposes a FragmentManager as a MenuProvider. Each of the four menu callbacks is forwarded
 * unchanged to one FragmentManager method, so menu creation, preparation, selection and closing
 * all flow through the manager.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentManager;

public final class FragmentMenuProvider implements MenuProvider {
    public final FragmentManager fragmentManager;

    public FragmentMenuProvider(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.fragmentManager.l(menu, menuInflater);
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        this.fragmentManager.r(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Whatever the manager returns is passed straight back as the handled-or-not answer for
        // the selected item.
        return this.fragmentManager.q(menuItem);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        this.fragmentManager.u(menu);
    }
}
