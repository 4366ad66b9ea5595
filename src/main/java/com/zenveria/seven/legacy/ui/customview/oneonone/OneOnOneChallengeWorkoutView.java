/*
 * A card for one workout in a one-on-one challenge feed. It shows the user's avatar, a time-ago
 * label, an icon, a title and a subtitle. setUpView first puts every child back to a blank
 * default, then fills it from a Seven session or, when that is null, from an external session. The
 * Seven branch handles three cases: a custom workout, a thirty-day challenge day, or a built-in
 * workout looked up by backend id. Taps go to an OnWorkoutClickedListener passed to setUpView.
 */
package com.zenveria.seven.legacy.ui.customview.oneonone;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.support.ROActivityInfo;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.ui.viewutils.FeedLabelUtils;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.ui.extensions.ThirtyDayChallengeTypeKt;

public class OneOnOneChallengeWorkoutView extends FrameLayout {


    public static final int ZERO_VALUE = 0;

    //region Views
    public final LinearLayout rootView;

    public final TextView timeAgoText;

    /**
     * The layout params of this holder are rewritten on every setUpView call, so its size depends
     * on which branch ran last.
     */
    public final FrameLayout imageHolder;
    public final ImageView image;
    public final CustomWorkoutPhotoView customImage;

    public final ProfileAwsImageView profileImage;
    public final TextView title;
    public final TextView subtitle;
    public final RelativeLayout cardContentHolder;
    //endregion

    //region Data variables
    public OnWorkoutClickedListener listener;
    //endregion

    //region Constructor
    public OneOnOneChallengeWorkoutView(Context context) {
        this(context, null);
    }

    public OneOnOneChallengeWorkoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated first. The children are then looked up under the root
        // LinearLayout, which also takes the clicks.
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
    //endregion

    //region Data setup

    public void setListener(OnWorkoutClickedListener listener) {
        this.listener = listener;
    }

