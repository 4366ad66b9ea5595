/*
 * Shows settings grouped into categories as one flat list with sticky headers. findCategory and
 * getItem map a position to its category and preference in the same way, by walking the categories
 * and summing their sizes. Each preference class maps to one of six view types: createView
 * inflates and wires a holder for that type, and bindView fills it on every call. Switch rows save
 * their new value to shared preferences as soon as they are toggled, then tell the optional
 * OnSwitchPreferenceListener.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.preference.SevenButtonPreference;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenScreenPreference;
import com.zenveria.seven.ui.preference.SevenSliderPreference;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;
import com.zenveria.seven.ui.preference.SevenTextPreference;
import com.zenveria.seven.ui.preference.SevenTimePreference;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import unnamed.PreferenceHeaderHolder;
import unnamed.PreferenceViewHolder;

public class PreferencesAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Kept so the switch callbacks can reach the shared preferences when a value changes.
     */
    final Context context;

    private final LayoutInflater inflater;
    private final List<SevenPreferenceCategory> categories;
    /**
     * Sum of all categories' preference counts, fixed at construction and returned by getCount.
     */
    private int itemCount;

    /**
     * Optional; while it is null, toggles are saved without notifying anyone.
     */
    OnSwitchPreferenceListener switchListener;

    public PreferencesAdapter(Context context, List<SevenPreferenceCategory> categories) {
        this.context = context;
        this.categories = categories;

        inflater = LayoutInflater.from(context);

        for (SevenPreferenceCategory category : categories) {
            itemCount += category.getPreferences().size();
        }
    }

    /**
     * With categories of 2 and 4 preferences, position 3 gives totals 2 then 6 and returns the
     * second category; positions at or past the total give null.
     */
    private SevenPreferenceCategory findCategory(int position) {
        int itemCount = 0;
        for (SevenPreferenceCategory category : categories) {
            itemCount += category.getPreferences().size();
            if (position < itemCount) {
                return category;
            }
        }
        return null;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PreferenceHeaderHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_header, parent, false);
            holder = new PreferenceHeaderHolder(this, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (PreferenceHeaderHolder) convertView.getTag();
        }

        SevenPreferenceCategory category = findCategory(position);
        holder.title.setText(category.getTitleResId());

        // Only the first category's header hides its divider; every later header shows one to
        // separate it from the rows above.
        if (position < categories.get(0).getPreferences().size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the hash of the category key, so consecutive rows whose category keys
        // hash equally share one header.
        return findCategory(position).getKey().hashCode();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public SevenPreference getItem(int position) {
        // Same walk as findCategory, but it also returns the offset inside the category: with
        // sizes 2 and 4, position 3 gives index 3 - 2 = 1 of the second category.
        int itemCount = 0;
        for (SevenPreferenceCategory category : categories) {
            if (position < (itemCount + category.getPreferences().size())) {
                return category.getPreferences().get(position - itemCount);
            }
            itemCount += category.getPreferences().size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the hash of the preference key, not the position.
        return getItem(position).getKey().hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values 0 to 5 that getItemViewType returns, since the list keeps recycled
        // views per type.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // A preference that matches none of the classes below stays at 0 and is shown as a screen
        // row.
        int viewType = 0;

        SevenPreference preference = getItem(position);

        if (preference instanceof SevenScreenPreference) {
            viewType = 0;  // Screen
        } else if (preference instanceof SevenSwitchPreference) {
            viewType = 1; // Switch
        } else  if (preference instanceof SevenTextPreference) {
            viewType = 2; // Text
        } else  if (preference instanceof SevenTimePreference) {
            viewType = 3; // Time
        } else  if (preference instanceof SevenSliderPreference) {
            viewType = 4; // Slider
        } else  if (preference instanceof SevenButtonPreference) {
            viewType = 5; // Button
        }

        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreferenceViewHolder holder;
        int viewType = getItemViewType(position);

        // The list only hands back views of the same type, so a recycled view's holder has the
        // fields this type needs; a new view gets its holder from the tag set in createView.
        if (convertView == null) {
            convertView = createView(viewType, parent);
            holder = (PreferenceViewHolder) convertView.getTag();
        } else {
            holder = (PreferenceViewHolder) convertView.getTag();
        }

        SevenPreference preference = getItem(position);
        bindView(holder, viewType, preference);

        return convertView;
    }

    private View createView(int viewType, ViewGroup parent) {
        View convertView = null;
        PreferenceViewHolder holder;

        // Each case fills only the holder fields its layout has: switch rows have no summary, and
        // button rows have only a title, so bindView checks the icon for null.
        switch (viewType) {
            case 0: // Screen
                // Screen rows reuse the checkbox layout and show only the icon and the title.
                convertView = inflater.inflate(R.layout.list_item_checkbox, parent, false);

                holder = new PreferenceViewHolder(this, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.summary = (TextView) convertView.findViewById(R.id.summary);
                holder.icon.setVisibility(View.VISIBLE);
                holder.summary.setVisibility(View.GONE);
                convertView.setTag(holder);
                break;
            case 1: // Switch
                convertView = inflater.inflate(R.layout.list_item_toggle, parent, false);
                holder = new PreferenceViewHolder(this, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.toggle = (Switch) convertView.findViewById(R.id.switch_widget);
                convertView.setTag(holder);
                break;
            case 2:
            // Text, time and slider preferences share the slider layout and differ only in what
            // bindView puts in the summary.
            case 3:
            case 4:
                convertView = inflater.inflate(R.layout.list_item_slider, parent, false);
                holder = new PreferenceViewHolder(this, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.summary = (TextView) convertView.findViewById(R.id.summary);
                convertView.setTag(holder);
                break;
            case 5: // Button
                convertView = inflater.inflate(R.layout.list_item_summary, parent, false);
                holder = new PreferenceViewHolder(this, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
                break;
        }

        return convertView;
    }

    private  void bindView(final PreferenceViewHolder holder, int viewType, final SevenPreference preference) {
        holder.title.setText(preference.getTitleResId());
        // Button rows have no icon in their holder. For the other rows an icon resource id of -1
        // hides the icon, so a reused row never shows the previous preference's icon.
        if (holder.icon != null) {
            if (preference.getIconResId() != -1) {
                holder.icon.setImageResource(preference.getIconResId());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }

        switch (viewType) {
            case 1: // Switch
                // Detach the listener of a recycled view so it does not fire for the previous preference
                holder.toggle.setOnCheckedChangeListener(null);
                holder.toggle.setChecked(((SevenSwitchPreference) preference).getValue());

                // The new listener captures the preference now shown, so a toggle updates and
                // saves that one before notifying switchListener, if one is set.
                holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ((SevenSwitchPreference) preference).setValue(isChecked);

                        // Save the preference right away
                        preference.save(AppPreferences.getInstance(context).getSharedPreferences());

                        if (switchListener != null) {
                            switchListener.onSwitchPreferenceChange(((SevenSwitchPreference) preference));
                        }

                    }
                });
                break;
            case 2:
                // Text rows show their stored value; time and slider rows show the label from
                // getLabel.
                holder.summary.setText(((SevenTextPreference) preference).getValue());
                break;
            case 3:
                holder.summary.setText(((SevenTimePreference) preference).getLabel());
                break;
            case 4:
                holder.summary.setText(((SevenSliderPreference) preference).getLabel());
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSwitchPreferenceListener(OnSwitchPreferenceListener listener) {
        switchListener = listener;
    }

    /**
     * Called after a switch preference's new value has been set and saved.
     */
    public interface OnSwitchPreferenceListener {
        void onSwitchPreferenceChange(SevenSwitchPreference preference);
    }
}
