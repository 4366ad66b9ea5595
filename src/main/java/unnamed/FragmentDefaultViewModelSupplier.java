/*
 * Supplies a fragment's default ViewModel inputs, and the kind byte chooses what is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class FragmentDefaultViewModelSupplier implements Function0 {
    public final byte kind;
    public final Fragment fragment;

    public FragmentDefaultViewModelSupplier(Fragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        Fragment fragment = this.fragment;
        // Zero and two both return the default creation extras, two by breaking out to the final
        // return. One returns the default factory, and any other kind returns the fragment itself.
        switch (b) {
            case 0:
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            case 1:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            case 2:
                break;
            default:
                return fragment;
        }
        return fragment.getDefaultViewModelCreationExtras();
    }
}
