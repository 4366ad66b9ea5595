/*
 * Fills one head-to-head challenge card from an ROOneOnOneChallenge. The constructor binds the
 * card's header, two graphs and two texts. setupCard then sets padding, the status texts, the two
 * people in the header and one graph: either a single percentage bar built from the
 * completed-workout totals, or a DuelGraphAdapter fed with per-account workout count arrays. When
 * the challenge was sent to myProfileId, both modes swap the roles so that profile sits in the
 * header's "from" slot, and the graph data follows the same swap.
 */
package com.zenveria.seven.legacy.ui.customview.duel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeFeedStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.ui.adapter.general.DuelGraphAdapter;
import com.zenveria.seven.legacy.ui.customview.bar.BarGradientGraph;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView;

public class DuelCardView extends FrameLayout {

    public final ChallengesGraphHeaderView headerView;
    public final BarGraphView graphView;
    public final BarGradientGraph gradientBarGraph;
    public final TextView infoText;
    public final TextView timestampText;

    /**
     * Inflates the card layout into this frame and binds each child by id; the fields are final,
     * so this is the only place they are set.
     */
    public DuelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_challenges_card, this);
        headerView = findViewById(R.id.headerView);
        graphView = findViewById(R.id.graph);
        gradientBarGraph = findViewById(R.id.gradient_bar);
        infoText = findViewById(R.id.challenge_info_text);
        timestampText = findViewById(R.id.challenge_info_timestamp_text);
    }

    public DuelCardView(Context context) {
        this(context, null);
    }

    /**
     * Both graphs get the same listener, so a click works whichever graph setupCard leaves
     * visible.
     */
    public void setOnCardClickedListener(OnClickListener listener) {
        gradientBarGraph.setOnClickListener(listener);
        graphView.setOnClickListener(listener);
    }

    /**
     * A null listener is ignored rather than cleared, so any listener set earlier stays on the
     * header.
     */
    public void setPersonClickedListener(ChallengesGraphHeaderView.OnPersonClickedListener listener) {
        if (listener != null) {
            headerView.setPersonClickListener(listener);
        }
    }

    public void setupCard(String myProfileId, ROOneOnOneChallenge challenge, boolean showInfoText, boolean showTimestamp, int rightPaddingDimen, boolean useStackedGraph) {
        // A value of 0 means no dimension resource and keeps the current padding; otherwise the
        // resource's size is truncated to whole pixels and used for both left and right, with top
        // and bottom reset to 0.
        if (rightPaddingDimen != 0) {
            int paddingValue = (int) getResources().getDimension(rightPaddingDimen);
            setPadding(paddingValue, 0, paddingValue, 0);
        }

        // The card counts as finished when either the challenge status or the feed status says
        // completed; it then shows the winner with a completed icon and hides the timestamp
        // whatever showTimestamp asks.
        if(challenge.getStatus() == ROOneOnOneChallengeStatus.COMPLETED || (challenge.getFeedStatus() != null && challenge.getFeedStatus() == ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED)) {
            infoText.setVisibility(showInfoText ? VISIBLE : GONE);
            infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friendchallenges_completed, 0, 0, 0);
            infoText.setText(challenge.getWinnerName(getContext()));
            timestampText.setVisibility(GONE);
        } else {
            // Running challenges show the active label with no icon, and the timestamp only when
            // showTimestamp is set.
            infoText.setVisibility(showInfoText ? VISIBLE : GONE);
            infoText.setText(R.string.active);
            infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timestampText.setText(challenge.getTimestampLabel(getContext()));
            timestampText.setVisibility(showTimestamp ? VISIBLE : GONE);
        }

        headerView.setMyProfileId(myProfileId);

        if(useStackedGraph) {
            // Use gradient bar graph
            gradientBarGraph.setVisibility(VISIBLE);
            graphView.setVisibility(GONE);

            int toSum;
            int fromSum;
            // When the challenge was sent to myProfileId the header roles are swapped so that
            // profile sits in the "from" slot; in both branches toSum holds the count of whoever
            // is in that slot and fromSum the other's.
            if (challenge.isToProfileMe(myProfileId)) {
                headerView.setupPersonFrom(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(), challenge.getNumWorkoutCompletedTo());
                headerView.setupPersonTo(challenge.getFromProfileId(), challenge.getFromProfilePicture(), challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
                toSum = challenge.getNumWorkoutCompletedTo();
                fromSum = challenge.getNumWorkoutCompletedFrom();
            }
            else {
                headerView.setupPersonTo(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(), challenge.getNumWorkoutCompletedTo());
                headerView.setupPersonFrom(challenge.getFromProfileId(), challenge.getFromProfilePicture(), challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
                toSum = challenge.getNumWorkoutCompletedFrom();
                fromSum = challenge.getNumWorkoutCompletedTo();
            }

            // With no workouts on either side the ratio has no value, so the bar is put in its
            // empty state instead.
            if (toSum == 0 && fromSum == 0) {
                gradientBarGraph.setEmpty(true);
            } else {
                gradientBarGraph.setEmpty(false);
                // toSum's share of the total as a truncated whole percent: 3 and 1 give 3 / 4 *
                // 100 = 75, while 1 and 2 give 33.33, set as 33.
                gradientBarGraph.setPercent((int) (((float) toSum / (float) (toSum + fromSum)) * 100f));
            }

        } else {
            graphView.setVisibility(VISIBLE);
            gradientBarGraph.setVisibility(GONE);

            int[] toData;
            int[] fromData;
            long referenceTimestamp;
            // Same role swap as the stacked branch: toData is the count array of the person in the
            // "from" slot, and the reference time is that person's start time, or the current time
            // when it is missing.
            if (challenge.isToProfileMe(myProfileId)) {
                headerView.setupPersonFrom(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(), challenge.getNumWorkoutCompletedTo());
                headerView.setupPersonTo(challenge.getFromProfileId(), challenge.getFromProfilePicture(), challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
                toData = challenge.getToAccountWorkoutCounts();
                fromData = challenge.getFromAccountWorkoutCounts();
                RODateTime dateTime = challenge.getToAccountStartedAt();
                referenceTimestamp = dateTime != null ? dateTime.getUtcTimestamp() : System.currentTimeMillis();
            }
            else {
                headerView.setupPersonTo(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(), challenge.getNumWorkoutCompletedTo());
                headerView.setupPersonFrom(challenge.getFromProfileId(), challenge.getFromProfilePicture(), challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
                toData = challenge.getFromAccountWorkoutCounts();
                fromData = challenge.getToAccountWorkoutCounts();
                RODateTime dateTime = challenge.getFromAccountStartedAt();
                referenceTimestamp = dateTime != null ? dateTime.getUtcTimestamp() : System.currentTimeMillis();
            }

            graphView.setAdapter(new DuelGraphAdapter(toData, fromData, referenceTimestamp));
        }
    }
}
