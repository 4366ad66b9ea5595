/*
 * Shows the details of either a stored achievement or a progress trophy, with an optional share or
 * restart-onboarding button. The two factory methods pack that choice into fragment arguments and
 * send analytics events as soon as the instance is built. onCreateDialog reads the arguments and
 * fills the shared name, description, icon, header and lock fields, either from the achievement
 * store or through applyPocalProgress. It then wraps the inflated layout in a Material dialog and
 * plays a sound. shareAchievement reuses those fields, so it depends on onCreateDialog having run
 * first.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager;
import com.zenveria.seven.service.analytics.events.profile.AchievementTapped;
import com.zenveria.seven.service.analytics.events.profile.AchievementTappedOther;
import com.zenveria.seven.service.analytics.events.profile.AchievementTappedOwn;
import com.zenveria.seven.service.analytics.events.profile.PocalTapped;
import com.zenveria.seven.service.analytics.events.social.Share;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.ui.viewutils.SwipeDetector;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.util.ShareUtils;

import unnamed.AnalyticsTracker;

public class AchievementInfoDialog extends DialogFragment {

    public static final String TAG = "AchievementInfoDialog";

    private static final String ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE";
    private static final String ARG_ACHIEVEMENT_ID = "ARG_ACHIEVEMENT_ID";
    private static final String ARG_ACHIEVEMENT_FOR_ME = "ARG_ACHIEVEMENT_FOR_ME";
    private static final String ARG_SHOW_LOCKED = "ARG_SHOW_LOCKED";
    private static final String ARG_SHOW_SHARE_BUTTON = "ARG_SHOW_SHARE_BUTTON";
    private static final String ARG_SHOW_START_INTRO_BUTTON = "ARG_SHOW_START_INTRO_BUTTON";
    private static final String ARG_POCAL_PROGRESS = "ARG_POCAL_PROGRESS";
    private static final String ARG_OTHER_USER_USERNAME = "ARG_OTHER_USER_USERNAME";

    /**
     * Dialog type codes stored under ARG_DIALOG_TYPE; onCreateDialog treats a missing value as an
     * achievement.
     */
    private static final int ACHIEVEMENT_DIALOG_TYPE = 1;
    private static final int TROPHY_DIALOG_TYPE = 2;

    /**
     * These fields are filled in onCreateDialog and read again by shareAchievement when the share
     * button is tapped.
     */
    public boolean isTrophy;
    public String achievementName;
    public String achievementDescription;
    public Drawable iconDrawable;
    public boolean locked;
    public String headerText;
    public FrameLayout imageHolder;

    public Listener listener;

    /**
     * Only the achievement's local id goes into the arguments; onCreateDialog reloads the
     * achievement from AchievementManager. The analytics events fire here, when the instance is
     * built, not when it is shown. A connection status of SELF picks the "own" event; any other
     * status picks the "other" event.
     */
    public static AchievementInfoDialog newInstanceAchievement(@NonNull Achievement achievement, boolean isForMe, boolean locked, boolean showShareButton, boolean showStartIntroButton, @NonNull ROConnection otherUserConnection, @NonNull Referrer referrer) {
        AchievementInfoDialog dialog = new AchievementInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_DIALOG_TYPE, ACHIEVEMENT_DIALOG_TYPE);
        args.putInt(ARG_ACHIEVEMENT_ID, achievement.getLocalId());
        args.putBoolean(ARG_ACHIEVEMENT_FOR_ME, isForMe);
        args.putBoolean(ARG_SHOW_LOCKED, locked);
        args.putBoolean(ARG_SHOW_SHARE_BUTTON, showShareButton);
        args.putBoolean(ARG_SHOW_START_INTRO_BUTTON, showStartIntroButton);
        dialog.setArguments(args);

        AnalyticsTracker.getInstance().sendEvent(new AchievementTapped(achievement, !locked, otherUserConnection, referrer));
        if (otherUserConnection.getConnectionStatus() == ROConnectionStatus.SELF) {
            AnalyticsTracker.getInstance().sendEvent(new AchievementTappedOwn(achievement, referrer));
        } else {
            AnalyticsTracker.getInstance().sendEvent(new AchievementTappedOther(achievement, !locked, otherUserConnection, referrer));
        }
        return dialog;
    }

    /**
     * The arguments are stored crosswise: isForMe goes under the share-button key and fromReward
     * under the for-me key. onCreateDialog shows the share action only when both are true. A null
     * otherUserUsername selects the user's own summary texts in applyPocalProgress.
     */
    public static AchievementInfoDialog newInstanceTrophy(boolean isForMe, int pocalProgress, String otherUserUsername, ROConnection otherUserConnection, Referrer referrer, boolean fromReward) {
        AchievementInfoDialog dialog = new AchievementInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_DIALOG_TYPE, TROPHY_DIALOG_TYPE);
        args.putInt(ARG_POCAL_PROGRESS, pocalProgress);
        args.putBoolean(ARG_SHOW_SHARE_BUTTON, isForMe);
        args.putBoolean(ARG_ACHIEVEMENT_FOR_ME, fromReward);
        args.putString(ARG_OTHER_USER_USERNAME, otherUserUsername);
        dialog.setArguments(args);

        AnalyticsTracker.getInstance().sendEvent(new PocalTapped(otherUserConnection, referrer));

        return dialog;
    }

    /**
     * A swipe in any direction closes the dialog.
     */
    public final void onSwipe(View view, SwipeDetector.SwipeTypeEnum swipe) {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View customLayout = getLayoutInflater().inflate(R.layout.dialog_achievement_details, null, false);
        isTrophy = getArguments().getInt(ARG_DIALOG_TYPE, ACHIEVEMENT_DIALOG_TYPE) == TROPHY_DIALOG_TYPE;
        int pocalProgress = isTrophy ? getArguments().getInt(ARG_POCAL_PROGRESS) : 0;

        // imageHolder must be assigned before applyPocalProgress pads it and before the
        // SwipeDetector is attached to it.
        imageHolder = customLayout.findViewById(R.id.imageHolder);

        boolean showForMe = getArguments().getBoolean(ARG_ACHIEVEMENT_FOR_ME);

        if (isTrophy) {
            applyPocalProgress(pocalProgress);
        } else {
            int achievementLocalId = getArguments().getInt(ARG_ACHIEVEMENT_ID);
            AchievementManager achievementManager = AchievementManager.newInstance();
            // The values the dialog needs are copied into fields before the manager's Realm
            // instance is closed below.
            Achievement achievement = achievementManager.getAchievementByLocalId(achievementLocalId);
            achievementName = achievement.getName();
            achievementDescription = achievement.getDescription();
            iconDrawable = achievement.getIconLarge();
            locked = getArguments().getBoolean(ARG_SHOW_LOCKED);
            headerText = getString(R.string.achievement);
            // Example: if locked is true but the achievement is already rewarded, the header reads
            // "unlocked" while the lock icon still replaces the image, because visibility depends
            // only on locked. When showForMe is false, the generic header is kept.
            if (showForMe) {
                if (!achievement.isRewarded() && locked) {
                    headerText = getString(R.string.achievement_locked);
                } else {
                    headerText = getString(R.string.achievement_unlocked);
                }
            }
            achievementManager.closeRealmInstance();
        }

        SwipeDetector swipeDetector = new SwipeDetector(imageHolder);
        swipeDetector.setOnSwipeListener(this::onSwipe);
        swipeDetector.setMinDistanceInPixels(CommonUtils.getPxFromDp(requireActivity(), 32));

        TextView title = customLayout.findViewById(R.id.title);
        TextView desc = customLayout.findViewById(R.id.desc);

        title.setText(achievementName);
        desc.setText(achievementDescription);

        ImageView achImg = customLayout.findViewById(R.id.image);
        achImg.setImageDrawable(iconDrawable);

        if (isTrophy) {
            achImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            achImg.setBackground(null);
        } else {
            achImg.setBackgroundResource(R.drawable.achievements_base_plate);
        }

        // Exactly one of the achievement image and the lock icon is visible.
        achImg.setVisibility(locked ? View.GONE : View.VISIBLE);
        customLayout.findViewById(R.id.achievement_image_lock).setVisibility(locked ? View.VISIBLE : View.GONE);

        ImageView shareBtn = customLayout.findViewById(R.id.button_share);
        // The share-button view serves three roles. It shares when both the share and for-me flags
        // are set. It stays hidden with a dismiss handler when only the share flag is set. It
        // restarts onboarding when only the start-intro flag is set. Example: a trophy for another
        // user has the share flag false and never sets start-intro, so the button ends up hidden.
        if (getArguments().getBoolean(ARG_SHOW_SHARE_BUTTON) && showForMe) {
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(view -> shareAchievement(pocalProgress, view));
        } else if (getArguments().getBoolean(ARG_SHOW_SHARE_BUTTON)) {
            shareBtn.setVisibility(View.GONE);
            shareBtn.setOnClickListener(this::dismissOnClick);
        } else if (getArguments().getBoolean(ARG_SHOW_START_INTRO_BUTTON)) {
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(this::onStartIntroClicked);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        Dialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(customLayout)
                .create();

        // A transparent window background means only the inflated layout's own drawing is visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        SoundManager.getInstance().playSound(SevenAppSound.ALERT);
        dialog.show();

        // The new attributes start as a copy of the current ones, so only the width changes, fixed
        // at 350 dp on tablets.
        if (CommonUtils.isTablet(requireActivity())) {
            // On tablets, show again and set a fixed dialog width
            dialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = CommonUtils.getPxFromDp(requireActivity(), 350);
            dialog.getWindow().setAttributes(params);
        }

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The tap sound plays on every dismissal, whether it comes from a swipe, a button or an
        // outside touch.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }

    /**
     * pocalProgress comes from the click lambda in onCreateDialog and is 0 for achievements. After
     * the chooser is started, the same option value is reported to the tracker and as the
     * "content" of the predefined "share" event, and then the dialog closes.
     */
    public final void shareAchievement(int pocalProgress, View view) {
        startActivity(Intent.createChooser(
                ShareUtils.getAchievementShareIntent(
                        requireActivity(),
                        achievementName,
                        achievementDescription,
                        iconDrawable,
                        headerText,
                        locked,
                        isTrophy,
                        pocalProgress
                ),
                getString(R.string.share)));

        Share event = new Share(isTrophy ? Share.Option.POCAL : Share.Option.ACHIEVEMENT, Referrer.ACHIEVEMENTS_SCREEN);
        AnalyticsTracker.getInstance().sendEvent(event);

        Bundle bundle = new Bundle();
        bundle.putString("content", (isTrophy ? Share.Option.POCAL : Share.Option.ACHIEVEMENT).getValue());
        AnalyticsTracker.getInstance().firebaseSendPredefinedEvent("share", bundle);

        dismissAllowingStateLoss();
    }

    public final void dismissOnClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The host is notified only if it registered a listener through setListener; the dialog closes
     * either way.
     */
    public final void onStartIntroClicked(View view) {
        if (listener != null) {
            listener.onRestartOnboarding();
        }

        dismissAllowingStateLoss();
    }

    /**
     * Example: with no username in the arguments, the header is my_summary and the description
     * takes only the progress number. With a username, the header is summary and the description
     * takes the username and then the progress. Trophies are never shown as locked.
     */
    public final void applyPocalProgress(int pocalProgress) {
        String otherUserUsername = getArguments().getString(ARG_OTHER_USER_USERNAME);
        headerText = getString(otherUserUsername == null ? R.string.my_summary : R.string.summary);
        achievementName = getString(AchievementUtils.getTitleForProgress(pocalProgress));
        achievementDescription = otherUserUsername == null ? getString(R.string.achievement_earned_summary, String.valueOf(pocalProgress)) : getString(R.string.achievement_earned_summary_other_user, otherUserUsername, String.valueOf(pocalProgress));
        iconDrawable = AchievementUtils.getProgressResourceDrawable(getActivity(), pocalProgress);
        imageHolder.setPadding(0,0,0, getResources().getDimensionPixelSize(R.dimen.spacing_s));
        locked = false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction;

        // Committing with state loss lets the dialog be added even after the host has saved its
        // state. An IllegalStateException from the transaction is logged instead of thrown.
        try {
            transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Exception", e);
        }
    }

    /**
     * Implemented by the host to react to the start-intro button; onStartIntroClicked is the only
     * caller.
     */
    public interface Listener {
        void onRestartOnboarding();
    }
}
