/*
 * Builds a card that shows a one-on-one challenge between two profiles, either as a bar graph of
 * per-profile workout counts or as a single gradient bar holding the current user's share of
 * completed workouts. setupCard is the entry point: it applies padding, fills the status and
 * timestamp texts, tells the header which profile is the current user, then hands off to
 * bindBarGraph or bindGradientGraph. Both bind methods show their own graph and hide the other
 * one. They also orient the data so that the current user's side always goes into the header's
 * setupPersonFrom slot and into the first set of counts.
 */
package com.zenveria.seven.ui.customview.duel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.ui.adapter.general.DuelGraphAdapter;
import com.zenveria.seven.legacy.ui.customview.bar.BarGradientGraph;
import com.zenveria.seven.ui.customview.bar.BarGraphView;
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView;

public class DuelCardView extends FrameLayout {

    /**
     * Each of these child views is assigned in initViews from the inflated layout, so they are set
     * once the constructor returns.
     */
    public ChallengesGraphHeaderView headerView;
    public BarGraphView barGraph;
    public BarGradientGraph gradientBar;
    public TextView challengeInfoText;
    public TextView challengeInfoTimestampText;

    /**
     * Delegates to the two-argument constructor with no attributes, so both constructors inflate
     * the same layout.
     */
    public DuelCardView(@NonNull Context context) {
        this(context, null);
    }

