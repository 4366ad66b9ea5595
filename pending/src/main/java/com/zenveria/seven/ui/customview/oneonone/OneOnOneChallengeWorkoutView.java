/*
 * Shows one workout entry in a one-on-one challenge list: a profile avatar whose border colour
 * marks the current user, an optional time-ago label, and an icon, title and subtitle for either
 * an in-app or an external workout session. initViews inflates the layout and caches its children.
 * setUpView then resets those children to a blank state and fills them from whichever session is
 * non-null, and the in-app session wins if both are given. Within an in-app session, a custom
 * workout wins over a challenge, and a challenge wins over a built-in workout. Taps on the card
 * report the session id, its activity type and the profile id to the listener passed to setUpView.
 */
package com.zenveria.seven.ui.customview.oneonone;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo;
import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.customview.common.SevenImageView;
import com.zenveria.seven.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.ui.viewutils.FeedLabelUtils;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.PhotoHandler;

public class OneOnOneChallengeWorkoutView extends FrameLayout {

    public LinearLayout rootView;
    public TextView timeAgoText;
    public FrameLayout imageHolder;
    public ImageView image;
    public CustomWorkoutPhotoView customImage;
    public ProfileAwsImageView profileImage;
    public TextView title;
    public TextView subtitle;
    public RelativeLayout cardContentHolder;
    public OneOnOneChallengeWorkoutView.OnWorkoutClickedListener listener;

