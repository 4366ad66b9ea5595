/*
 * Shows a seven-month challenge progression with a row of hearts, a circular progress view and a
 * pause/resume control. The progression is either passed as JSON in the arguments or, when none is
 * given, read from the cached own profile, and that choice is stored in isMe. onCreateView
 * resolves the progression, looks up the views, wires the tap listeners and calls updateViews,
 * which redraws every view group from the progression field. While the fragment exists it listens
 * for progression-change events and reloads the own progression when one arrives. Pause and resume
 * go through a dialog whose callbacks record a pause event and redraw.
 */
package com.zenveria.seven.legacy.ui.fragment.sevenMonthChallenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.PauseChallenge;
import com.zenveria.seven.service.analytics.events.profile.ResumeChallenge;
import com.zenveria.seven.service.analytics.events.profile.SevenMonthChallengeTapped;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCircleProgressView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.dialog.ChallengePauseResumeDialog;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.ShareUtils;

import kotlin.Unit;

import kotlinx.collections.immutable.ExtensionsKt;

/**
 * Takes three listener roles: view taps, the pause/resume dialog's buttons, and progression-change
 * events from the shared event bus.
 */
public class SevenMonthChallengeInfoFragment extends BrowsableBaseFragment implements View.OnClickListener, ChallengePauseResumeDialog.OnPauseClickedListener,
        EventBus.ProgressionChangeListener {

    /**
     * Bundle key for the progression as a JSON string; when parsing yields null, the fragment
     * shows the own cached progression instead.
     */
    public static final String ARG_PROGRESSION = "SevenMonthChallengeInfoFragment.ARG_PROGRESSION";
    /**
     * Bundle key for the referrer string, parsed with Referrer.valueOfStr and sent only with the
     * own-challenge analytics event.
     */
    public static final String ARG_REFERRER = "SevenMonthChallengeInfoFragment.ARG_REFERRER";

    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover exactly the same event types.
     */
    private static final EventType[] uiEvents = {
            EventType.PROGRESSION_CHANGED
    };

    public enum State {
        ACTIVE,
        FRESH,
        PAUSED,
        INACTIVE;

        /**
         * The checks run in priority order, so a paused progression with zero completed workouts
         * still reports PAUSED, not FRESH.
         */
        public static State getForProgression(ROProgression progression) {

            if(progression.isCurrentChallengePaused()) {
                return State.PAUSED;
            }

            // A progression counts as FRESH when it has never been calculated or has no completed
            // workouts, even if its active flag is set; for example, calculatedAt set, 0 workouts
            // and active gives FRESH.
            if (progression.getCalculatedAt() == null || progression.getTotalWorkoutsCompleted() == 0) {
                return State.FRESH;
            }

            if(progression.isProgressCurrentlyActive()) {
                return ACTIVE;
            }

            return State.INACTIVE;
        }
    }

    private ROProgression progression;
    private Referrer referrer;
    private ImageView heart1, heart2, heart3;
    private ChallengeCircleProgressView circleProgressView;
    // Whether or not we are using AppPreferences' profile
    private boolean isMe;
    private MaterialButton pauseChallengeButton;
    private MaterialButton extraHeartsButton;
    private TextView pauseChallengeText;

    /**
     * Returns Unit.INSTANCE so it can be used as the calendar action menu item's callback; it
     * opens the calendar screen with the single argument "true".
     */
    private Unit handleCalendarAction() {
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CALENDAR, new String[]{"true"});
        return Unit.INSTANCE;
    }

    /**
     * Only the positive button does anything. The hearts screen gets a one-element array that
     * holds null for the own progression and the progression's JSON otherwise, the same as in
     * onClick.
     */
    private void handleExtraHeartsDialogButton(String tag, ConfirmationDialog.ButtonType button) {
        if (button == ConfirmationDialog.ButtonType.POSITIVE) {
            String[] args = {(isMe ? null : new Gson().toJson(progression))};
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS, args);
        }
    }

    /**
     * On the positive button, wraps the challenge share intent from ShareUtils in a system chooser
     * titled with the share string.
     */
    private void handleShareDialogButton(String tag, ConfirmationDialog.ButtonType button) {
        if (button == ConfirmationDialog.ButtonType.POSITIVE) {
            Intent intent = ShareUtils.getChallengeIntent(getBaseActivity(), progression);
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        }
    }

    /**
     * Both values go into the arguments unparsed; the progression is decoded later in
     * onCreateView, so a null or invalid string falls back to the own profile.
     */
    public static SevenMonthChallengeInfoFragment newInstance(String progression, String referrer) {
        SevenMonthChallengeInfoFragment fragment = new SevenMonthChallengeInfoFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PROGRESSION, progression);
        args.putString(ARG_REFERRER, referrer);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seven_month_info_challenge, container, false);

        if (getArguments() != null) {
            progression = GsonUtils.getJsonObject(new Gson(), getArguments().getString(ARG_PROGRESSION), ROProgression.class, null, false);
            referrer = Referrer.valueOfStr(getArguments().getString(ARG_REFERRER));
        }

        // isMe is decided before the demo override below, so in demonstration mode a passed-in
        // progression keeps isMe false even though demo data replaces it.
        if (progression == null) {
            isMe = true;
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        } else {

            isMe = false;
        }

        // Demonstration mode replaces the progression in both cases, own or passed in.
        if (AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            progression = DemoDataLoader.getDemoProgression(2);
        }

        if (isMe) {

            // The tapped event fires only for the own challenge, on every view creation.
            AnalyticsController.getInstance().sendEvent(new SevenMonthChallengeTapped(referrer));
        }

        heart1 = view.findViewById(R.id.image_heart_1);
        heart2 = view.findViewById(R.id.image_heart_2);
        heart3 = view.findViewById(R.id.image_heart_3);
        circleProgressView = view.findViewById(R.id.progress_view);
        // The progress view always gets the listener, but onClick acts on it only when isMe is
        // true.
        circleProgressView.setOnClickListener(this);
        pauseChallengeButton = view.findViewById(R.id.pause_challenge_button);
        pauseChallengeText = view.findViewById(R.id.pause_challenge_text);
        extraHeartsButton = view.findViewById(R.id.extra_hearts_button);

        // For another user's challenge the hearts, pause and extra-hearts views get no listener,
        // so taps on them do nothing.
        if (isMe) {
            heart1.setOnClickListener(this);
            heart2.setOnClickListener(this);
            heart3.setOnClickListener(this);
            pauseChallengeButton.setOnClickListener(this);
            extraHeartsButton.setOnClickListener(this);
        }

        // Must run after all findViewById calls, because every setter it calls dereferences these
        // view fields.
        updateViews();

        setActionMenuItems(ExtensionsKt.persistentListOf(
                new ActionMenuItem(getString(R.string.action_calendar), () -> handleCalendarAction(), inflater.getContext().getColor(R.color.accent_color), R.drawable.icon_calendar)
        ));

        return setupWithBaseView(view);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes with the same uiEvents array used in onCreate.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked() {
        // The dialog's negative button only plays a tap sound; nothing is recorded.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }

    @Override
    public void onPauseClicked() {
        // Stores a pause event and then redraws from the progression field as it stands; this
        // method does not reload it.
        PauseEventManager.newInstance(getRealm()).addNewPausedEvent();
        AnalyticsController.getInstance().sendEvent(new PauseChallenge(progression.getCurrentChallengeDays()));

        updateViews();

        // Each count both picks the plural form and fills its placeholder. For example, 2 consumed
        // and 5 left give two phrases that go into paused_days_info_desc.
        String[] descriptionTextData = {
                getResources().getQuantityString(R.plurals.pause_days, progression.getConsumedPausedDays(), progression.getConsumedPausedDays()),
                getResources().getQuantityString(R.plurals.pause_days, progression.getNumPauseDaysLeft(), progression.getNumPauseDaysLeft())
        };

        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_paused_snackbar_desc))
                .setSubtitle(getString(R.string.paused_days_info_desc, (Object[]) descriptionTextData))
                .show();
    }

    @Override
    public void onProgressionChanged() {
        // Progression is reloaded from the own cached profile here, only when the own challenge is
        // shown outside demonstration mode.
        if (!isMe || AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) return;
        progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume.
        setTitle(getString(R.string.challenge_info_title));
    }

    @Override
    public void onResumeClicked() {
        // Stores a resume event; as with pausing, the redraw uses the current progression field
        // and does not reload it.
        PauseEventManager.newInstance(getRealm()).addNewResumedEvent();
        AnalyticsController.getInstance().sendEvent(new ResumeChallenge(progression));

        updateViews();

        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_resumed_snackbar_desc))
                .setSubtitle(getString(R.string.workout_daily_hearts))
                .show();
    }

    private void setHeartsView() {
        // The own hearts count is floored at zero; the other-user value is taken from the dynamic
        // getter without that floor.
        int heartsState = isMe ? Math.max(0, progression.getCurrentChallengeHearts()) : progression.getCurrentChallengeHeartsDynamic();
        // Never go past level 3
        if (heartsState > 3) heartsState = 3;

        // Each heart's level is offset by its position
        heart1.getDrawable().setLevel(heartsState);
        // For example, 2 hearts gives levels 2, 1 and 0 for hearts one to three; a count of 5 is
        // capped to 3 and gives 3, 2 and 1.
        heart2.getDrawable().setLevel(heartsState - 1);
        heart3.getDrawable().setLevel(heartsState - 2);
    }

    private void setPauseChallengeViews() {
        final State state = State.getForProgression(progression);

        // Alpha is reset first because only the PAUSED branch dims the text; without the reset the
        // text would stay dimmed after a resume.
        pauseChallengeText.setAlpha(1f);

        // All non-paused states get the same pause control; only PAUSED switches to the play icon
        // and the resume label.
        switch (state) {
            case ACTIVE:
            case FRESH:
            case INACTIVE:
                if (isMe) {
                    pauseChallengeButton.setVisibility(View.VISIBLE);
                    pauseChallengeButton.setIconResource(R.drawable.icon_pause);
                    pauseChallengeText.setText(R.string.pause);
                } else {

                    pauseChallengeButton.setVisibility(View.GONE);
                    pauseChallengeText.setText("");
                }

                break;

            case PAUSED:
                pauseChallengeText.setAlpha(0.6f);

                if (isMe) {
                    pauseChallengeButton.setVisibility(View.VISIBLE);
                    pauseChallengeButton.setIconResource(R.drawable.icon_play);
                    pauseChallengeText.setText(R.string.resume);
                } else {

                    // For a paused challenge of another user, a secondary-colour "paused" label is
                    // shown in place of the button.
                    pauseChallengeButton.setVisibility(View.GONE);
                    pauseChallengeText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_color_secondary));
                    pauseChallengeText.setText(R.string.paused);
                }

                break;
        }
    }

    /**
     * Extra hearts can only be bought for the own challenge, so the button is shown only when isMe
     * is true.
     */
    private void setExtraHeartsItemView() {
        if (isMe) {
            extraHeartsButton.setVisibility(View.VISIBLE);
        } else {
            extraHeartsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The single-element Object array supplies the format argument, while durationInDays also
     * picks the plural form of the days subtitle.
     */
    private void setRoundProgressView() {
        Object[] textData = new Object[1];
        int durationInDays = progression.getCurrentChallengeDays();

        circleProgressView.setProgressValues(progression.getCurrentChallengeProgressPercent(),
                progression.getBestChallengeProgressPercent(), false);
        textData[0] = durationInDays;
        circleProgressView.setSubtitleText(this.getResources().getQuantityString(R.plurals.days_c, durationInDays, textData));

        // Uses the progression flags directly rather than State, so a FRESH progression shows as
        // active or dead depending on isProgressCurrentlyActive.
        if (progression.isCurrentChallengePaused()) {
            circleProgressView.setProgressPaused();
        } else if (progression.isProgressCurrentlyActive()) {
            circleProgressView.setProgressActive();
        } else {
            circleProgressView.setProgressDead();
        }
    }

    /**
     * With no hearts left (count zero or below), the dialog offers extra hearts; otherwise it
     * offers sharing. Both dialogs close with the close button.
     */
    private void showChallengeInfoDialog() {
        if (this.progression != null) {
            if (this.progression.getCurrentChallengeHearts() <= 0) {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive,
                        R.string.challenge_info_title, R.string.challenge_hearts_description);
                dialog.setPositiveButton(getString(R.string.extra_hearts));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((tag, button) -> handleExtraHeartsDialogButton(tag, button));
                dialog.showDialog();
            } else {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive,
                        R.string.challenge_info_title, R.string.challenge_info_description);
                dialog.setPositiveButton(getString(R.string.share));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((tag, button) -> handleShareDialogButton(tag, button));
                dialog.showDialog();
            }
        }
    }

    /**
     * Only ACTIVE or PAUSED challenges get the pause/resume dialog; FRESH and INACTIVE get an info
     * dialog with only an OK button. The alert sound plays in both cases.
     */
    private void showChallengePauseDialog() {
        if (this.progression != null) {
            State state = State.getForProgression(progression);

            if (state != State.ACTIVE && state != State.PAUSED) {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_pause,
                        R.string.no_challenge_started_title, R.string.no_challenge_started_desc);
                dialog.setPositiveButton(getString(R.string.ok));
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.showDialog();
            } else {
                // The dialog is told whether the challenge is paused and how many pause days
                // remain, and it reports back through onPauseClicked, onResumeClicked or
                // onNegativeButtonClicked on this fragment.
                ChallengePauseResumeDialog dialog = ChallengePauseResumeDialog.newInstance(this.progression.isCurrentChallengePaused(),
                        this.progression.getNumPauseDaysLeft());
                dialog.setOnPauseClickedListener(this);
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.show(getBaseActivity().getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Each step reads the progression field, so callers reassign that field before calling it.
     */
    private void updateViews() {
        setHeartsView();
        setRoundProgressView();
        setPauseChallengeViews();

        setExtraHeartsItemView();
    }

    @Override
    public void onClick(View v) {
        // The hearts and extra-hearts taps open the hearts screen with the same arguments as the
        // extra-hearts dialog button.
        int id = v.getId();
        if (id == R.id.image_heart_1 || id == R.id.image_heart_2 || id == R.id.image_heart_3
                || id == R.id.extra_hearts_button) {
            SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
            String[] args = {(isMe ? null : new Gson().toJson(progression))};
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS, args);

        } else if (id == R.id.pause_challenge_button) {
            // The pause button and progress view listeners are also guarded by isMe, so their
            // dialogs open only for the own challenge.
            if (isMe) {
                showChallengePauseDialog();
            }

        } else if (id == R.id.progress_view) {
            if (isMe) {
                showChallengeInfoDialog();
            }
        }
    }
}
