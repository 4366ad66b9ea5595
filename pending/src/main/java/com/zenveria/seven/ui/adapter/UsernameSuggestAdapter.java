/*
 * Supplies username suggestions for an autocomplete field, drawing each row as an avatar, full
 * name and "@username". The filter copies the profile list under a lock off the UI thread and
 * matches usernames case-insensitively by substring. It then refills the adapter with the matches
 * on the UI thread. getView reads rows straight from the profiles field by position, and reset()
 * empties both lists and the adapter.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.ui.view.FriendsListViewItem;

import java.util.ArrayList;
import java.util.List;

public class UsernameSuggestAdapter extends ArrayAdapter<ROProfile> {

    private List<ROProfile> profiles;
    private List<ROProfile> filteredProfiles;

    public UsernameSuggestAdapter(Context context, List<ROProfile> profiles) {
        super(context, 0, profiles);
        this.profiles = profiles;
        filteredProfiles = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is, and only a fresh row gets its avatar, title and
        // subtitle slots, so these options are added once per view.
        FriendsListViewItem user = (FriendsListViewItem) convertView;

        if (user == null) {
            user = new FriendsListViewItem(getContext());
            user.addListOptions(
                    FriendsListViewItem.ListOptions.PROFILE_AVATAR,
                    FriendsListViewItem.ListOptions.TITLE,
                    FriendsListViewItem.ListOptions.SUBTITLE);
        }

        // With no profiles the row is returned without new content rather than indexing into the
        // empty list.
        if (!profiles.isEmpty()) {
            ROProfile profile = profiles.get(position);

            if (profile != null) {
                user.setAvatar(profile.getProfilePicture());
                user.setTitle(profile.getFullName());
                user.setSubtitle("@" + profile.getUsername());
            }
        }

        return user;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return suggestionFilter;
    }

    private android.widget.Filter suggestionFilter = new android.widget.Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion yields the bare username, without the "@" that the subtitle
            // shows.
            return ((ROProfile) (resultValue)).getUsername();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives results with null values and a count of 0, which
            // publishResults ignores.
            if (constraint == null) return new FilterResults();

            List<ROProfile> matches = new ArrayList<>();
            List<ROProfile> source;
            // Copying under the lock lets the loop below run on the filter thread against a list
            // that cannot change under it.
            synchronized (profiles) {
                source = new ArrayList<>(profiles);
            }

            for (ROProfile profile : source) {
                // This is a case-insensitive substring test, so the constraint "Ann" matches the
                // username "joanna".
                if (profile.getUsername().toLowerCase().contains(constraint.toString().toLowerCase())) {
                    matches.add(profile);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            filteredProfiles = matches;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<ROProfile> filterList = (ArrayList<ROProfile>) results.values;

            // With no matches, or with nothing loaded, the previous contents stay on screen.
            if (results.count > 0 && !profiles.isEmpty()) {
                synchronized (profiles) {
                    clear();

                    for (ROProfile profile : filterList) {
                        add(profile);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    };

    public void reset() {
        profiles.clear();
        filteredProfiles.clear();
        clear();
        notifyDataSetChanged();
    }
}
