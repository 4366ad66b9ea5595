/*
 * Builds Android share intents, either plain text or a PNG snapshot of a layout. Callers inflate a
 * share layout with no parent, fill its views, then measure and lay it out at a fixed size so it
 * has real dimensions. getShareIntent then hands it to createShareImage, which draws it into a
 * bitmap and writes a PNG in the cache directory. The file is exposed through FileProvider, and
 * every app that can receive the intent is granted access to it. If the image cannot be written,
 * the intent falls back to text/plain. The text-only builders skip the snapshot step and just fill
 * EXTRA_TEXT, sometimes EXTRA_SUBJECT.
 */
package com.zenveria.seven.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.data.resource.Workout30DayChallenge;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCircleProgressView;
import com.zenveria.seven.ui.viewutils.AchievementUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

@SuppressLint("InflateParams")
public class ShareUtils {

    /**
     * Same as getShareIntentWithText with no EXTRA_TEXT, so the shared payload is only the
     * snapshot image, or an empty text/plain intent if the image fails.
     */
    public static Intent getShareIntent(Activity activity, LinearLayout containerToShare) {
        return getShareIntentWithText(activity, containerToShare, null);
    }

    /**
     * The container must already be measured and laid out, because createShareImage sizes its
     * bitmap from getWidth and getHeight.
     */
    public static Intent getShareIntentWithText(Activity activity, LinearLayout containerToShare, @Nullable String shareText) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if(shareText != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        }

        File shareIconTempFile = createShareImage(activity, containerToShare);
        if (shareIconTempFile != null) {
            // The authority string must match a FileProvider that the app declares, or
            // getUriForFile throws; the resulting content URI is what receiving apps open.
            Uri uri = FileProvider.getUriForFile(activity, "com.zenveria.seven.fileprovider", shareIconTempFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/png");

            // A content URI is unreadable by other apps without a grant, so each activity that
            // resolves this exact intent (now typed image/png) gets read and write permission on
            // it.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        } else {
            // No image could be produced, so the intent is typed as text and carries only the
            // optional EXTRA_TEXT.
            shareIntent.setType("text/plain");
        }
        return shareIntent;
    }

    @SuppressLint("SetWorldReadable")
    public static File createShareImage(Context context, LinearLayout containerToShare) {
        // Bitmap.createBitmap rejects a width or height of zero, which is what an unmeasured,
        // unattached view reports; that is why every caller measures and lays out first.
        Bitmap bmp = Bitmap.createBitmap(containerToShare.getWidth(), containerToShare.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        containerToShare.draw(canvas);

        File file;
        try {
            // A random UUID name keeps repeated shares from overwriting a file that a receiving
            // app may still be reading; files accumulate in the cache directory.
            file = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

            return file;
        } catch (Exception e) {
            Log.e("Share image", "Failed. Reason");

            return null;
        } finally {
            // Runs on both the success and failure paths; the pixels are already written to the
            // file by then, so the bitmap memory can be freed.
            bmp.recycle();
        }
    }


    /**
     * Shows the percentage on the trophy only from 30 upward. For example, 45 shows "45%" with a
     * bottom margin from AchievementUtils converted from dp to pixels, and 100 also shrinks the
     * text to 9sp. The cast assumes the label sits inside a FrameLayout.
     */
    public static void updateTrophyLabel(View shareImageHolder, int shareProgressPercentage, Activity activity) {
        TextView trophyLabel = shareImageHolder.findViewById(R.id.trophy_label);
        if (shareProgressPercentage < 30) {
            trophyLabel.setVisibility(View.GONE);
        } else {
            trophyLabel.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) trophyLabel.getLayoutParams();
            float trophyLabelBottomMargin = AchievementUtils.getTrophyLabelMargin(shareProgressPercentage);
            params.setMargins(0, 0, 0, CommonUtils.getPxFromDp(activity, trophyLabelBottomMargin));
            if (shareProgressPercentage == 100) {
                trophyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }
            trophyLabel.setText(String.valueOf(shareProgressPercentage).concat("%"));
        }
    }

    /**
     * The locked flag only toggles the lock overlay. The trophy label is left as the layout
     * defines it unless displayTrophy is true.
     */
    public static Intent getAchievementShareIntent(Activity activity, String achievementName, String description,
                                                   Drawable image, String shareText, boolean locked, boolean displayTrophy, int shareProgressPercentage) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null parent means the view is never attached to a window, so nothing measures it
        // automatically.
        LinearLayout shareImageHolder = (LinearLayout) inflater.inflate(R.layout.share_holder_achievement, null);

