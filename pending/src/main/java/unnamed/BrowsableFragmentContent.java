/*
 * Wraps one of four composable render functions of a browsable fragment as a two-argument function
 * that Compose calls with a Composer and an int. The byte fixed at construction picks which static
 * method on the fragment class receives the fragment, composer and int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;

import kotlin.jvm.functions.Function2;

public final class BrowsableFragmentContent implements Function2 {
    public final byte variant;
    public final BrowsableBaseFragment fragment;

    public BrowsableFragmentContent(BrowsableBaseFragment browsableBaseFragment, byte variant) {
        this.variant = variant;
        this.fragment = browsableBaseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        BrowsableBaseFragment browsableBaseFragment = this.fragment;
        Composer composer = (Composer) obj;
        // The second argument is unboxed from Integer, so any other type throws
        // ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                return BrowsableBaseFragment.showTitle(browsableBaseFragment, composer, intValue);
            case 1:
                return BrowsableBaseFragment.renderBackButton(browsableBaseFragment, composer, intValue);
            case 2:
                return BrowsableBaseFragment.renderBackIcon(browsableBaseFragment, composer, intValue);
            default:
                // Any variant other than 0, 1 or 2 renders the toolbar, so an out-of-range byte
                // never fails here.
                return BrowsableBaseFragment.renderToolbar(browsableBaseFragment, composer, intValue);
        }
    }
}