    /**
     * When both session and externalSession are non-null, the Seven session wins, both for the
     * content and for what the tap reports.
     */
    public void setUpView(ROSevenWorkoutSession session, ROExternalWorkoutSession externalSession, String timeAgo, ROShortProfile profile, boolean isAvatarBorderVisible, OnWorkoutClickedListener listener) {
        rootView.setEnabled(true);
        // The handler captures the arguments of this call. It sends the matching remote id,
        // activity type and profile name, and does nothing when both sessions are null.
        rootView.setOnClickListener(view -> {
            if (session != null)
                listener.onWorkoutTapped(session.getRemoteId(), ROActivityType.WORKOUT_SESSION_SEVEN, profile.getFullName());
            else if (externalSession != null)
                listener.onWorkoutTapped(externalSession.getRemoteId(), ROActivityType.WORKOUT_SESSION_EXTERNAL, profile.getFullName());
        });

        // Images
        String avatarURL = profile.getProfilePicture();

        profileImage.loadRemoteImage(avatarURL);

        // The border is accent-coloured when the caller asks for a visible border, and orange
        // otherwise.
        if (isAvatarBorderVisible)
            profileImage.setBorderColor(ContextCompat.getColor(getContext(),R.color.accent));
        else
            profileImage.setBorderColor(ContextCompat.getColor(getContext(),R.color.orange));

        profileImage.setStatus(SevenImageView.Status.Normal);

        // A null timeAgo gives empty text and, on the next line, hides the label with GONE so it
        // takes no space.
        if (timeAgo == null)
            timeAgoText.setText("");
        else
            timeAgoText.setText(timeAgo);

        timeAgoText.setVisibility(timeAgo == null ? GONE : VISIBLE);
        // Resource 0 clears the icon. Together with the empty texts, the clear background and the
        // reset padding, no content from an earlier call is left behind.
        image.setImageResource(0);
        title.setText("");
        subtitle.setText("");
        cardContentHolder.setBackgroundColor(Color.TRANSPARENT);
        Spacing xs = Spacing.XS;
        // The same XS spacing, turned into pixels for this context, is used on all four sides.
        cardContentHolder.setPadding(xs.get(rootView.getContext()),
                xs.get(rootView.getContext()),
                xs.get(rootView.getContext()),
                xs.get(rootView.getContext()));

        // The text styles are set again each time, because the title and subtitle are always
        // filled in from here.
        TextViewCompat.setTextAppearance(title, R.style.TextAppearance_Seven_Body1);
        TextViewCompat.setTextAppearance(subtitle, R.style.TextAppearance_Seven_Body2_Secondary);

        if (timeAgo != null) {
            timeAgoText.setText(timeAgo);
        }

        // By default the plain icon is shown and the photo view is hidden. Only a custom workout
        // with data swaps them.
        image.setVisibility(VISIBLE);
        customImage.setVisibility(GONE);

        if (session != null) {
            // 48 dp is turned into pixels, so on a density of 2.0 the width is 96 px. The height
            // wraps the content, and there is an XS gap before the text.
            final int iconSize = CommonUtils.getPxFromDp(rootView.getContext(), 48);

            Spacing mainSpacing = Spacing.XS;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageHolder.getLayoutParams();

            lp.width = iconSize;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            lp.setMarginEnd(mainSpacing.get(rootView.getContext()));
            imageHolder.setLayoutParams(lp);

            // A custom workout takes priority over any challenge. Its title is the workout's name,
            // or the generic custom-workout string when the nested workout is null.
            if (session.getCustomWorkoutActivity() != null) {
                ROCustomWorkout customWorkoutRemote = session.getCustomWorkoutActivity().getCustomWorkout();
                image.setImageResource(R.drawable.icon_custom_workout);
                title.setText(customWorkoutRemote != null ? customWorkoutRemote.getName() : rootView.getContext().getString(R.string.custom_workout));

                // When the custom workout data is present, the holder becomes a 48 dp square and
                // the photo view replaces the plain icon.
                if(customWorkoutRemote != null)  {
                    final int customWorkoutIconSize = CommonUtils.getPxFromDp(rootView.getContext(), 48);

                    Spacing sp = Spacing.XS;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageHolder.getLayoutParams();

                    layoutParams.width = customWorkoutIconSize;
                    layoutParams.height = customWorkoutIconSize;

                    layoutParams.setMarginEnd(sp.get(rootView.getContext()));
                    imageHolder.setLayoutParams(layoutParams);
                    // This loads the workout picture at SMALL size, with the custom-workout icon
                    // as the fallback image.
                    customImage.updateCustomWorkoutPicture(customWorkoutRemote.getImage(), R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL);

                    customImage.setBackgroundResource(R.drawable.ripple_round);

                    image.setVisibility(GONE);
                    customImage.setVisibility(VISIBLE);
                }
            }
            else {
                // For a challenge day, the subtitle reads as the day label, then ": ", then the
                // formatted total duration. For example, day 5 of a session.
                if (session.getChallenge() != null) {

                    ROChallenge challenge = session.getChallenge();

                    // The challenge id is mapped to a ThirtyDayChallengeType. That type gives both
                    // the small icon and the name placed into the challenge title format.
                    ThirtyDayChallengeType challengeType = ThirtyDayChallengeType.Companion.fromId(challenge.getChallengeId());

                    int iconResId = ThirtyDayChallengeTypeKt.iconSmall(challengeType);

                    image.setImageResource(iconResId);
                    title.setText(title.getResources().getString(R.string.challenge_name, title.getResources().getString(ThirtyDayChallengeTypeKt.titleRes(challengeType))));
                    subtitle.setText(rootView.getContext().getString(R.string.challenge_day, challenge.getDay()) +
                            ": " + DateTimeUtils.getTimeForDuration(rootView.getContext(), session.getTotalDuration()));

                } else {
                    // A built-in workout is looked up in the local database by its backend id. If
                    // none is found, the unknown-item icon and the generic workout-completed title
                    // are used.
                    RealmWorkout workout = WorkoutManager.newInstance().getWorkoutByBackendId(session.getWorkoutBackendId());
                    image.setImageResource(workout != null ? workout.getIconResId(rootView.getContext(), WorkoutIconType.ICON_SMALL) : R.drawable.feed_unknownitem);
                    title.setText(workout != null ? workout.getName() : rootView.getContext().getString(R.string.workout_completed));
                }
            }

            // Every session that is not a challenge gets a time and calories subtitle. Distance is
            // passed as 0, and null calories count as 0.
            if(session.getChallenge() == null)
                subtitle.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(rootView.getContext(), session.getTotalDuration(), 0L, session.getActiveCalories() != null ? session.getActiveCalories().intValue() : 0));
        }
        else if (externalSession != null) {
            // An external session gets the same holder sizing as the Seven session: 48 dp wide,
            // height wrapping the content.
            final int iconSize = CommonUtils.getPxFromDp(rootView.getContext(), 48);

            Spacing mainSpacing = Spacing.XS;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageHolder.getLayoutParams();

            lp.width = iconSize;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            lp.setMarginEnd(mainSpacing.get(rootView.getContext()));
            imageHolder.setLayoutParams(lp);

            // Without an activity, the title and subtitle stay blank and the icon stays cleared
            // from the reset above.
            if (externalSession.getActivity() != null) {
                ROActivityInfo activityInfo = externalSession.getActivity().getInfo();
                image.setImageResource(activityInfo.getIconSmallDrawableRes());

                // The session's own name is shown when it has one; otherwise the activity type's
                // name string is used.
                title.setText(externalSession.getName() != null ? externalSession.getName() : rootView.getContext().getString(activityInfo.getNameResString()));
                // Each null field becomes 0. The duration and calories are narrowed to int and the
                // distance to long before the label is built.
                subtitle.setText(FeedLabelUtils.getTimeDistanceCaloriesLabel(rootView.getContext(), externalSession.getTotalDuration() != null ? externalSession.getTotalDuration().intValue() : 0, externalSession.getDistance() != null ? externalSession.getDistance().longValue() : 0L, externalSession.getActiveCalories() != null ? externalSession.getActiveCalories().intValue() : 0));
            }
        }
    }
    //endregion

    //region Callback interface
    public interface OnWorkoutClickedListener {
        /**
         * The session's remote id and activity type let the receiver tell Seven sessions from
         * external ones. The name is the profile's full name.
         */
        void onWorkoutTapped(long sessionId, ROActivityType activityType, String name);
    }
    //endregion
}
