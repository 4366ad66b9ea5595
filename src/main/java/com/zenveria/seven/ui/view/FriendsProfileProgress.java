/*
 * Profile progress panel: a daily progress bar with a hearts count and an optional pause notice,
 * plus three tiles for streak days, achievements and workouts. setProfileProgress fills every part
 * from plain values in one call. The two listener setters decide which parts react to taps. Clicks
 * from every registered holder arrive at this view's onClick, which matches the clicked view's id
 * to a holder and forwards to the right listener. The items listener also recolors the tile texts,
 * so tiles look clickable only while it is set.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

/**
 * Component that is displayed on profile screen as progress.
 */
public class FriendsProfileProgress extends FrameLayout implements View.OnClickListener {

    /**
     * Callbacks for the three tiles, registered through setOnItemsClickListener.
     */
    public interface ItemsClickListener {
        void onStreakClicked();
        void onAchievementsClicked();
        void onWorkoutsClicked();
    }

    public interface ProgressionClickListener {
        void onProgressionClicked();
    }

    private FriendsProgressBar progressBar;

    private View progressionHolder;

    private TextView heartsNum;
    private TextView challengePauseIndicator;

    private View calendarHolder;
    private TextView calendarNum;
    private TextView calendarDesc;
    private ImageView calendarImage;

    private View achievementsHolder;
    private TextView achievementsNum;
    private TextView achievementsDesc;
    private ImageView achievementsImage;
    private TextView achievementsUnseen;

    private View workoutsHolder;
    private TextView workoutsNum;
    private TextView workoutsDesc;
    private ImageView workoutsImage;

    private ItemsClickListener itemsClickListener;
    private ProgressionClickListener progressionClickListener;

    public FriendsProfileProgress(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.friends_profile_progress, this);

        progressionHolder = findViewById(R.id.progression_holder);
        heartsNum = (TextView) findViewById(R.id.hearts_indicator_num);
        challengePauseIndicator = (TextView) findViewById(R.id.challenge_pause_indicator);
        progressBar = (FriendsProgressBar) findViewById(R.id.progress_bar);

        calendarHolder = findViewById(R.id.num_calendar_holder);
        calendarNum = (TextView) findViewById(R.id.num_calendar_num);
        calendarDesc = (TextView) findViewById(R.id.num_calendar_desc);
        calendarImage = (ImageView) findViewById(R.id.num_calendar_image);

        achievementsHolder = findViewById(R.id.num_achievements_holder);
        achievementsNum = (TextView) findViewById(R.id.num_achievements_num);
        achievementsDesc = (TextView) findViewById(R.id.num_achievements_desc);
        achievementsImage = (ImageView) findViewById(R.id.num_achievements_image);
        achievementsUnseen = (TextView) findViewById(R.id.num_achievements_unseen);

