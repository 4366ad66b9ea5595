/*
 * Shows a seven-month challenge for either the viewer's own progression or another person's
 * progression, which is passed in as JSON. onCreateView parses the arguments and decides isMe,
 * then may swap in demo data. It attaches click handlers only for the viewer's own challenge and
 * calls updateViews. updateViews draws the hearts, progress ring, pause/resume control and
 * extra-hearts button from the shared progression field. The pause/resume dialog calls back into
 * this fragment, which records a pause event, sends analytics, redraws and shows a toast. The
 * event-bus subscription made in onCreate is released in onDestroy.
 */
package com.zenveria.seven.ui.fragment.sevenMonthChallenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.profile.PauseChallenge;
import com.zenveria.seven.service.analytics.events.profile.ResumeChallenge;
import com.zenveria.seven.service.analytics.events.profile.SevenMonthChallengeTapped;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCircleProgressView;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.dialog.ChallengePauseResumeDialog;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.util.GsonUtils;
import com.zenveria.seven.util.ShareUtils;

import kotlin.Unit;

import kotlinx.collections.immutable.ExtensionsKt;

import unnamed.AppServices;
import unnamed.AnalyticsTracker;

public class SevenMonthChallengeInfoFragment
        extends BrowsableBaseFragment
        implements View.OnClickListener, ChallengePauseResumeDialog.OnPauseClickedListener, EventBus.ProgressionChangeListener {

    /**
     * Bundle key for the progression JSON; when it is absent or does not parse, the fragment shows
     * the viewer's own cached progression.
     */
    public static final String ARG_PROGRESSION = "SevenMonthChallengeInfoFragment.ARG_PROGRESSION";
    /**
     * Bundle key for the referrer string, which is used only in the SevenMonthChallengeTapped
     * analytics event.
     */
    public static final String ARG_REFERRER = "SevenMonthChallengeInfoFragment.ARG_REFERRER";

    /**
     * Event types shared by subscribe and unsubscribe, so both calls cover the same set.
     */
    private static final EventType uiEvents[] = {
            EventType.PROGRESSION_CHANGED
    };

    /**
     * Each heart image's drawable level is set from the heart count in setHeartsView.
     */
    private ImageView heart1, heart2, heart3;
    private ChallengeCircleProgressView circleProgressView;
    private MaterialButton pauseChallengeButton;
    private TextView pauseChallengeText;
    private MaterialButton extraHeartsButton;

    /**
     * Assigned in onCreateView; every view setter dereferences it, so updateViews may run only
     * after onCreateView.
     */
    private ROProgression progression;
    /**
     * True when no progression argument was parsed; it decides which controls are shown and
     * clickable, and which heart count is used.
     */
    private boolean isMe;
    private Referrer referrer;

    /**
     * A null progression string selects the viewer's own challenge; otherwise it is expected to be
     * a Gson serialization of ROProgression.
     */
    public static SevenMonthChallengeInfoFragment newInstance(String progression, String referrer) {
        SevenMonthChallengeInfoFragment fragment = new SevenMonthChallengeInfoFragment();
        Bundle arg = new Bundle();
        arg.putString(ARG_PROGRESSION, progression);
        arg.putString(ARG_REFERRER, referrer);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The extra-hearts entry is offered only for the viewer's own challenge.
     */
    private void setExtraHeartsItemView() {
        if (isMe) {
            extraHeartsButton.setVisibility(View.VISIBLE);
        } else {
            extraHeartsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Heart i gets level numHearts - (i - 1): with 2 hearts the levels are 2, 1 and 0. The own
     * count is floored at 0, but the dynamic count for others is not, so their levels can go
     * negative.
     */
    private void setHeartsView() {

        int numHearts;
        if (isMe) {
            numHearts = Math.max(0, progression.getCurrentChallengeHearts());
        } else {
            numHearts = progression.getCurrentChallengeHeartsDynamic();
        }
        // Caps the count at the three heart images, so 5 hearts gives levels 3, 2 and 1.
        numHearts = numHearts > 3 ? 3 : numHearts;

        heart1.getDrawable().setLevel(numHearts);
        heart2.getDrawable().setLevel(numHearts - 1);
        heart3.getDrawable().setLevel(numHearts - 2);
    }

    private void setPauseChallengeViews() {

        // Uses the same priority as the pause dialog: paused, then fresh, then active, then
        // inactive.
        State state = State.getForProgression(progression);

        // Resets the dimming on every redraw, because the PAUSED branch lowers the alpha and the
        // views persist across updateViews calls.
        pauseChallengeText.setAlpha(1f);

        // FRESH, ACTIVE and INACTIVE all offer pausing; tapping it when the state is not ACTIVE
        // opens the "no challenge started" alert instead of the pause dialog.
        switch (state) {
            case FRESH:
            case ACTIVE:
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
            // Pausing dims the label; the owner gets a resume control, while others see only a
            // passive "paused" label.
            case PAUSED:
                pauseChallengeText.setAlpha(0.6f);
                if (isMe) {
                    pauseChallengeButton.setVisibility(View.VISIBLE);
                    pauseChallengeButton.setIconResource(R.drawable.icon_play);
                    pauseChallengeText.setText(R.string.resume);
                } else {
                    pauseChallengeButton.setVisibility(View.GONE);
                    pauseChallengeText.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.text_color_secondary));
                    pauseChallengeText.setText(R.string.paused);
                }
                break;
        }
    }

    /**
     * Fills the ring with current and best percentages and a pluralized day count. It colours the
     * ring by paused first, then active, otherwise dead, so a FRESH challenge is drawn as dead
     * unless it reports being active.
     */
    private void setRoundProgressView() {

        int days = progression.getCurrentChallengeDays();
        circleProgressView.setProgressValues(
                progression.getCurrentChallengeProgressPercent(),
                progression.getBestChallengeProgressPercent(),
                false
        );
        circleProgressView.setSubtitleText(
                getResources().getQuantityString(
                        R.plurals.days_c,
                        days,
                        days
                )
        );
        if (progression.isCurrentChallengePaused()) {
            circleProgressView.setProgressPaused();
        } else if (progression.isProgressCurrentlyActive()) {
            circleProgressView.setProgressActive();
        } else {
            circleProgressView.setProgressDead();
        }
    }

    /**
     * Reached only from onClick under isMe. With zero or fewer hearts it offers the extra-hearts
     * screen; otherwise it offers sharing the challenge through a system chooser.
     */
    private void showChallengeInfoDialog() {
        if (progression != null) {
            if (progression.getCurrentChallengeHearts() <= 0) {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive, R.string.challenge_info_title, R.string.challenge_hearts_description);
                dialog.setPositiveButton(getString(R.string.extra_hearts));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((String tag, ConfirmationDialog.ButtonType type) -> {
                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                        Gson gson = new Gson();
                        // Because this runs only for the viewer's own challenge, the ternary
                        // yields null here, which makes the hearts screen open for the viewer.
                        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS, isMe ? null : gson.toJson(progression));
                    }
                });
                dialog.showDialog();
            } else {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_revive, R.string.challenge_info_title, R.string.challenge_info_description);
                dialog.setPositiveButton(getString(R.string.share));
                dialog.setNegativeButton(getString(R.string.close));
                dialog.setButtonListener((String tag, ConfirmationDialog.ButtonType type) -> {
                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                        startActivity(Intent.createChooser(ShareUtils.getChallengeIntent(getBaseActivity(), progression), getString(R.string.share)));
                    }
                });
                dialog.showDialog();
            }
        }
    }

    /**
     * Fresh or inactive challenges get an informational alert only. Active or paused ones get
     * ChallengePauseResumeDialog, seeded with the paused flag and the remaining pause days.
     */
    private void showChallengePauseDialog() {
        if (progression != null) {
            State state = State.getForProgression(progression);
            if ((state != State.ACTIVE) && (state != State.PAUSED)) {
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(getBaseActivity());
                dialog.setCustomContentContentView(R.drawable.alert_challenge_pause, R.string.no_challenge_started_title, R.string.no_challenge_started_desc);
                dialog.setPositiveButton(getString(R.string.ok));
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.showDialog();
            } else {
                ChallengePauseResumeDialog dialog = ChallengePauseResumeDialog.newInstance(
                        progression.isCurrentChallengePaused(),
                        progression.getNumPauseDaysLeft()
                );
                // Routes the dialog's buttons back to onPauseClicked, onResumeClicked and
                // onNegativeButtonClicked here.
                dialog.setOnPauseClickedListener(this);
                SoundManager.getInstance().playSound(SevenAppSound.ALERT);
                dialog.show(getBaseActivity().getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Redraws every part from the current progression field; it requires the view references
     * assigned in onCreateView.
     */
    private void updateViews() {
        setHeartsView();
        setRoundProgressView();
        setPauseChallengeViews();
        setExtraHeartsItemView();
    }

    /**
     * Hearts, pause and extra-hearts views get this listener only when isMe. The progress ring
     * always has it, so that branch checks isMe itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.extra_hearts_button:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                Gson gson = new Gson();
                // Others' progression is serialized so the hearts screen can show that person;
                // null means the viewer's own.
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS, isMe ? null : gson.toJson(progression));
                break;
            case R.id.image_heart_1:
            case R.id.image_heart_2:
            case R.id.image_heart_3:
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
                Gson gson2 = new Gson();
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.HEARTS, isMe ? null : gson2.toJson(progression));
                break;
            case R.id.progress_view:
                if (isMe) showChallengeInfoDialog();
                break;
            case R.id.pause_challenge_button:
                if (isMe) showChallengePauseDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here means onProgressionChanged can arrive for the fragment's whole
        // lifetime, until onDestroy unsubscribes.
        AppServices.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_seven_month_info_challenge, container, false);

        if (getArguments() != null) {
            // If this yields null, the null check below falls back to the viewer's cached profile.
            progression = GsonUtils.getJsonObject(new Gson(), getArguments().getString(ARG_PROGRESSION), ROProgression.class, null, false);
            referrer = Referrer.valueOfStr(getArguments().getString(ARG_REFERRER));
        }

        // isMe is fixed here, before demo mode replaces the data, so demo data keeps the
        // owner-or-other behaviour.
        if (progression == null) {
            isMe = true;
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        } else {
            isMe = false;
        }

        if (AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            // Demo mode always shows the demo progression, and onProgressionChanged leaves it in
            // place.
            progression = DemoDataLoader.getDemoProgression(2);
        }

        if (isMe) {
            // The tap analytics event is sent only for the viewer's own challenge, with the
            // referrer parsed above.
            AnalyticsTracker.getInstance().sendEvent(new SevenMonthChallengeTapped(referrer));
        }

        //empty circle /hearts
        heart1 = v.findViewById(R.id.image_heart_1);
        heart2 = v.findViewById(R.id.image_heart_2);
        heart3 = v.findViewById(R.id.image_heart_3);


        circleProgressView = v.findViewById(R.id.progress_view);
        circleProgressView.setOnClickListener(this);
        //pause/resume challenge
        pauseChallengeButton = v.findViewById(R.id.pause_challenge_button);
        pauseChallengeText = v.findViewById(R.id.pause_challenge_text);
        extraHeartsButton = v.findViewById(R.id.extra_hearts_button);

        if (isMe) {
            heart1.setOnClickListener(this);
            heart2.setOnClickListener(this);
            heart3.setOnClickListener(this);
            pauseChallengeButton.setOnClickListener(this);
            extraHeartsButton.setOnClickListener(this);
        }

        // Runs only after every view reference above is assigned, because each setter touches
        // them.
        updateViews();

        Context context = inflater.getContext();

        // Attach ActionMenu entries
        setActionMenuItems(
                // Build list of action menu items.
                // New actions menu items should be added here
                ExtensionsKt.persistentListOf(
                    new ActionMenuItem(
                            getString(R.string.action_calendar),
                            () -> {
                                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CALENDAR, "true");
                                return Unit.INSTANCE;
                            },
                            context.getColor(R.color.accent_color),
                            R.drawable.icon_calendar
                    )
                )
        );

        return setupWithBaseView(v);
    }

    @Override
    public void onDestroy() {
        // Uses the same event array as onCreate, so the fragment stops receiving progression
        // changes.
        AppServices.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked() {
        // Dismissing the pause/resume dialog only plays a tap sound.
        SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP);
    }

    @Override
    public void onPauseClicked() {
        // Records the pause, then redraws from the progression field as it currently stands. This
        // method does not reload the field itself; the reload happens in onProgressionChanged.
        PauseEventManager.newInstance(getRealm()).addNewPausedEvent();
        AnalyticsTracker.getInstance().sendEvent(new PauseChallenge(progression.getCurrentChallengeDays()));
        updateViews();

        // Both pause-day counts are pluralized separately and inserted into a single subtitle
        // string, for example "2 days" used and "5 days" left.
        String consumingDateSubtitle =
                getResources().getQuantityString(R.plurals.pause_days, progression.getConsumedPausedDays(), progression.getConsumedPausedDays());
        String availableSubtitle =
                getResources().getQuantityString(R.plurals.pause_days, progression.getNumPauseDaysLeft(), progression.getNumPauseDaysLeft());
        SevenToast
                .newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_paused_snackbar_desc))
                .setSubtitle(getString(R.string.paused_days_info_desc, consumingDateSubtitle, availableSubtitle))
                .show();
    }

    @Override
    public void onProgressionChanged() {
        // Reloads the progression from the user's own cached profile, only when showing the own challenge
        // outside demonstration mode.
        if (!isMe || AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) return;
        progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so it is restored when the fragment becomes visible
        // again.
        setTitle(getString(R.string.challenge_info_title));
    }

    @Override
    public void onResumeClicked() {
        // Mirrors onPauseClicked: records the resume, sends analytics with the whole progression
        // and redraws before showing the toast.
        PauseEventManager.newInstance(getRealm()).addNewResumedEvent();
        AnalyticsTracker.getInstance().sendEvent(new ResumeChallenge(progression));
        updateViews();
        SevenToast
                .newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_resumed_snackbar_desc))
                .setSubtitle(getString(R.string.workout_daily_hearts))
                .show();
    }

    /**
     * Classifies a progression for the pause control and the pause dialog; the progress ring uses
     * its own checks.
     */
    public enum State {
        ACTIVE,
        FRESH,
        PAUSED,
        INACTIVE;

        /**
         * The checks are ordered, so paused wins even with zero workouts. A null calculatedAt or
         * zero workouts means FRESH. For example, a computed progression with 5 workouts that is
         * not active is INACTIVE.
         */
        public static State getForProgression(ROProgression progression) {
            if (progression.isCurrentChallengePaused()) {
                return PAUSED;
            } else if ((progression.getCalculatedAt() == null) || (progression.getTotalWorkoutsCompleted() == 0)) {
                return FRESH;
            } else if (progression.isProgressCurrentlyActive()) {
                return ACTIVE;
            } else {
                return INACTIVE;
            }
        }
    }
}
