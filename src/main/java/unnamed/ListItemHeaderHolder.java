/*
 * RecyclerView view holder whose header field starts null; the constructor leaves it unset, so
 * callers must assign it before use.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;

public final class ListItemHeaderHolder extends RecyclerView.ViewHolder {
    public ListItemHeader header;

    public ListItemHeaderHolder(View itemView) {
        super(itemView);
    }
}
