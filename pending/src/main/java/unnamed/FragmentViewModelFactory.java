/*
 * Ignores the requested class and returns a new d0 built with true on every call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactory implements ViewModelProvider.Factory {
   @Override
   public final ViewModel create(Class modelClass) {
      return new androidx.fragment.app.d0(true);
   }
}
