/*
 * Builds the support screen list: one row for each support label from resources, then one footer
 * row with the version text. Header ids split positions into two sections, labels and footer.
 * getItemViewType, getItem and the header titles all use the same test against the label count, so
 * they stay in step. Rows are plain TextViews, inflated per view type and refilled on each bind.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenveria.seven.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import unnamed.SupportHeaderHolder;

public class SupportListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Always false here, so getCount adds no extra header row.
     */
    private final boolean headerEnabled = false;
    private final String[] itemLabels, sectionTitles, descriptions;
    private final String footerText;

    private final LayoutInflater inflater;

    /**
     * The three string arrays are read once; sectionTitles needs at least two entries, because it
     * is indexed by header id 0 and 1.
     */
    public SupportListAdapter(Context context) {
        Resources resources = context.getResources();
        itemLabels = resources.getStringArray(R.array.support_list);
        sectionTitles = resources.getStringArray(R.array.support_section_titles);
        descriptions = resources.getStringArray(R.array.support_descriptions);

        footerText = context.getString(R.string.version_info_screen);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SupportHeaderHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_header, parent, false);
            holder = new SupportHeaderHolder(this, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (SupportHeaderHolder) convertView.getTag();
        }

        // The header id is also the index into sectionTitles: 0 for label rows, 1 for the footer.
        holder.title.setText(sectionTitles[(int) getHeaderId(position)]);

        // The label section's header hides its divider; the footer section's header shows it.
        if (position < itemLabels.length) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return position < itemLabels.length ? 0 : 1;
    }

    @Override
    public int getCount() {
        int headerItemCount = headerEnabled ? 1 : 0;
        // Labels plus one footer row: with five labels the count is 6, and position 5 is the
        // footer.
        return itemLabels.length + 1 + headerItemCount;
    }

    @Override
    public String getItem(int position) {
        String value = null;

        switch ((int) (getHeaderId(position))) {
            case 0:
                // Only reached for positions below the label count, so the index is in range.
                value = itemLabels[position];
                break;
            case 1:
                value = footerText;
                break;
        }

        return value;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < itemLabels.length ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item;
        int viewType = getItemViewType(position);

        if (convertView == null) {
            item = createView(viewType, parent);
        } else {
            // Recycled views come from the same view type, and both layouts are inflated as a
            // TextView, so the cast holds.
            item = (TextView) convertView;
        }

        bindView(item, viewType, position);

        return item;
    }

    private TextView createView(int viewType, ViewGroup parent) {
        TextView convertView = null;

        switch (viewType) {
            case 0: // Screen or link
                convertView = (TextView) inflater.inflate(R.layout.list_item, parent, false);
                break;
            case 1: // Preference summary
                convertView = (TextView) inflater.inflate(R.layout.list_item_summary, parent, false);
                break;
        }

        return convertView;
    }

    private void bindView(TextView item, int viewType, int position) {
        switch (viewType) {
            case 0: // Screen or link
                item.setText(itemLabels[position]);
                break;
            case 1: // Preference summary
                // For this position getItem returns the footer text.
                item.setText(getItem(position));
                break;
        }
    }
}
