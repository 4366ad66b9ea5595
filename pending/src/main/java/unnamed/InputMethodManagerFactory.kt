package unnamed

import android.view.View
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl

/* Constructor reference creating an InputMethodManagerImpl for a view. */
object InputMethodManagerFactory {
    /**
     * Each call builds a new InputMethodManagerImpl for the given view.
     */
    val FACTORY: (View) -> InputMethodManagerImpl = ::InputMethodManagerImpl
}
