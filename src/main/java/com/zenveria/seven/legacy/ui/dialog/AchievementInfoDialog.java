/*
 * A dialog fragment that shows either one achievement or a summary of trophy progress. The two
 * static factories pack every option into the fragment arguments and send analytics events when
 * they are called. onCreateDialog reads the arguments back, fills the title, description, header
 * and icon fields, decides the lock state and which action the single top button gets, then
 * builds, shows and sizes an AlertDialog. show commits the fragment allowing state loss, and
 * sounds play both when the dialog is created and when it is dismissed.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.AchievementTapped;
import com.zenveria.seven.service.analytics.events.profile.AchievementTappedOther;
import com.zenveria.seven.service.analytics.events.profile.AchievementTappedOwn;
import com.zenveria.seven.service.analytics.events.profile.PocalTapped;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.ui.viewutils.SwipeDetector;
import com.zenveria.seven.util.CommonUtils;

import timber.log.Timber;

import unnamed.AchievementDialogListener;
import unnamed.AchievementInfoClickListener;
import unnamed.ExerciseClickListener;

public class AchievementInfoDialog extends DialogFragment {

    private static final String ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE";
        /**
         * Values for ARG_DIALOG_TYPE; a missing type reads as DIALOG_TYPE_ACHIEVEMENT.
         */
        private static final int DIALOG_TYPE_ACHIEVEMENT = 1;
        private static final int DIALOG_TYPE_PROGRESS = 2;
    private static final String ARG_ACHIEVEMENT_ID = "ARG_ACHIEVEMENT_ID";
    private static final String ARG_POCAL_PROGRESS = "ARG_POCAL_PROGRESS";
    private static final String ARG_SHOW_LOCKED = "ARG_SHOW_LOCKED";
    private static final String ARG_ACHIEVEMENT_FOR_ME = "ARG_ACHIEVEMENT_FOR_ME";
    private static final String ARG_SHOW_SHARE_BUTTON = "ARG_SHOW_SHARE_BUTTON";
    private static final String ARG_SHOW_START_INTRO_BUTTON = "ARG_SHOW_START_INTRO_BUTTON";
    private static final String ARG_OTHER_USER_USERNAME = "ARG_OTHER_USER_USERNAME";

    /**
     * These fields are set in onCreateDialog from the arguments and hold values only after it has
     * run.
     */
    public boolean isTrophy;
    public FrameLayout imageHolder;
    public String titleText;
    public String descriptionText;
    public Drawable iconDrawable;
    public boolean isLocked; // Whether the lock image is shown instead of the achievement image.
    public String headerText;

    public Listener listener;

    /**
     * Use this dialog for an individual achievement info
     */
    public static AchievementInfoDialog newInstanceAchievement(Achievement achievement, boolean isForMe, boolean showLocked, boolean showShareButton, boolean showStartIntroButton,
                                                               ROConnection connection, @Nullable Referrer referrer) {
        // Only the local id is stored, so onCreateDialog loads the achievement again through
        // AchievementManager. The analytics events fire here whether or not the dialog is later
        // shown.
        AchievementInfoDialog dialog = new AchievementInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_DIALOG_TYPE, DIALOG_TYPE_ACHIEVEMENT);
        arguments.putInt(ARG_ACHIEVEMENT_ID, achievement.getLocalId());
        arguments.putBoolean(ARG_ACHIEVEMENT_FOR_ME, isForMe);
        arguments.putBoolean(ARG_SHOW_LOCKED, showLocked);
        arguments.putBoolean(ARG_SHOW_SHARE_BUTTON, showShareButton);
        arguments.putBoolean(ARG_SHOW_START_INTRO_BUTTON, showStartIntroButton);

        dialog.setArguments(arguments);

        AnalyticsController.getInstance().sendEvent(new AchievementTapped(achievement, !showLocked, connection, referrer));
        // connection is dereferenced, so it must be non-null. A SELF status sends the
        // own-achievement event and any other status sends the other-user event, in addition to
        // the general tap event above.
        if (connection.getConnectionStatus() == ROConnectionStatus.SELF){
            AnalyticsController.getInstance().sendEvent(new AchievementTappedOwn(achievement, referrer));
        }else{
            AnalyticsController.getInstance().sendEvent(new AchievementTappedOther(achievement, !showLocked, connection, referrer));
        }

        return dialog;
    }

    /**
     * Use this dialog for general pocal (trophy) progress explanation
     */
    public static AchievementInfoDialog newInstanceTrophy(boolean showShareButton, int pocalProgress, String otherUserUsername, ROConnection connection, @Nullable Referrer referrer, boolean isForMe) {
        // ARG_SHOW_START_INTRO_BUTTON and ARG_ACHIEVEMENT_ID are not set here, so a trophy dialog
        // reads them as false and 0.
        AchievementInfoDialog dialog = new AchievementInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_DIALOG_TYPE, DIALOG_TYPE_PROGRESS);
        arguments.putInt(ARG_POCAL_PROGRESS, pocalProgress);
        arguments.putBoolean(ARG_SHOW_SHARE_BUTTON, showShareButton);
        arguments.putBoolean(ARG_ACHIEVEMENT_FOR_ME, isForMe);
        arguments.putString(ARG_OTHER_USER_USERNAME, otherUserUsername);
        dialog.setArguments(arguments);

        AnalyticsController.getInstance().sendEvent(new PocalTapped(connection, referrer));

        return dialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        View inflatedView = inflater.inflate(R.layout.dialog_achievement_details, null, false);
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // one of the factories. Progress is read only for trophies; for achievements the share
        // listener receives 0.
        isTrophy = this.getArguments().getInt(ARG_DIALOG_TYPE, 1)==DIALOG_TYPE_PROGRESS;
        int progress = isTrophy? this.getArguments().getInt(ARG_POCAL_PROGRESS):0;
        imageHolder = inflatedView.findViewById(R.id.imageHolder);


        boolean isForMe = this.getArguments().getBoolean(ARG_ACHIEVEMENT_FOR_ME);

        if (isTrophy){
            String otherUserUsername = this.getArguments().getString(ARG_OTHER_USER_USERNAME);
            // A null username means the user's own summary. Any non-null name selects the
            // other-user strings and is inserted into the description along with the progress.
            headerText = getString(otherUserUsername==null? R.string.my_summary : R.string.summary);
            titleText = getString(AchievementUtils.getTitleForProgress(progress));
            descriptionText = otherUserUsername==null? getString(R.string.achievement_earned_summary, String.valueOf(progress)) : getString(R.string.achievement_earned_summary_other_user, otherUserUsername, String.valueOf(progress));
            iconDrawable = AchievementUtils.getProgressResourceDrawable(getActivity(), progress);

            int padding = getResources().getDimensionPixelSize(R.dimen.spacing_s);
            imageHolder.setPadding(0,0,0,padding);

            // Trophy summaries are never shown locked.
            isLocked = false;
        }else {
            int AchievementId = this.getArguments().getInt(ARG_ACHIEVEMENT_ID);
            AchievementManager achievementManager = AchievementManager.newInstance();
            // The achievement must exist for the stored id. Its name, description and icon are
            // copied into fields before the manager is closed at the end of this branch.
            Achievement achievement = achievementManager.getAchievementByLocalId(AchievementId);

            titleText = achievement.getName();
            descriptionText = achievement.getDescription();
            iconDrawable = achievement.getIconLarge();
            isLocked = this.getArguments().getBoolean(ARG_SHOW_LOCKED);


            // For the user's own achievements, the locked header appears only when showLocked was
            // requested and the achievement is not unlocked, so an unlocked achievement keeps the
            // unlocked header even with showLocked. Other users' achievements get the plain
            // header.
            if (isForMe){
                headerText = getString(R.string.achievement);
                if (!achievement.isUnlocked() && isLocked){
                    headerText = getString(R.string.achievement_locked);
                }else{
                    headerText = getString(R.string.achievement_unlocked);
                }
            }else{
                headerText = getString(R.string.achievement);
            }

            achievementManager.closeRealmInstance();
        }

        // A swipe on the image holder registers only after moving at least 32 dp.
        SwipeDetector swipeDetector = new SwipeDetector(imageHolder);
        swipeDetector.setOnSwipeListener(new AchievementDialogListener(this, (byte) 1));
        swipeDetector.setMinDistanceInPixels(CommonUtils.getPxFromDp(requireActivity(), 32));


        TextView title = inflatedView.findViewById(R.id.title);
        title.setText(titleText);

        TextView desc = inflatedView.findViewById(R.id.desc);
        desc.setText(descriptionText);

        ImageView achImage = inflatedView.findViewById(R.id.image);
        achImage.setImageDrawable(iconDrawable);
        // Trophy art is scaled to fit inside the view with no base plate; achievements are drawn
        // on the plate drawable.
        if (isTrophy){
            achImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            achImage.setBackground(null);
        }else{
            achImage.setBackgroundResource(R.drawable.achievements_base_plate);
        }
        // The achievement image and the lock image are mutually exclusive. Which one shows depends
        // only on the showLocked argument, not on the achievement's own unlocked state.
        achImage.setVisibility(isLocked? View.GONE : View.VISIBLE);
        inflatedView.findViewById(R.id.achievement_image_lock).setVisibility(isLocked? View.VISIBLE : View.GONE);

        ImageView shareButton = inflatedView.findViewById(R.id.button_share);
        // One button serves several roles, and the first matching branch wins. With share on and
        // isForMe, it is shown with a listener that carries the progress. With share on for
        // another user, it stays hidden. Otherwise the start-intro flag shows it with a different
        // action. For example, share=true, isForMe=false and startIntro=true give a hidden button,
        // because the second branch matches first.
        if (this.getArguments().getBoolean(ARG_SHOW_SHARE_BUTTON) && isForMe){
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new ExerciseClickListener(this, progress, (byte) 0));
        }else if (this.getArguments().getBoolean(ARG_SHOW_SHARE_BUTTON)){
            shareButton.setVisibility(View.GONE);
            shareButton.setOnClickListener(new AchievementInfoClickListener(this, (byte) 0));
        }else if (this.getArguments().getBoolean(ARG_SHOW_START_INTRO_BUTTON)){
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new AchievementInfoClickListener(this, (byte) 1));
        }else{
            shareButton.setVisibility(View.GONE);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        AlertDialog alertDialog=builder.setView(inflatedView).create();

        // A transparent window background lets the inflated layout's own background define how the
        // dialog looks.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        SoundManager.getInstance().playSound(SevenAppSound.ALERT);
        // The dialog is already shown here, before it is returned to the fragment.
        alertDialog.show();

        // On tablets the window width is fixed at 350 dp. The current attributes are copied first
        // so that every other window setting stays unchanged.
        if (CommonUtils.isTablet(requireActivity())){
            alertDialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(alertDialog.getWindow().getAttributes());
            params.width = CommonUtils.getPxFromDp(requireActivity(), 350);
            alertDialog.getWindow().setAttributes(params);
        }

        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the alert sound played in onCreateDialog.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from this dialog to its host.
     */
    public interface Listener {
        void onRestartOnboarding();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding the fragment with commitAllowingStateLoss avoids the error a normal commit raises
        // after the host has saved its state. If the transaction still throws
        // IllegalStateException, the error is logged and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }catch (IllegalStateException e){
            Timber.e("Exception%s", e);
        }
    }
}
