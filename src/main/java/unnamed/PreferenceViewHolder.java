package unnamed;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zenveria.seven.ui.adapter.PreferencesAdapter;

/**
 * Views of one settings row of PreferencesAdapter, kept as the row's tag. The fields are left null
 * by the constructor and assigned by the adapter for the row's kind.
 */
public final class PreferenceViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView summary;
    public Switch toggle;

    public PreferenceViewHolder(PreferencesAdapter adapter, Object unused) {
    }
}
