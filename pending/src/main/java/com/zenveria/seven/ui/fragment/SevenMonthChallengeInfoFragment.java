/*
 * Shows seven-month challenge progress for either the signed-in user or another profile: three
 * hearts, a circular progress view, a pause/resume control and an extra-hearts button.
 * onCreateView decodes the progression from a JSON argument; if none is obtained it falls back to
 * my cached profile and marks the screen as mine, which enables the click handlers, analytics and
 * pause controls. Demonstration mode replaces the progression with demo data. updateViews redraws
 * every part from the progression field and runs when the view is built, after a pause or resume,
 * and on PROGRESSION_CHANGED events. Pausing and resuming go through ChallengePauseResumeDialog
 * callbacks that record events with PauseEventManager.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.PauseChallenge;
import com.zenveria.seven.service.analytics.events.profile.ResumeChallenge;
import com.zenveria.seven.service.analytics.events.profile.SevenMonthChallengeTapped;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.ChallengePauseResumeDialog;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.ChallengeCircleProgressView;
import com.zenveria.seven.ui.view.SevenToast;
import com.zenveria.seven.ui.view.SevenToastType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.util.GsonUtils;
import com.zenveria.seven.util.ShareUtils;

public class SevenMonthChallengeInfoFragment extends BrowsableBaseFragment implements View.OnClickListener, ChallengePauseResumeDialog.OnPauseClickedListener, EventBus.ProgressionChangeListener {

    /**
     * Argument key for the progression, passed as a JSON string and decoded with Gson in
     * onCreateView.
     */
    public static final String ARG_PROGRESSION = "SevenMonthChallengeInfoFragment.ARG_PROGRESSION";
    public static final String ARG_REFERRER = "SevenMonthChallengeInfoFragment.ARG_REFERRER";

    /**
     * Each heart shows its fill through its drawable level, which setHeartsView sets.
     */
    private ImageView heart1, heart2, heart3;
    private ChallengeCircleProgressView circleProgressView;
    private MaterialButton pauseChallengeButton;
    private TextView pauseChallengeText;
    private MaterialButton extraHeartsButton;

    /**
     * Subscribed in onCreate and removed in onDestroy with the same array.
     */
    private static final EventType[] uiEvents = {
            EventType.PROGRESSION_CHANGED
    };

    /**
     * Null after argument parsing means the screen shows my own progression.
     */
    private ROProgression progression;
    private Referrer referrer;
    /**
     * Decided once in onCreateView; it controls click listeners, visibility of the pause and
     * extra-hearts controls, analytics and reloads on change events.
     */
    private boolean isMe;

    public enum State {ACTIVE, FRESH, PAUSED, INACTIVE;
        /**
         * Checks run in a fixed order: paused wins over everything, then a missing calculation
         * time or zero completed workouts gives FRESH, then the active flag splits ACTIVE from
         * INACTIVE; for example a paused challenge with zero workouts is PAUSED, not FRESH.
         */
        public static State getForProgression(ROProgression progression){
            if (progression.isCurrentChallengePaused()){
                return PAUSED;
            } else if ((progression.getCalculatedAt() == null) || (progression.getTotalWorkoutsCompleted() == 0)){
                return FRESH;
            } else if (progression.isProgressCurrentlyActive()){
                return ACTIVE;
            } else {
                return INACTIVE;
            }
        }
    }

    /**
     * Both values are stored as strings; a null progression makes the fragment show my own
     * challenge.
     */
    public static SevenMonthChallengeInfoFragment newInstance(String roProgression, String referrer) {
        SevenMonthChallengeInfoFragment f = new SevenMonthChallengeInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROGRESSION, roProgression);
        args.putString(ARG_REFERRER, referrer);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        // Needed so onCreateOptionsMenu is called and the calendar menu item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.seven_month_challenge_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.fragment_seven_month_info_challenge);

        if (getArguments() != null) {
            String roProgressionJson = getArguments().getString(ARG_PROGRESSION);

            // If this yields null, the code below falls back to my own cached progression.
            progression = GsonUtils.getJsonObject(new Gson(), roProgressionJson, ROProgression.class, null, false);
            referrer = Referrer.valueOfStr(getArguments().getString(ARG_REFERRER));
        }

        // Reached with a null progression when there are no arguments, the key is missing, or the
        // JSON did not produce an object.
        if (progression == null){
            isMe = true;
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        } else {
            isMe = false;
        }

        // Applied after isMe is decided, so demo data replaces the progression without changing
        // whose screen it is.
        if (AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            progression = DemoDataLoader.getDemoProgression(2);
        }

        if (isMe) {
            // The tap analytics event is sent only for my own challenge, with whatever referrer
            // came from the arguments.
            AnalyticsController.getInstance().sendEvent(new SevenMonthChallengeTapped(referrer));
        }

        heart1 = (ImageView) v.findViewById(R.id.image_heart_1);
        heart2 = (ImageView) v.findViewById(R.id.image_heart_2);
        heart3 = (ImageView) v.findViewById(R.id.image_heart_3);
        circleProgressView = (ChallengeCircleProgressView) v.findViewById(R.id.progress_view);
        // The progress view is clickable for everyone, but onClick only opens the info dialog when
        // isMe is true.
        circleProgressView.setOnClickListener(this);
        pauseChallengeButton = (MaterialButton) v.findViewById(R.id.pause_challenge_button);
        pauseChallengeText = (TextView) v.findViewById(R.id.pause_challenge_text);
        extraHeartsButton = (MaterialButton) v.findViewById(R.id.extra_hearts_button);

        // Hearts, pause and extra-hearts buttons get listeners only for my own challenge.
        if (isMe) {
            heart1.setOnClickListener(this);
            heart2.setOnClickListener(this);
            heart3.setOnClickListener(this);
            pauseChallengeButton.setOnClickListener(this);
            extraHeartsButton.setOnClickListener(this);
        }

        updateViews();

        return v;
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The three heart cases have no break, so tapping any heart falls through and acts
            // like the extra-hearts button: tap sound, then the HEARTS screen.
            case R.id.image_heart_1:
            case R.id.image_heart_2:
            case R.id.image_heart_3:

            case R.id.extra_hearts_button:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS);
                break;

            case R.id.pause_challenge_button:
                // Rechecked here even though the listener is only attached for my own screen.
                if (isMe){
                    showChallengePauseDialog();
                }

                break;

            case R.id.progress_view:
                if (isMe){
                    showChallengeInfoDialog();
                }

                break;
        }
    }

    private void setHeartsView(){
        // My own count comes from getCurrentChallengeHearts clamped to zero; other profiles use
        // the dynamic count without that clamp. The value is then capped at 3, and each heart gets
        // that value minus its index, so 2 hearts give levels 2, 1, 0 and 3 hearts give 3, 2, 1.
        int visibleHearts = 0;

        if (isMe){
            visibleHearts = Math.max(0, progression.getCurrentChallengeHearts());
        } else {
            visibleHearts = progression.getCurrentChallengeHeartsDynamic();
        }

        if (visibleHearts > 3){
            visibleHearts = 3;
        }

        heart1.getDrawable().setLevel(visibleHearts);
        heart2.getDrawable().setLevel(visibleHearts - 1);
        heart3.getDrawable().setLevel(visibleHearts - 2);
    }

    private void setPauseChallengeViews(){
        State progressionState = State.getForProgression(progression);

        // Reset first because the PAUSED branch lowers alpha and updateViews can run again after a
        // resume.
        pauseChallengeText.setAlpha(1.f);

        switch (progressionState){
            case FRESH:
            case ACTIVE:
            case INACTIVE:

                // For another profile the button is hidden and the label cleared, so nothing
                // pause-related is shown.
                if (isMe){
                    pauseChallengeButton.setVisibility(View.VISIBLE);
                    pauseChallengeButton.setIconResource(R.drawable.icon_pause);
                    pauseChallengeText.setText(R.string.pause);
                } else {
                    pauseChallengeButton.setVisibility(View.GONE);
                    pauseChallengeText.setText("");
                }

                break;

            case PAUSED:

                // Dims the label while paused, for both my own and other profiles.
                pauseChallengeText.setAlpha(.6f);

                if (isMe) {
                    pauseChallengeButton.setVisibility(View.VISIBLE);
                    pauseChallengeButton.setIconResource(R.drawable.icon_play);
                    pauseChallengeText.setText(R.string.resume);
                } else {
                    pauseChallengeButton.setVisibility(View.GONE);
                    // Only another profile's paused label is recoloured to the secondary text
                    // colour.
                    pauseChallengeText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_color_secondary));
                    pauseChallengeText.setText(R.string.paused);
                }

                break;
        }
    }

    private void setRoundProgressView(){
        // Used both as the plural count and as the number formatted into the subtitle.
        int daysDone = progression.getCurrentChallengeDays();

        // Current and best percentages are drawn together; the false flag is passed through
        // unchanged.
        circleProgressView.setProgressValues(progression.getCurrentChallengeProgressPercent(), progression.getBestChallengeProgressPercent(), false);
        circleProgressView.setSubtitleText(getResources().getQuantityString(R.plurals.days_c, daysDone, daysDone));

        // Uses the same precedence as State: paused first, then active, otherwise dead.
        if (progression.isCurrentChallengePaused()){
            circleProgressView.setProgressPaused();
        } else if (progression.isProgressCurrentlyActive()){
            circleProgressView.setProgressActive();
        } else {
            circleProgressView.setProgressDead();
        }
    }

    /**
     * The extra-hearts button is shown only on my own challenge.
     */
    private void setExtraHeartsItemView(){
        if (isMe) {
            extraHeartsButton.setVisibility(View.VISIBLE);
        } else {
            extraHeartsButton.setVisibility(View.GONE);
        }
    }

    /**
     *  Show the Challenge pause dialog.
     *  First it checks if the challenge is currently running or already started,
     *  if there is no such challenge it shows the warning dialog.
     */
    private void showChallengePauseDialog(){
        // Does nothing when progression is null. ACTIVE and PAUSED open the pause/resume dialog,
        // which calls back into onPauseClicked, onResumeClicked or onNegativeButtonClicked; FRESH
        // and INACTIVE get the no-challenge warning.
        State progressionState = null;

        if (progression != null){
            progressionState = State.getForProgression(progression);

            if (progressionState == State.ACTIVE || progressionState == State.PAUSED) {
                // The dialog is told whether the challenge is already paused and how many pause
                // days remain.
                ChallengePauseResumeDialog dialog = ChallengePauseResumeDialog.newInstance(progression.isCurrentChallengePaused(), progression.getNumPauseDaysLeft());
                dialog.setOnPauseClickedListener(this);
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.show(getBaseActivity().getSupportFragmentManager(), null);
            } else {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_pause, R.string.no_challenge_started_title, R.string.no_challenge_started_desc);
                dialog.setPositiveButton(getString(R.string.ok));
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.showDialog();
            }
        }
    }

    private void showChallengeInfoDialog(){
        if (progression != null){
            // With zero or fewer hearts the dialog offers extra hearts; otherwise it offers to
            // share the challenge.
            if (progression.getCurrentChallengeHearts() <= 0) {
                // No more hearts dialog
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive,
                        R.string.challenge_info_title, R.string.challenge_hearts_description);
                dialog.setPositiveButton(getString(R.string.extra_hearts));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((String s, ConfirmationDialog.ButtonType buttonType) -> {
                    if (buttonType == ConfirmationDialog.ButtonType.POSITIVE){
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS);
                    }
                });

                dialog.showDialog();
            } else {
                // Info dialog
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive,
                        R.string.challenge_info_title, R.string.challenge_info_description);
                dialog.setPositiveButton(getString(R.string.share));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((String s, ConfirmationDialog.ButtonType buttonType) -> {
                    if (buttonType == ConfirmationDialog.ButtonType.POSITIVE){
                        // Builds the share intent from the current progression and wraps it in a
                        // system chooser.
                        Intent chooserIntent = Intent.createChooser(ShareUtils.getChallengeIntent(getBaseActivity(), progression), getString(R.string.share));
                        startActivity(chooserIntent);
                    }
                });

                dialog.showDialog();
            }
        }
    }

    @Override
    public void onPauseClicked() {
        // Records the pause in Realm, logs analytics with the current day count, then redraws from
        // the progression field.
        PauseEventManager.newInstance(getRealm()).addNewPausedEvent();
        AnalyticsController.getInstance().sendEvent(new PauseChallenge(progression.getCurrentChallengeDays()));
        updateViews();

        // Consumed and remaining pause days are pluralised separately and both formatted into the
        // toast subtitle.
        String pausedDaysString = getResources().getQuantityString(R.plurals.pause_days, progression.getConsumedPausedDays(), progression.getConsumedPausedDays());
        String daysLeftString = getResources().getQuantityString(R.plurals.pause_days, progression.getNumPauseDaysLeft(), progression.getNumPauseDaysLeft());
        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_paused_snackbar_desc))
                .setSubtitle(getString(R.string.paused_days_info_desc, pausedDaysString, daysLeftString))
                .show();
    }

    @Override
    public void onResumeClicked() {
        // Records the resume in Realm and logs analytics with the whole progression before
        // redrawing.
        PauseEventManager.newInstance(getRealm()).addNewResumedEvent();
        AnalyticsController.getInstance().sendEvent(new ResumeChallenge(progression));
        updateViews();

        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_resumed_snackbar_desc))
                .setSubtitle(getString(R.string.workout_daily_hearts))
                .show();
    }

    @Override
    public void onNegativeButtonClicked() {
        // Cancelling the dialog only plays the tap sound; no pause state changes.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }

    /**
     * Every setter reads progression and isMe and uses the views bound in onCreateView, so this
     * must not run before those fields are set.
     */
    private void updateViews(){
        setHeartsView();
        setRoundProgressView();
        setPauseChallengeViews();
        setExtraHeartsItemView();
    }

    @Override
    public void onResume() {
        super.onResume();

        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.challenge_info_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click sound plays for any menu item, including ones handled by the superclass.
        SoundManager.getInstance().playMenuOptionsClickSound();

        int id = item.getItemId();
        if (id == R.id.action_calendar) {
            // Opens the calendar with a single "true" argument.
            WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.CALENDAR, new String[]{"true"});
        }

        // Always delegates to the superclass, so the calendar item is also passed on after the
        // calendar is opened.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressionChanged() {
        // The progression is reloaded from my cached profile when a progression change event
        // arrives while my own challenge is shown outside demonstration mode.
        if (!isMe || AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            return;
        }
        progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        updateViews();
    }
}