    public DuelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_challenges_card, this);
        headerView = (ChallengesGraphHeaderView) findViewById(R.id.headerView);
        barGraph = (BarGraphView) findViewById(R.id.graph);
        gradientBar = (BarGradientGraph)findViewById(R.id.gradient_bar);
        challengeInfoText = (TextView) findViewById(R.id.challenge_info_text);
        challengeInfoTimestampText = (TextView)findViewById(R.id.challenge_info_timestamp_text);
    }

    /**
     * The per-profile workout count arrays and a start time go into a DuelGraphAdapter that drives
     * the bar graph; the gradient bar is hidden.
     */
    public final void bindBarGraph(String currentProfileId, ROOneOnOneChallenge data) {
        barGraph.setVisibility(VISIBLE);
        gradientBar.setVisibility(GONE);
        int[] fromCounts;
        int[] toCounts;
        long startTimestamp;
        RODateTime fromAccountStartedAt;
        RODateTime toAccountStartedAt;
        // When the current user is the challenge's "to" profile, the to and from sides are swapped
        // so the current user's data lands in the from slot and in fromCounts.
        if (data.isToProfileMe(currentProfileId)) {
            headerView.setupPersonFrom(data.getToProfileId(), data.getToProfilePicture(), data.getToFirstName(), data.getNumWorkoutCompletedTo());
            headerView.setupPersonTo(data.getFromProfileId(), data.getFromProfilePicture(), data.getFromFirstName(), data.getNumWorkoutCompletedFrom());
            fromCounts = data.getToAccountWorkoutCounts();
            toCounts = data.getFromAccountWorkoutCounts();
            toAccountStartedAt = data.getToAccountStartedAt();
            // The start time comes from the current user's own account start; without one it falls
            // back to the current time in milliseconds.
            startTimestamp = toAccountStartedAt != null ? toAccountStartedAt.getUtcTimestamp() : System.currentTimeMillis();
        } else {
            headerView.setupPersonTo(data.getToProfileId(), data.getToProfilePicture(), data.getToFirstName(), data.getNumWorkoutCompletedTo());
            headerView.setupPersonFrom(data.getFromProfileId(), data.getFromProfilePicture(), data.getFromFirstName(), data.getNumWorkoutCompletedFrom());
            fromCounts = data.getFromAccountWorkoutCounts();
            toCounts = data.getToAccountWorkoutCounts();
            fromAccountStartedAt = data.getFromAccountStartedAt();
            startTimestamp = fromAccountStartedAt != null ? fromAccountStartedAt.getUtcTimestamp() : System.currentTimeMillis();
        }

        // The adapter takes the current user's counts first and the opponent's counts second,
        // matching the orientation chosen above.
        DuelGraphAdapter duelGraphAdapter = new DuelGraphAdapter(fromCounts, toCounts, startTimestamp);
        barGraph.setAdapter(duelGraphAdapter);
    }

    /**
     * Shows the current user's share of all completed workouts as a whole percent on the gradient
     * bar, and hides the bar graph.
     */
    public final void bindGradientGraph(String currentProfileId, ROOneOnOneChallenge data) {
        gradientBar.setVisibility(VISIBLE);
        barGraph.setVisibility(GONE);
        int myWorkoutCount, opponentWorkoutCount;
        if (data.isToProfileMe(currentProfileId)) {
            headerView.setupPersonFrom(data.getToProfileId(), data.getToProfilePicture(), data.getToFirstName(), data.getNumWorkoutCompletedTo());
            headerView.setupPersonTo(data.getFromProfileId(), data.getFromProfilePicture(), data.getFromFirstName(), data.getNumWorkoutCompletedFrom());
            // "My" count follows the same side that went into setupPersonFrom, so the percent
            // always belongs to the current user.
            myWorkoutCount = data.getNumWorkoutCompletedTo();
            opponentWorkoutCount = data.getNumWorkoutCompletedFrom();
        } else {
            headerView.setupPersonTo(data.getToProfileId(), data.getToProfilePicture(), data.getToFirstName(), data.getNumWorkoutCompletedTo());
            headerView.setupPersonFrom(data.getFromProfileId(), data.getFromProfilePicture(), data.getFromFirstName(), data.getNumWorkoutCompletedFrom());
            myWorkoutCount = data.getNumWorkoutCompletedFrom();
            opponentWorkoutCount = data.getNumWorkoutCompletedTo();
        }

        // Both counts being zero would make the division below 0/0, so that case is drawn as an
        // empty bar instead.
        if (myWorkoutCount == 0 && opponentWorkoutCount == 0) {
            gradientBar.setEmpty(true);
        } else {
            gradientBar.setEmpty(false);
            // For example, 3 of my workouts against 1 of the opponent's gives 3 / 4 * 100 = 75.
            // With 2 against 1 it gives 66.67, and the int cast truncates that to 66.
            float percent =  (float) myWorkoutCount / (float) (myWorkoutCount + opponentWorkoutCount) * 100;
            gradientBar.setPercent((int)percent);
        }
    }

    /**
     * The same listener goes on both graphs, so a tap works whichever graph is visible.
     */
    public void setOnCardClickedListener(OnClickListener listener) {
        gradientBar.setOnClickListener(listener);
        barGraph.setOnClickListener(listener);
    }

    /**
     * A null listener is ignored, so any listener already on the header stays in place.
     */
    public void setPersonClickedListener(ChallengesGraphHeaderView.OnPersonClickedListener listener) {
        if (listener != null) {
            headerView.setPersonClickListener(listener);
        }
    }

    /**
     * A padding resource of 0 leaves the current padding alone. Because setupCard can run again on
     * the same view, each status branch resets the views that the other branch changes.
     */
    public void setupCard(String currentProfileId, ROOneOnOneChallenge data, boolean showCurrentResults, boolean showTimestamp,
                          @DimenRes int horizontalPaddingsRes, boolean isUsingGradient) {

        if (horizontalPaddingsRes != 0) {
            int padding = (int)getResources().getDimension(horizontalPaddingsRes);
            // Only horizontal padding comes from the resource; top and bottom are set to 0.
            setPadding(padding, 0, padding, 0);
        }

        // The challenge counts as finished if either its status or its feed status says it
        // completed.
        if (data.getStatus() == ROOneOnOneChallengeStatus.COMPLETED
                || (data.getFeedStatus() != null && data.getFeedStatus() == ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED)) {
            challengeInfoText.setVisibility(showCurrentResults ? VISIBLE : GONE);
            challengeInfoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friendchallenges_completed, 0, 0, 0);
            challengeInfoText.setText(data.getWinnerName(getContext()));
            // A finished challenge shows the winner with the completed icon and never shows the
            // timestamp.
            challengeInfoTimestampText.setVisibility(GONE);
        } else {
            challengeInfoText.setVisibility(showCurrentResults ? VISIBLE : GONE);
            challengeInfoText.setText(R.string.active);
            // This clears the completed icon, which an earlier bind of a finished challenge may
            // have left on this view.
            challengeInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            challengeInfoTimestampText.setText(data.getTimestampLabel(getContext()));
            challengeInfoTimestampText.setVisibility(showTimestamp ? VISIBLE : GONE);
        }

        // The header gets the current profile id before either bind method sets up the two people.
        headerView.setMyProfileId(currentProfileId);

        if (isUsingGradient) {
            bindGradientGraph(currentProfileId, data);
        } else {
            bindBarGraph(currentProfileId, data);
        }
    }
}
