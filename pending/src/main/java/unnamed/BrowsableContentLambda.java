/*
 * Wraps two static rendering functions of BrowsableBaseFragment as a three-argument Kotlin
 * function bound to a captured view and fragment. The mode byte picks the target on each call: 0
 * renders the base content from a Modifier, and any other value renders the search body from
 * PaddingValues.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;

import kotlin.jvm.functions.Function3;

public final class BrowsableContentLambda implements Function3 {
    public final byte mode;
    public final View view;
    public final BrowsableBaseFragment fragment;

    public BrowsableContentLambda(byte mode, View view, BrowsableBaseFragment fragment) {
        this.mode = mode;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return BrowsableBaseFragment.renderBaseContent(
                        this.view, this.fragment, (Modifier) modifier, (Composer) composer, ((Integer) changed).intValue());
            // With a non-zero mode the first argument is cast to PaddingValues, so callers must
            // pass that type rather than a Modifier.
            default :
                return BrowsableBaseFragment.renderSearchBody(
                        this.view, this.fragment, (PaddingValues) modifier, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