        TextView type = shareImageHolder.findViewById(R.id.title);
        type.setText(shareText);

        ImageView imageView = shareImageHolder.findViewById(R.id.icon);
        imageView.setImageDrawable(image);

        TextView title = shareImageHolder.findViewById(R.id.name);
        title.setText(achievementName);

        TextView description1 = shareImageHolder.findViewById(R.id.body);
        description1.setText(description);

        if (displayTrophy) {
            updateTrophyLabel(shareImageHolder, shareProgressPercentage, activity);
        }
        shareImageHolder.findViewById(R.id.achievement_image_lock).setVisibility(locked ? View.VISIBLE : View.GONE);

        // Gives the detached view a fixed 951 by 1137 pixel frame, so the snapshot has non-zero
        // dimensions.
        shareImageHolder.measure(951, 1137);
        shareImageHolder.layout(0, 0, 951, 1137);

        return getShareIntent(activity, shareImageHolder);

    }

    /**
     * Text-only. The URL goes on its own line after the localized invite message.
     */
    public static Intent getChallengeFriendsIntent(Context context, String URL) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.challenge_invite_msg) + " \n" + URL);

        return shareIntent;
    }

    /**
     * Fills the challenge share card from the progression totals. Workout time is converted to an
     * int number of seconds before it is formatted as hours and minutes with localized short unit
     * labels.
     */
    public static Intent getChallengeIntent(Activity activity, ROProgression challengeProgression) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout shareScreen = (LinearLayout) inflater.inflate(R.layout.share_holder_challenge, null);

        TextView textView = shareScreen.findViewById(R.id.workouts_value);
        textView.setText(String.valueOf(challengeProgression.getTotalWorkoutsCompleted()));

        textView = shareScreen.findViewById(R.id.workout_time_value);
        String time = DateTimeUtils.getHoursMinutesFromSeconds((int) challengeProgression.getTotalWorkoutTime(), activity.getString(R.string.short_hours), activity.getString(R.string.short_minutes));
        textView.setText(time);

        textView = shareScreen.findViewById(R.id.circuits_value);
        textView.setText(String.valueOf(challengeProgression.getTotalCircuitsCompleted()));

        ChallengeCircleProgressView challengeCircleProgressView = shareScreen.findViewById(R.id.challenge_circle_progress_view);
        int daysInChallenge = challengeProgression.getCurrentChallengeDays();
        challengeCircleProgressView.setProgressValues(
                challengeProgression.getCurrentChallengeProgressPercent(),
                challengeProgression.getBestChallengeProgressPercent(),
                false);
        // The day count is passed twice: once to choose the plural form, and once as the format
        // argument.
        challengeCircleProgressView.setSubtitleText(activity.getResources().getQuantityString(R.plurals.days_c, daysInChallenge, daysInChallenge));

        // Paused is checked first, so a paused challenge shows as paused even if the progression
        // also reports it as active; the dead state applies only when it is neither.
        if (challengeProgression.isCurrentChallengePaused()) {
            challengeCircleProgressView.setProgressPaused();
        } else if (challengeProgression.isProgressCurrentlyActive()) {
            challengeCircleProgressView.setProgressActive();
        } else {
            challengeCircleProgressView.setProgressDead();
        }

        shareScreen.invalidate();
        shareScreen.measure(951, 1137);
        shareScreen.layout(0, 0, 951, 1137);

        return getShareIntent(activity, shareScreen);
    }

    public static Intent getInviteFriendIntent(Context context, String inviterName) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        if(inviterName != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_subject, inviterName));
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_body) + " \nhttps://" + context.getString(R.string.title_url_seven));

        return shareIntent;
    }

    /**
     * Only the message resource changes between guest-pass and regular referrals; the URL is
     * appended on a new line either way.
     */
    public static Intent getReferFriendsIntent(Context context, String URL, boolean forGuestPass) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        if (forGuestPass) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.referral_guest_pass_invite_msg) + " \n" + URL);
        } else {

            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.referral_free_user_invite_msg) + " \n" + URL);
        }

        return shareIntent;
    }

    public static Intent getWorkoutCompleteShareIntent(Activity activity, int dayNumber, String workoutName, String totalTime, String circuits, @Nullable Integer liveSessionUsers) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout shareScreen = (LinearLayout) inflater.inflate(R.layout.share_banner_holder_workout_complete, null);

        TextView textView;

        // A live session replaces the day line with the localized live-session label, a bullet,
        // and the pluralized participant count, such as "Live session • 3 people" for 3. Otherwise
        // the line shows the workout day number.
        if (liveSessionUsers != null) {
            String challengeDayText = String.format(Locale.getDefault(), "%s \u2022 %s",
                    activity.getString(R.string.live_session),
                    String.format(activity.getResources().getQuantityString(R.plurals.people, liveSessionUsers), liveSessionUsers));

            textView = shareScreen.findViewById(R.id.workout_number);
            textView.setText(challengeDayText);
        } else {
            textView = shareScreen.findViewById(R.id.workout_number);
            textView.setText(activity.getString(R.string.workout_day, dayNumber));
        }

        textView = shareScreen.findViewById(R.id.workout_name);
        textView.setText(workoutName);

        textView = shareScreen.findViewById(R.id.session_duration);
        textView.setText(totalTime);

        textView = shareScreen.findViewById(R.id.session_circuits);
        textView.setText(circuits);

        // This layout is snapshotted at 951 by 1030 pixels, shorter than the achievement and
        // challenge cards.
        shareScreen.measure(951, 1030);
        shareScreen.layout(0, 0, 951, 1030);

        return getShareIntent(activity, shareScreen);
    }

    /**
     * Reuses the workout-complete layout for a 30-day challenge: the top line shows the challenge
     * title, the name line shows the challenge day, and two icons are swapped for challenge
     * artwork. The challenge is looked up by id, and the result is used without a null check.
     */
    public static Intent getWorkoutCompleteShareIntentChallenge(Activity activity, ROChallenge roChallenge, String totalTime, String circuits) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout shareScreen = (LinearLayout) inflater.inflate(R.layout.share_banner_holder_workout_complete, null);

        TextView textView;

        Workout30DayChallenge workout30DayChallenge = Workout30DayChallengesManager.getWorkoutChallengeForId(roChallenge.getChallengeId());
        TextView challengeNameTextView = shareScreen.findViewById(R.id.workout_number);
        challengeNameTextView.setText(activity.getResources().getString(
                R.string.challenge_name,
                activity.getResources().getString(workout30DayChallenge.getTitle())));

        ImageView dayIcon = shareScreen.findViewById(R.id.image_1);
        dayIcon.setImageResource(R.drawable.challenge_share_day);
        TextView workoutName = shareScreen.findViewById(R.id.workout_name);
        workoutName.setText(activity.getString(R.string.challenge_day, roChallenge.getDay()));

        TextView sessionDuration = shareScreen.findViewById(R.id.session_duration);
        sessionDuration.setText(totalTime);

        ImageView caloriesIcon = shareScreen.findViewById(R.id.image_3);
        caloriesIcon.setImageResource(R.drawable.challenge_share_calories);

        textView = shareScreen.findViewById(R.id.session_circuits);
        textView.setText(circuits);

        shareScreen.measure(951, 1030);
        shareScreen.layout(0, 0, 951, 1030);

        return getShareIntent(activity, shareScreen);
    }

    /**
     * Same card as the overload above, but the caller supplies the challenge and the day directly
     * instead of an ROChallenge to look up.
     */
    public static Intent getWorkoutCompleteShareIntentChallenge(Activity activity, Integer workoutDay, Workout30DayChallenge workout30DayChallenge, String totalTime, String circuits) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout shareScreen = (LinearLayout) inflater.inflate(R.layout.share_banner_holder_workout_complete, null);

        TextView textView;

        TextView challengeNameTextView = shareScreen.findViewById(R.id.workout_number);
        challengeNameTextView.setText(activity.getResources().getString(
                R.string.challenge_name,
                activity.getResources().getString(workout30DayChallenge.getTitle())));

        ImageView dayIcon = shareScreen.findViewById(R.id.image_1);
        dayIcon.setImageResource(R.drawable.challenge_share_day);
        TextView workoutName = shareScreen.findViewById(R.id.workout_name);
        workoutName.setText(activity.getString(R.string.challenge_day, workoutDay));

        TextView sessionDuration = shareScreen.findViewById(R.id.session_duration);
        sessionDuration.setText(totalTime);

        ImageView caloriesIcon = shareScreen.findViewById(R.id.image_3);
        caloriesIcon.setImageResource(R.drawable.challenge_share_calories);

        textView = shareScreen.findViewById(R.id.session_circuits);
        textView.setText(circuits);

        shareScreen.measure(951, 1030);
        shareScreen.layout(0, 0, 951, 1030);

        return getShareIntent(activity, shareScreen);
    }
}
