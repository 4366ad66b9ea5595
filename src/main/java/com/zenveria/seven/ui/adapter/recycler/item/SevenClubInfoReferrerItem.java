/*
 * Displays a referrer's name in a row inflated from R.layout.view_seven_club_info_referrer.
 * onViewBound finds the guest_pass_from text view and fills it with the from_friend string
 * formatted with the name. Equality and hash depend on the name alone.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SevenClubInfoReferrerItem extends AdapterItem<View> {
    public String referrerName;

    public SevenClubInfoReferrerItem(@NonNull String referrerName) {
        this.referrerName = referrerName;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_seven_club_info_referrer,
                parent,
                false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView referrerTextView = view.findViewById(R.id.guest_pass_from);
        // referrerName is the format argument of R.string.from_friend, so the shown text depends
        // on that resource's placeholder.
        referrerTextView.setText(view.getContext().getString(R.string.from_friend, referrerName));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SevenClubInfoReferrerItem that = (SevenClubInfoReferrerItem) o;
        // Two items with the same name are equal whatever view they are bound to.
        return Objects.equals(referrerName, that.referrerName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(referrerName);
    }
}
