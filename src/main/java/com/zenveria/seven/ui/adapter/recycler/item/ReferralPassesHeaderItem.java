/*
 * Shows how many referral passes have been used out of the total, as text and as a progress bar,
 * and compares items by those two counts.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ReferralPassesHeaderItem extends AdapterItem<View> {

    public int usedPasses;
    public int totalPasses;

    public ReferralPassesHeaderItem(int usedPasses, int totalPasses) {
        // Caps the used count at the total; for example, used 5 with total 3 stores 3, so the text
        // never reads more used than available and the bar cannot pass its maximum.
        this.usedPasses = Math.min(usedPasses, totalPasses);
        this.totalPasses = totalPasses;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_referrals_passes_header, viewGroup, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {
        TextView numPassesUsedText = view.findViewById(R.id.numPassesUsedText);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        numPassesUsedText.setText(view.getContext().getString(R.string.x_of_y_passes_used, usedPasses, totalPasses));
        // Maximum is set before progress because ProgressBar clamps progress to its current
        // maximum; the other order could cut the value against an earlier smaller maximum.
        progressBar.setMax(totalPasses);
        progressBar.setProgress(usedPasses);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReferralPassesHeaderItem that = (ReferralPassesHeaderItem) o;
        // Equality rests on the two counts alone, matching hashCode below.
        return usedPasses == that.usedPasses &&
                totalPasses == that.totalPasses;
    }

    @Override
    public int hashCode() {
        return Objects.hash(usedPasses, totalPasses);
    }
}
