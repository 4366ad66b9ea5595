/*
 * Inflates a header layout that holds an image and a name for each of two people, and caches those
 * four children. Both constructors call initViews, so the public fields and their getters return
 * the inflated views as soon as the view is built. Callers then fill those views in directly.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView;

public class FriendsCompareHeaderView extends FrameLayout {
    public ProfileAwsImageView person1Image;
    public ProfileAwsImageView person2Image;
    public TextView person1Name;
    public TextView person2Name;

    public FriendsCompareHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FriendsCompareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Attaches the layout to this FrameLayout, then looks up the four children by id. It runs once
     * per construction.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.friends_compare_header, this);

        person1Image = findViewById(R.id.person_1_image);
        person2Image = findViewById(R.id.person_2_image);
        person1Name = findViewById(R.id.person_1_name);
        person2Name = findViewById(R.id.person_2_name);
    }

    public ProfileAwsImageView getPerson1Image() {
        return person1Image;
    }

    public TextView getPerson1Name() {
        return person1Name;
    }

    public ProfileAwsImageView getPerson2Image() {
        return person2Image;
    }

    public TextView getPerson2Name() {
        return person2Name;
    }


}
