/*
 * Shows a fixed benefits block inflated from R.layout.view_purchase_benefits; it holds no data, so
 * onViewBound does nothing.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class SevenClubInfoBenefitsItem extends AdapterItem<View> {
    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params without the view being added
        // to it here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_purchase_benefits,
                parent,
                false);
    }

    @Override
    public void onViewBound(@NotNull View view) { }
}
