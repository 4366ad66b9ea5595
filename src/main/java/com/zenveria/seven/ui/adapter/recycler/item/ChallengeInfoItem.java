/*
 * Shows a fixed information block with two bullet lines taken from string resources.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class ChallengeInfoItem extends AdapterItem<View> {

    /**
     * SetTextI18n is suppressed because each text joins a literal bullet with a resource string.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // All text is set here when the view is created, so onViewBound has nothing left to do.
        // attachToRoot false keeps the inflated layout detached. Each bullet line is the bullet
        // character and a space in front of its resource string.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_duels_empty_state,
                (ViewGroup) getView(), false);

        ((TextView) view.findViewById(R.id.bullet_1)).setText("• " + parent.getResources().
                        getString(R.string.all_workouts_count));

        ((TextView) view.findViewById(R.id.bullet_2)).setText("• " + parent.getResources().
                getString(R.string.outgoing_duel_starts_one_day_after_accepted));

        return view;
    }

    @Override
    public void onViewBound(@NotNull View view) {
        // nothing
    }
}
