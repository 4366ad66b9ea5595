/*
 * Shows a grid of unlocked achievements, each cell with the achievement's normal icon and name.
 * Clicks are passed to an optional AchievementListener. getView inflates a cell layout only when
 * no recycled view is given, and keeps its image and text views in a ViewHolder stored as the
 * view's tag. Each bind then fills that holder from the RealmResults entry at the same position.
 */
package com.zenveria.seven.ui.adapter.general;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;

import io.realm.RealmResults;

public class ItemsUnlockedGridAdapter extends BaseAdapter {

    public RealmResults<Achievement> achievements;
    public AchievementListener listener;

    public ItemsUnlockedGridAdapter(RealmResults<Achievement> achievements, AchievementListener listener) {
        this.achievements = achievements;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return achievements.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the achievement, so callers of getItem get an Integer
        // and must read the achievement from the achievements field.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null listener makes clicks do nothing, so the adapter can be built without one.
     */
    private void notifyAchievementClicked(Achievement achievement, View v) {
        if(listener != null) {
            listener.onAchievementClick(achievement);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled cell, so the layout is inflated and its
        // child views are looked up once. A recycled cell reuses the holder kept in its tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_unlocked, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Achievement achievement = achievements.get(position);
        if(achievement != null) {
            holder.imageView.setImageDrawable(achievement.getIconNormal());
            holder.textView.setText(achievement.getName());
            // The click listener is set on every bind because a recycled view still holds the
            // listener for the achievement it showed last.
            convertView.setOnClickListener(v -> notifyAchievementClicked(achievement, v));
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    public interface AchievementListener {
        void onAchievementClick(Achievement achievement);
    }
}