        workoutsHolder = findViewById(R.id.num_workouts_holder);
        workoutsNum = (TextView) findViewById(R.id.num_workouts_num);
        workoutsDesc = (TextView) findViewById(R.id.num_workouts_desc);
        workoutsImage = (ImageView) findViewById(R.id.num_workouts_image);
    }

    /**
     * Tiles are matched by id in order, so at most one item callback fires per click. The
     * progression check is separate and runs even when no items listener is set.
     */
    @Override
    public void onClick(View v) {
        if (itemsClickListener != null) {
            if (calendarHolder != null && v.getId() == calendarHolder.getId()) {
                itemsClickListener.onStreakClicked();
            } else if (achievementsHolder != null && v.getId() == achievementsHolder.getId()) {
                itemsClickListener.onAchievementsClicked();
            } else if (workoutsHolder != null && v.getId() == workoutsHolder.getId()) {
                itemsClickListener.onWorkoutsClicked();
            }
        }
        if (progressionClickListener != null && progressionHolder != null && v.getId() == progressionHolder.getId()) {
            progressionClickListener.onProgressionClicked();
        }
    }

    /**
     * If provided, items are clickable and are styled as clickable
     */
    public void setOnItemsClickListener(ItemsClickListener listener) {
        // A listener attaches this view as click handler for the three tiles and uses the tint
        // color. Null detaches the handlers and uses the primary color. All six tile texts get the
        // chosen color.
        this.itemsClickListener = listener;
        int titleColor;

        if (listener != null) {
            calendarHolder.setOnClickListener(this);
            achievementsHolder.setOnClickListener(this);
            workoutsHolder.setOnClickListener(this);
            titleColor = ContextCompat.getColor(getContext(), R.color.tint);
        } else {
            calendarHolder.setOnClickListener(null);
            achievementsHolder.setOnClickListener(null);
            workoutsHolder.setOnClickListener(null);
            titleColor = ContextCompat.getColor(getContext(), R.color.primary);
        }

        calendarNum.setTextColor(titleColor);
        calendarDesc.setTextColor(titleColor);
        achievementsNum.setTextColor(titleColor);
        achievementsDesc.setTextColor(titleColor);
        workoutsNum.setTextColor(titleColor);
        workoutsDesc.setTextColor(titleColor);
    }

    /**
     * Sets profile progress items
     */
    public void setProfileProgress(boolean isCurrentUser,
                                   int dailyProgress, boolean isProgressActive,
                                   int streakDays,
                                   int heartsNumber, int pauseCycleDays, int daysLeft, boolean isPaused,
                                   int numAchievements, int numWorkouts, int numAchievementsUnseen) {
        // Hearts number
        heartsNum.setText("x " + heartsNumber);
        // The pause notice is GONE when not paused, so it leaves no gap, and its text is built
        // only while paused.
        challengePauseIndicator.setVisibility(isPaused ? VISIBLE : GONE);
        if (isPaused) {
            // Each count picks a plural form and is also the format argument. For example,
            // pauseCycleDays 2 and daysLeft 1 give the texts for 2 and 1, which paused_days_info
            // then combines into one line.
            String pauseDaysString = getContext().getResources().getQuantityString(
                    R.plurals.pause_days, pauseCycleDays, Integer.valueOf(pauseCycleDays));
            String daysLeftString = getContext().getResources().getQuantityString(
                    R.plurals.days, daysLeft, Integer.valueOf(daysLeft)
            );
            String pausedDaysText = getContext().getString(R.string.paused_days_info, pauseDaysString, daysLeftString);
            challengePauseIndicator.setText(pausedDaysText);
        }

        // Progress bar
        progressBar.setProgress(dailyProgress);
        // The bar's drawable depends on the active state, and a paused bar is also dimmed to 65%
        // opacity.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), isProgressActive ?
                R.drawable.custom_progress_bg_active : R.drawable.custom_progress_bg_inactive));
        progressBar.setAlpha(isPaused ? 0.65f : 1f);

        // Calendar streak
        calendarNum.setText(String.valueOf(streakDays));
        calendarDesc.setText(getContext().getString(R.string.profile_progress_streak));
        // The streak count becomes the image drawable's level, so the drawable can vary with the
        // streak; 12 days sets level 12.
        calendarImage.getDrawable().setLevel(streakDays);

        // Achievements
        achievementsNum.setText(String.valueOf(numAchievements));
        // The count only picks the plural form of the label; the number itself is shown in
        // achievementsNum.
        achievementsDesc.setText(getContext().getResources().getQuantityString(R.plurals.profile_progress_achievements, numAchievements));
        // Your own profile uses the plain icon and other profiles use the compare variant; the
        // workouts icon below follows the same rule.
        achievementsImage.setImageResource(isCurrentUser ?
                R.drawable.profile_achievements : R.drawable.profile_achievements_compare);
        // The unseen badge shows only on your own profile with at least one unseen achievement.
        // Its text is set either way.
        achievementsUnseen.setVisibility(isCurrentUser && numAchievementsUnseen > 0 ? VISIBLE : GONE);
        achievementsUnseen.setText(String.valueOf(numAchievementsUnseen));

        // Workouts
        workoutsNum.setText(String.valueOf(numWorkouts));
        workoutsDesc.setText(getContext().getResources().getQuantityString(R.plurals.profile_progress_workouts, numWorkouts));
        workoutsImage.setImageResource(isCurrentUser ?
                R.drawable.profile_statistics : R.drawable.profile_statistics_compare);
    }

    /**
     * Registers this view as the holder's click handler even when the listener is null; in that
     * case onClick finds no listener and does nothing.
     */
    public void setProgressionClickListener(ProgressionClickListener progressionClickListener) {
        this.progressionClickListener = progressionClickListener;
        this.progressionHolder.setOnClickListener(this);
    }
}
