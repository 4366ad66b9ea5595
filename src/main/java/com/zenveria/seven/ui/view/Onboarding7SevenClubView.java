/*
 * Inflates the older club promotion screen, makes its header block visible and fills the centre
 * text once from a format string with 200 as the argument. It keeps no state.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class Onboarding7SevenClubView extends FrameLayout {

    public Onboarding7SevenClubView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7SevenClubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_7_seven_club, this);

        ViewGroup headerHolder = findViewById(R.id.header_holder);
        // The header is set VISIBLE in code, whatever its default in the layout.
        headerHolder.setVisibility(VISIBLE);

        TextView textViewCenter = findViewById(R.id.text_view_center);
        textViewCenter.setText(getContext().getString(R.string.onboarding_seven_club_workouts_descB, 200));
    }
}