    public OneOnOneChallengeWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public OneOnOneChallengeWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_1v1_challenge_item, this);
        rootView = findViewById(R.id.root_view);
        timeAgoText = rootView.findViewById(R.id.time_ago_text);
        imageHolder = rootView.findViewById(R.id.imageHolder);
        image = rootView.findViewById(R.id.image);
        customImage = rootView.findViewById(R.id.image_custom);
        profileImage = rootView.findViewById(R.id.profile_image);
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        cardContentHolder = rootView.findViewById(R.id.card_content_holder);
    }

    /**
     * The cast assumes the holder sits in a RelativeLayout and throws ClassCastException
     * otherwise. The height is reset to wrap content, which undoes a fixed height set earlier by
     * setImageHolderSize.
     */
    public final void setImageHolderWidth(FrameLayout view, int width, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    /**
     * Same cast assumption as setImageHolderWidth, but it fixes both sides, which the
     * custom-workout photo uses for a square slot.
     */
    public final void setImageHolderSize(FrameLayout view, int width, int height, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    public void setListener(OneOnOneChallengeWorkoutView.OnWorkoutClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call rebuilds the whole entry. Fields are cleared before a branch fills them, so any
     * field a branch leaves alone shows blank rather than keeping an earlier value. profile must
     * be non-null, because its picture is read at once and its id is read on tap.
     */
    public void setUpView(
            @Nullable ROSevenWorkoutSession workoutSession,
            @Nullable ROExternalWorkoutSession externalWorkoutSession,
            @Nullable String timeAgo,
            ROShortProfile profile,
            boolean isCurrentUser,
            OneOnOneChallengeWorkoutView.OnWorkoutClickedListener listener) {

        rootView.setEnabled(true);
        rootView.setOnClickListener(v -> {
            // No tap sound and no callback if the listener is null or both sessions are null.
            if (listener != null && (workoutSession != null || externalWorkoutSession != null)) {
                long remoteId;
                // External is the default and is kept only when workoutSession is null. For
                // example, an in-app session with live session id 42 reports LIVE_SESSION with id
                // 42 instead of its own remote id.
                ROActivityType activityType = ROActivityType.WORKOUT_SESSION_EXTERNAL;
                if (workoutSession != null) {
                    remoteId = workoutSession.getRemoteId();
                    if (workoutSession.getLiveSessionId() != null) {
                        activityType = ROActivityType.LIVE_SESSION;
                        remoteId = workoutSession.getLiveSessionId();
                    } else {
                        activityType = ROActivityType.WORKOUT_SESSION_SEVEN;
                    }
                } else {
                    remoteId = externalWorkoutSession.getRemoteId();
                }

                SoundManager.getInstance().playTapSound();
                listener.onWorkoutTapped(remoteId, activityType, profile.getId());
            }
        });

        profileImage.loadRemoteImage(profile.getProfilePicture());
        // The current user gets the accent border and any other profile gets orange.
        if (isCurrentUser) {
            profileImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        } else {
            profileImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.orange));
        }
        profileImage.setStatus(SevenImageView.Status.Normal);
        timeAgoText.setText(timeAgo != null ? timeAgo : "");
        timeAgoText.setVisibility(timeAgo != null ? VISIBLE : GONE);
        // Resource id 0 clears the icon, so a branch that sets no image leaves the slot empty.
        image.setImageResource(0);
        title.setText("");
        subtitle.setText("");
        cardContentHolder.setBackgroundColor(Color.TRANSPARENT);
        cardContentHolder.setPadding(
                Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()));

        // Text appearances are applied again on every call to restore the default title and
        // subtitle styles.
        TextViewCompat.setTextAppearance(title, R.style.TextAppearance_Seven_Body1);
        TextViewCompat.setTextAppearance(subtitle, R.style.TextAppearance_Seven_Body2_Secondary);
        if(timeAgo != null) {
            timeAgoText.setText(timeAgo);

        }
        // The plain icon is the default. Only the custom-workout branch with a non-null custom
        // workout swaps in the photo view.
        image.setVisibility(VISIBLE);
        customImage.setVisibility(GONE);

        if (workoutSession != null) {
            // 48 dp wide with the height wrapping content. The XS spacing is used as the end
            // margin before the text.
            setImageHolderWidth(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));

            // Display as custom
            if (workoutSession.getCustomWorkoutActivity() != null) {
                ROCustomWorkout customWorkout = workoutSession.getCustomWorkoutActivity().getCustomWorkout();

                image.setImageResource(R.drawable.icon_custom_workout);
                title.setText((customWorkout != null) ? customWorkout.getName() : rootView.getContext().getString(R.string.custom_workout));
                if (customWorkout != null) {
                    // A photo needs a fixed 48 by 48 dp slot, unlike the plain icon, whose height
                    // wraps.
                    setImageHolderSize(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));
                    customImage.updateCustomWorkoutPicture(customWorkout.getImage(), R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL);
                    customImage.setBackgroundResource(R.drawable.ripple_round);
                    image.setVisibility(GONE);
                    customImage.setVisibility(VISIBLE);
                }
            // Display as normal workouts (default workouts and challenges)
            } else {
                ROChallenge challenge = workoutSession.getChallenge();

                // Display as challenges
                if (challenge != null) {
                    // An unknown challenge id falls back to the unknown-item icon and the generic
                    // workout-completed title. The day subtitle is still written.
                    Workout30DayChallenge workout30DayChallenge = Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.getChallengeId());
                    image.setImageResource((workout30DayChallenge != null) ? workout30DayChallenge.getIconSmall() : R.drawable.feed_unknownitem);
                    title.setText((workout30DayChallenge != null) ? title.getResources().getString(R.string.challenge_name, title.getResources().getString(workout30DayChallenge.getTitle())) : rootView.getContext().getString(R.string.workout_completed));
                    // The subtitle is the localized challenge-day string and the formatted total
                    // duration joined by ": ". This is the only subtitle a challenge session gets.
                    subtitle.setText(String.format("%s: %s", rootView.getContext().getString(R.string.challenge_day, challenge.getDay()), DateTimeUtils.getTimeForDuration(rootView.getContext(), workoutSession.getTotalDuration())));
                // Display as default workouts
                } else {
                    // The built-in workout is looked up by its backend id. If nothing is found,
                    // the unknown-item icon and the generic workout-completed title are shown.
                    RealmWorkout workout = WorkoutManager.newInstance().getWorkoutByBackendId(workoutSession.getWorkoutBackendId());
                    image.setImageResource((workout != null) ? workout.getIconResId(rootView.getContext(), WorkoutIconType.ICON_SMALL) : R.drawable.feed_unknownitem);

                    title.setText((workout != null) ? workout.getName() : rootView.getContext().getString(R.string.workout_completed));
                }
            }

            // Custom and built-in sessions get a time and calories label with the distance fixed
            // at 0. Null active calories count as 0.
            if (workoutSession.getChallenge() == null) {
                subtitle.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(
                        rootView.getContext(),
                        workoutSession.getTotalDuration(),
                        0L,
                        workoutSession.getActiveCalories() != null ? workoutSession.getActiveCalories().intValue() : 0
                ));
            }
        } else if (externalWorkoutSession != null) {
            // Same 48 dp width rule as for in-app sessions.
            setImageHolderWidth(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));

            // Without an activity, the entry keeps only the reset state: no icon, blank title and
            // blank subtitle.
            if (externalWorkoutSession.getActivity() != null) {
                ROActivityInfo info = externalWorkoutSession.getActivity().getInfo();

                image.setImageResource(info.getIconSmallDrawableRes());
                // A user-given session name wins over the activity type's own name.
                title.setText((externalWorkoutSession.getName() != null) ? externalWorkoutSession.getName() : rootView.getContext().getString(info.getNameResString()));
                // Null duration, distance or calories become 0. Values are narrowed with intValue
                // and longValue, which drops any fractional part.
                subtitle.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(
                        rootView.getContext(),
                        externalWorkoutSession.getTotalDuration() != null ? externalWorkoutSession.getTotalDuration().intValue() : 0,
                        externalWorkoutSession.getDistance() != null ? externalWorkoutSession.getDistance().longValue() : 0L,
                        externalWorkoutSession.getActiveCalories() != null ? externalWorkoutSession.getActiveCalories().intValue() : 0
                ));
            }
        }
    }


    /**
     * Called with the id chosen by the tap handler: the live session id, the in-app remote id or
     * the external remote id, matching the activity type sent with it.
     */
    public interface OnWorkoutClickedListener {
        void onWorkoutTapped(long id, ROActivityType activityType, String profileId);
    }
}
