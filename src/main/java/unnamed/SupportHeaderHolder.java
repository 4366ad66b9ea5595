package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenveria.seven.ui.adapter.SupportListAdapter;

/**
 * View holder of a section header in the support list (list_item_header).
 */
public final class SupportHeaderHolder {
    public TextView title;
    public View divider;

    public SupportHeaderHolder(SupportListAdapter adapter, Object unused) {
    }
}
