/*
 * Shows achievements grouped by category as one flat list with sticky section headers. A flat
 * position counts through each category's achievements in list order, so findCategory and getItem
 * both walk the categories and sum their sizes to map a position to its category or to its
 * achievement. Rows reuse recycled views through holders stored as view tags. Each row's checkbox
 * is read from the current user's rewarded state in the app preferences at bind time.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.model.achievement.AchievementCategory;
import com.zenveria.seven.model.achievement.AchievementInfo;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import unnamed.AchievementHeaderHolder;
import unnamed.AchievementViewHolder;

public class AchievementsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final AppPreferences preferences;
    private final LayoutInflater inflater;
    private final List<AchievementCategory> categories;
    /**
     * Total of all categories' achievement counts, summed once in the constructor and returned by
     * getCount, so the category lists should not change size after construction.
     */
    private int itemCount;

    public AchievementsListAdapter(Context context, List<AchievementCategory> categories) {
        this.categories = categories;

        preferences = AppPreferences.getInstance(context);
        inflater = LayoutInflater.from(context);

        for (AchievementCategory category : categories) {
            itemCount += category.getAchievements().size();
        }
    }

    /**
     * Returns the first category whose running total exceeds position. With sizes 3 and 2,
     * position 4 gives totals 3 then 5, so the second category is returned; a position at or past
     * the total gives null.
     */
    private AchievementCategory findCategory(int position) {
        int itemCount = 0;
        for (AchievementCategory category : categories) {
            itemCount += category.getAchievements().size();
            if (position < itemCount) {
                return category;
            }
        }
        return null;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        AchievementHeaderHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_header, parent, false);
            holder = new AchievementHeaderHolder(this, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (AchievementHeaderHolder) convertView.getTag();
        }

        // The title comes from the category that holds the row at this position.
        AchievementCategory category = findCategory(position);
        holder.title.setText(category.getName());
        // Achievement headers always hide their divider.
        holder.divider.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the category id, so consecutive rows of one category share one sticky
        // header.
        return findCategory(position).getId();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public AchievementInfo getItem(int position) {
        // Counts the achievements in categories already passed. With sizes 3 and 2, position 4
        // fails 4 < 3, then passes 4 < 5 and returns index 4 - 3 = 1 of the second category.
        int itemCount = 0;
        for (AchievementCategory category : categories) {
            if (position < (itemCount + category.getAchievements().size())) {
                return category.getAchievements().get(position - itemCount);
            }
            itemCount += category.getAchievements().size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the achievement's own id, not its position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_checkbox, parent, false);

            holder = new AchievementViewHolder(this, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.summary);
            holder.progress = (TextView) convertView.findViewById(R.id.progress);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            // Icon and checkbox are made visible once, when the row is inflated, because every
            // achievement row uses them.
            holder.icon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.name.setAllCaps(false);

            convertView.setTag(holder);
        } else {
            holder = (AchievementViewHolder) convertView.getTag();
        }

        AchievementInfo info = getItem(position);

        holder.name.setText(info.getName());
        holder.description.setText(info.getDescription());
        holder.icon.setImageResource(info.getIconResId());

        // Checked when the user has been rewarded for this achievement id; it is set on every
        // bind, so a recycled row does not keep an old state.
        holder.checkBox.setChecked(preferences.getUser().isRewarded(info.getId()));

        return convertView;
    }
}
