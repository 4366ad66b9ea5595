/*
 * Side-by-side comparison of two people's workout mix. Each side has a profile image and three
 * progress bars for cardio, strength and mobility counts. The two setup methods are independent
 * and each fills one side. They can be called in either order once the view is constructed,
 * because both constructors inflate and bind the children first.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenveria.seven.R;

public class FriendsCompareAverageWorkoutView extends FrameLayout {

    private ProfileAwsImageView person1Image;
    private ProgressBar person1CardioProgress;
    private ProgressBar person1StrengthProgress;
    private ProgressBar person1MobilityProgress;
    private ProfileAwsImageView person2Image;
    private ProgressBar person2CardioProgress;
    private ProgressBar person2StrengthProgress;
    private ProgressBar person2MobilityProgress;

    public FriendsCompareAverageWorkoutView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FriendsCompareAverageWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.friends_compare_average_workout, this);

        person1Image = (ProfileAwsImageView) findViewById(R.id.person_1_image);
        person1CardioProgress = (ProgressBar) findViewById(R.id.person_1_progress_cardio);
        person1StrengthProgress = (ProgressBar) findViewById(R.id.person_1_progress_strength);
        person1MobilityProgress = (ProgressBar) findViewById(R.id.person_1_progress_mobility);
        person2Image = (ProfileAwsImageView) findViewById(R.id.person_2_image);
        person2CardioProgress = (ProgressBar) findViewById(R.id.person_2_progress_cardio);
        person2StrengthProgress = (ProgressBar) findViewById(R.id.person_2_progress_strength);
        person2MobilityProgress = (ProgressBar) findViewById(R.id.person_2_progress_mobility);
    }

    /**
     * A null imageUrl skips loading, so the image keeps whatever it showed before. The counts go
     * straight to ProgressBar.setProgress, which clamps them between 0 and the bar's max; a count
     * above max fills the bar.
     */
    public void setupPerson1(String imageUrl, int numCardio, int numStrength, int numMobility) {
        if (imageUrl != null) {
            person1Image.loadRemoteImage(imageUrl);
        }
        person1CardioProgress.setProgress(numCardio);
        person1StrengthProgress.setProgress(numStrength);
        person1MobilityProgress.setProgress(numMobility);
    }

    /**
     * Follows the same rules as setupPerson1, for the second side.
     */
    public void setupPerson2(String imageUrl, int numCardio, int numStrength, int numMobility) {
        if (imageUrl != null) {
            person2Image.loadRemoteImage(imageUrl);
        }
        person2CardioProgress.setProgress(numCardio);
        person2StrengthProgress.setProgress(numStrength);
        person2MobilityProgress.setProgress(numMobility);
    }
}
