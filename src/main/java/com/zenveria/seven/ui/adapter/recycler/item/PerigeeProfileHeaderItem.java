/*
 * Shows a fixed header layout with no per-item data, so binding has nothing to set.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

import org.jetbrains.annotations.NotNull;

public class PerigeeProfileHeaderItem extends AdapterItem<View> {

    @SuppressLint("InflateParams") @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied; the lint warning about this is suppressed above.
        return inflater.inflate(R.layout.view_perigee_profile_header, null);
    }

    @Override
    public void onViewBound(@NotNull View view) {

    }
}
