/*
 * Header that shows up to two equipment labels from an inflated layout. The constructor caches
 * both text views, and setEquipment sets their fixed texts and shows or hides each one by its
 * flag.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class ChallengeRequiresEquipmentHeader extends FrameLayout {

    public TextView equipment1View;
    public TextView equipment2View;

    public ChallengeRequiresEquipmentHeader(@NonNull Context context) {
        this(context, null);
    }

    public ChallengeRequiresEquipmentHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.challenge_requires_equipment_header, this);

        equipment1View = findViewById(R.id.equipment_1);
        equipment2View = findViewById(R.id.equipment_2);

    }

    /**
     * Both labels are rewritten with the same chair and wall strings on every call; the flags only
     * affect visibility, and GONE removes a hidden label's space from the layout.
     */
    public void setEquipment(boolean checkEquipment1, boolean checkEquipment2) {
        equipment1View.setText(getContext().getString(R.string.filter_chair));
        equipment2View.setText(getContext().getString(R.string.filter_wall));

        if (checkEquipment1) {
            equipment1View.setVisibility(VISIBLE);
        } else {
            equipment1View.setVisibility(GONE);
        }
        if (checkEquipment2) {
            equipment2View.setVisibility(VISIBLE);
        } else {
            equipment2View.setVisibility(GONE);
        }
    }
}
