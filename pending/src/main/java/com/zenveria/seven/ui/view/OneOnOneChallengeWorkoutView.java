/*
 * Renders one feed card for a workout session in a one-on-one challenge. The card shows the
 * poster's profile picture, an optional time-ago label, an icon, a title and a detail line.
 * initViews inflates the layout and caches the child views at construction. setUpView then resets
 * every child to a blank state and fills it from either a Seven session or, when that is null, an
 * external session, so a reused card never keeps the previous item's content. Taps go through the
 * static handleCardClick, which works out the id and activity type to report to the listener given
 * to setUpView.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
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
import com.zenveria.seven.ui.viewutils.FeedLabelUtils;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.PhotoHandler;

public class OneOnOneChallengeWorkoutView extends FrameLayout {

    public LinearLayout rootView;
    public TextView timeAgoText;

    public ProfileAwsImageView profileImage;
    public FrameLayout imageHolder;
    public ImageView image;
    public CustomWorkoutPhotoView customWorkoutImage;
    public TextView title;
    public TextView detailText;
    public RelativeLayout cardContentHolder;
    public OnWorkoutClickedListener listener;


    public OneOnOneChallengeWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public OneOnOneChallengeWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor, so every cached field is set before setUpView can touch it. All
     * children except rootView are looked up under rootView, so the inflated layout must nest them
     * inside the root_view container.
     */
    public final void initViews(){
        View.inflate(getContext(), R.layout.view_1v1_challenge_item, this);
        rootView = findViewById(R.id.root_view);
        timeAgoText = rootView.findViewById(R.id.time_ago_text);
        imageHolder = rootView.findViewById(R.id.imageHolder);
        image = rootView.findViewById(R.id.image);
        customWorkoutImage = rootView.findViewById(R.id.image_custom);
        profileImage = rootView.findViewById(R.id.profile_image);
        title = rootView.findViewById(R.id.title);
        detailText = rootView.findViewById(R.id.detail);
        cardContentHolder = rootView.findViewById(R.id.card_content_holder);
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so imageHolder must sit directly inside a
     * RelativeLayout or the cast throws. Height is left to wrap the icon, unlike setCardSize.
     */
    public final void setCardWidth(FrameLayout imageHolder, int width, int endmargin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageHolder.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.setMarginEnd(endmargin);
        imageHolder.setLayoutParams(layoutParams);
    }

    /**
     * Fixes both dimensions. It is used for custom workout photos so the photo fills a square box
     * instead of wrapping its bitmap.
     */
    public final void setCardSize(FrameLayout imageHolder, int width, int height, int endmargin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageHolder.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMarginEnd(endmargin);
        imageHolder.setLayoutParams(layoutParams);
    }

    /**
     *
     * @param timeAgoString optional
     */
    public void setUpView(@Nullable ROSevenWorkoutSession workout, @Nullable ROExternalWorkoutSession externalWorkout, @Nullable String timeAgoString, ROShortProfile profile, boolean isMine ,OnWorkoutClickedListener listener){

        // profile is dereferenced here and again on click through profile.getId, so callers must
        // pass a non-null profile even though it is not annotated.
        rootView.setEnabled(true);
        // The lambda captures this call's arguments, so each setUpView replaces the click target
        // with one bound to the current data.
        rootView.setOnClickListener(v ->  handleCardClick(listener, workout, externalWorkout, profile, v));

        profileImage.loadRemoteImage(profile.getProfilePicture());

        // The border colour marks ownership: accent for the viewer's own session, orange for the
        // opponent's.
        if(isMine){
            profileImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        } else {
            profileImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.orange));
        }
        profileImage.setStatus(SevenImageView.Status.Normal);


        // A null string yields empty text and GONE, so the label takes no space.
        timeAgoText.setText(timeAgoString != null ? timeAgoString : "");
        timeAgoText.setVisibility(timeAgoString != null ? VISIBLE : GONE);

        // Each branch below sets only some fields, so everything is cleared first. For example, an
        // external session whose activity is null ends up with a blank icon, title and detail.
        image.setImageResource(0);
        title.setText("");
        detailText.setText("");
        cardContentHolder.setBackgroundColor(Color.TRANSPARENT);
        cardContentHolder.setPadding(Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()),
                Spacing.XS.get(rootView.getContext()));
        TextViewCompat.setTextAppearance(title, R.style.TextAppearance_Seven_Body1);
        TextViewCompat.setTextAppearance(detailText, R.style.TextAppearance_Seven_Body2_Secondary);


        if(timeAgoString != null){
            timeAgoText.setText(timeAgoString);
        }

        // Sets the default visibility pair; only the custom-workout branch with a non-null workout
        // swaps it to show the photo view instead.
        image.setVisibility(VISIBLE);
        customWorkoutImage.setVisibility(GONE);

        // When both sessions are non-null, the Seven session wins and externalWorkout is ignored.
        if(workout != null){
            setCardWidth(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));
            // The generic custom icon and title are set first so they remain when the custom
            // workout object itself is null.
            if(workout.getCustomWorkoutActivity() != null){
                ROCustomWorkout customWorkout = workout.getCustomWorkoutActivity().getCustomWorkout();
                image.setImageResource(R.drawable.icon_custom_workout);

                title.setText(customWorkout != null ?
                        customWorkout.getName() : rootView.getContext().getString(R.string.custom_workout));

                if(customWorkout != null){
                    // Only a known custom workout gets the square 48 dp box and its own photo,
                    // with the generic icon passed as the placeholder.
                    setCardSize(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));
                    customWorkoutImage.updateCustomWorkoutPicture(customWorkout.getImage(), R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL);
                    customWorkoutImage.setBackgroundResource(R.drawable.ripple_round);
                    image.setVisibility(GONE);
                    customWorkoutImage.setVisibility(VISIBLE);
                }
            } else {
                if(workout.getChallenge() != null){ //Challenge
                    ROChallenge challenge = workout.getChallenge();
                    // An unknown challenge id returns null, which falls back to the unknown-item
                    // icon and the generic completed title.
                    Workout30DayChallenge workout30DayChallenge = Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.getChallengeId());

                    image.setImageResource(workout30DayChallenge != null ? workout30DayChallenge.getIconSmall() : R.drawable.feed_unknownitem);
                    title.setText(workout30DayChallenge != null ? title.getResources().getString(R.string.challenge_name, title.getResources().getString(workout30DayChallenge.getTitle())) : rootView.getContext().getString(R.string.workout_completed));

                    // Produces a line such as the localized day label, a colon, and the session
                    // duration.
                    detailText.setText(String.format("%s: %s", rootView.getContext().getString(R.string.challenge_day, challenge.getDay()),
                            DateTimeUtils.getTimeForDuration(rootView.getContext(), workout.getTotalDuration())));
                } else {
                    // Preset workouts are matched to local records by backend id; no match falls
                    // back the same way as an unknown challenge.
                    RealmWorkout workout30Workout = WorkoutManager.newInstance().getWorkoutByBackendId(workout.getWorkoutBackendId());

                    image.setImageResource(workout30Workout != null ? workout30Workout.getIconResId(rootView.getContext(), WorkoutIconType.ICON_SMALL) : R.drawable.feed_unknownitem);
                    title.setText(workout30Workout != null ? workout30Workout.getName() : rootView.getContext().getString(R.string.workout_completed));
                }
            }

            // Covers both custom and preset sessions that have no challenge; challenge sessions
            // keep the day-and-duration line set above. Distance is always 0 here, and null
            // calories become 0.
            if(workout.getChallenge() == null){
                //Normal features for regular workouts
                detailText.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(rootView.getContext(),
                        workout.getTotalDuration(),
                        0L,
                        workout.getActiveCalories() != null ? workout.getActiveCalories().intValue() : 0));
            }

        } else if(externalWorkout != null){
            // With a null activity, the card keeps the blank icon, title and detail from the reset
            // above.
            setCardWidth(imageHolder, CommonUtils.getPxFromDp(rootView.getContext(), 48), Spacing.XS.get(rootView.getContext()));
            //External session
            if(externalWorkout.getActivity() != null){
                // getInfo is used without a null check, so every activity on an external session
                // is assumed to carry info.
                ROActivityInfo info = externalWorkout.getActivity().getInfo();
                image.setImageResource(info.getIconSmallDrawableRes());
                // A user-given session name takes precedence over the activity type's localized
                // name.
                title.setText(externalWorkout.getName() != null ? externalWorkout.getName() : rootView.getContext().getString(info.getNameResString()));
                // Null duration, distance or calories each become 0 before formatting.
                detailText.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(rootView.getContext(),
                        externalWorkout.getTotalDuration() != null ? externalWorkout.getTotalDuration().intValue() : 0,
                        externalWorkout.getDistance() != null ? externalWorkout.getDistance().longValue() : 0L,
                        externalWorkout.getActiveCalories() != null ? externalWorkout.getActiveCalories().intValue() : 0));
            }
        }
    }

    /**
     * Static, so it can serve any card with the same inputs. It does nothing unless a listener and
     * at least one session are present. A Seven session with remoteId 10 and liveSessionId 55
     * reports (55, LIVE_SESSION, profile id). Without a live id it reports (10,
     * WORKOUT_SESSION_SEVEN). An external session keeps the default external type with its own
     * remote id.
     */
    public static void handleCardClick(OnWorkoutClickedListener listener, ROSevenWorkoutSession workout, ROExternalWorkoutSession externalWorkout, ROShortProfile profile, View v){
        long workoutId = 0;
        ROActivityType type = ROActivityType.WORKOUT_SESSION_EXTERNAL;
        if(listener != null && (workout != null || externalWorkout != null)){
            workoutId = workout != null ? workout.getRemoteId() : externalWorkout.getRemoteId();
            if(workout != null){
                if(workout.getLiveSessionId() != null){
                    type = ROActivityType.LIVE_SESSION;
                    workoutId = workout.getLiveSessionId();
                } else {
                    type = ROActivityType.WORKOUT_SESSION_SEVEN;
                }
            }

            // The tap sound plays only when a tap is actually reported.
            SoundManager.getInstance().playTapSound();
            listener.onWorkoutTapped(workoutId, type, profile.getId());
        }
    }

    public void setListener(OnWorkoutClickedListener listener) {
        this.listener = listener;
    }


    /**
     * userId receives the id of the profile whose card was tapped.
     */
    public interface OnWorkoutClickedListener{
        void onWorkoutTapped(long workoutId, ROActivityType activityType, String userId);
    }

}
