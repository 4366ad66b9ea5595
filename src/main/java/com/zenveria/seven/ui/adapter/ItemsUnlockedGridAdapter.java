/*
 * Fills a grid with achievements from a RealmResults list, inflating grid_item_unlocked for each
 * cell. Recycled cells reuse a holder stored in the view's tag, so findViewById runs only when a
 * cell is first created. Each bind sets the icon and name and installs a tap handler that passes
 * the achievement to an optional listener.
 */
package com.zenveria.seven.ui.adapter;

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

    private RealmResults<Achievement> achievements;
    private AchievementListener listener;

    public ItemsUnlockedGridAdapter(RealmResults<Achievement> achievements, AchievementListener listener) {
        this.achievements = achievements;
        this.listener = listener;
    }

    class AchievementViewHolder {
        ImageView imageView;
        TextView textView;
    }

    public interface AchievementListener {
        void onAchievementClick(Achievement achievement);
    }

    @Override
    public int getCount() {
        // Tracks the RealmResults size live, so the grid follows the query as long as the adapter
        // is told to refresh.
        return achievements.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Achievement, so callers read the achievement
        // from the results themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AchievementViewHolder holder;

        // A null convertView means a new cell, so the view is inflated and its holder is tagged
        // onto it. Otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_unlocked, parent, false);
            holder = new AchievementViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (AchievementViewHolder) convertView.getTag();
        }

        final Achievement achievement = achievements.get(position);
        // For a null entry, a recycled cell keeps its previous icon, name and click handler.
        if (achievement != null) {
            holder.imageView.setImageDrawable(achievement.getIconNormal());
            holder.textView.setText(achievement.getName());

            // The handler is replaced on every bind, so a recycled cell reports the achievement it
            // now shows.
            convertView.setOnClickListener(view -> dispatchAchievementClick(achievement, view));
        }

        return convertView;
    }

    private void dispatchAchievementClick(Achievement achievement, View view) {
        // Taps are ignored when no listener was given.
        if (listener != null) {
            listener.onAchievementClick(achievement);
        }
    }
}
