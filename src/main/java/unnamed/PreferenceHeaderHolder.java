package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenveria.seven.ui.adapter.PreferencesAdapter;

/**
 * Views of one category header of PreferencesAdapter, kept as the header's tag. The fields are
 * left null by the constructor and assigned by the adapter.
 */
public final class PreferenceHeaderHolder {
    public TextView title;
    public View divider;

    public PreferenceHeaderHolder(PreferencesAdapter adapter, Object unused) {
    }
}
