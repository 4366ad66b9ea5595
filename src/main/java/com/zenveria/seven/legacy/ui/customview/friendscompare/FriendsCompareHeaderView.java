/*
 * Header for the friend comparison screen, with a picture and a name for each of two people. Both
 * constructors run initViews, which inflates the header layout into this view and looks up the
 * four children. The getters hand those views to callers, who fill them.
 */
package com.zenveria.seven.legacy.ui.customview.friendscompare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

public class FriendsCompareHeaderView extends FrameLayout {

    public ProfileAwsImageView person1Image;
    public ProfileAwsImageView person2Image;

    public TextView person1Name;
    public TextView person2Name;

    public FriendsCompareHeaderView(Context context) {
        super(context);
        initViews();
    }

    public FriendsCompareHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Declared final, so a subclass cannot override this method while it runs inside the
     * constructors, before any subclass fields are set.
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
