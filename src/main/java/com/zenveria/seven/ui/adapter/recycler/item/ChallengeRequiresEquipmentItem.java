/*
 * Passes two equipment flags to a header view on bind: whether the challenge needs equipment and
 * whether the user has it.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.ChallengeRequiresEquipmentHeader;

import org.jetbrains.annotations.NotNull;

public class ChallengeRequiresEquipmentItem extends AdapterItem<ChallengeRequiresEquipmentHeader> {

    public boolean needsEquipment;
    public boolean hasEquipment;

    public ChallengeRequiresEquipmentItem(boolean needsEquipment, boolean hasEquipment) {
        this.needsEquipment = needsEquipment;
        this.hasEquipment = hasEquipment;
    }

    @NonNull
    @Override
    public ChallengeRequiresEquipmentHeader getNewView(@NotNull ViewGroup parent) {
        return new ChallengeRequiresEquipmentHeader(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ChallengeRequiresEquipmentHeader view) {
        // Both flags reach the view unchanged, and setEquipment decides what each combination
        // shows.
        view.setEquipment(needsEquipment, hasEquipment);
    }
}
