/*
 * Card showing a one-on-one workout challenge between the viewing user and an opponent, inflated
 * from a layout and filled by setupCard. setupCard sets the status and timestamp texts from the
 * challenge state and then calls one of the two binders, which shows either the per-workout bar
 * graph or the single progress bar and hides the other. Both binders decide which side of the
 * challenge is the viewer with isToProfileMe and pass the viewer's side to setupPersonFrom and the
 * opponent's side to setupPersonTo.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public class DuelCardView extends FrameLayout {


	public ChallengesGraphHeaderView headerView;
	public BarGraphView barGraph;
	public BarGradientGraph gradientGraph;
	public TextView infoText;
	public TextView timestampText;

	public DuelCardView(@NonNull Context context) {
		this(context, null);
	}

	public DuelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public final void initViews() {
		inflate(getContext(), R.layout.view_challenges_card, this);

		headerView = findViewById(R.id.header);
		barGraph = findViewById(R.id.graph);
		gradientGraph = findViewById(R.id.gradient_bar);
		infoText = findViewById(R.id.challenge_info_text);
		timestampText = findViewById(R.id.challenge_info_timestamp_text);
	}

	/**
	 * Set on both graphs so the card reacts to clicks whichever graph is currently visible.
	 */
	public void setOnCardClickedListener(OnClickListener listener) {
		gradientGraph.setOnClickListener(listener);
		barGraph.setOnClickListener(listener);
	}

	public void setPersonClickedListener(
			ChallengesGraphHeaderView.OnPersonClickedListener personClickedListener) {
		// A null listener is ignored, so this cannot clear a listener set earlier.
		if (personClickedListener != null) {
			headerView.setPersonClickListener(personClickedListener);
		}
	}

	public final void bindBarGraph(String myProfileId, ROOneOnOneChallenge
			challenge) {
		// Visibility is set on both graphs each time, so the same card can switch between graph
		// types from one call to the next.
		barGraph.setVisibility(View.VISIBLE);
		gradientGraph.setVisibility(View.GONE);
		int[] myWorkoutCounts, opponentWorkoutCounts;
		RODateTime startedAt;
		if (challenge.isToProfileMe(myProfileId)) {
			headerView.setupPersonFrom(challenge.getToProfileId(),challenge.getToProfilePicture(), challenge.getToFirstName(),
			                           challenge.getNumWorkoutCompletedTo());
			headerView.setupPersonTo(challenge.getFromProfileId(), challenge.getFromProfilePicture(),
			                         challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
			myWorkoutCounts = challenge.getToAccountWorkoutCounts();
			opponentWorkoutCounts = challenge.getFromAccountWorkoutCounts();
			startedAt = challenge.getToAccountStartedAt();
		} else {
			headerView.setupPersonTo(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(),
									 challenge.getNumWorkoutCompletedTo());
			headerView.setupPersonFrom(challenge.getFromProfileId(), challenge.getFromProfilePicture(), challenge.getFromFirstName(),
									   challenge.getNumWorkoutCompletedFrom());
			myWorkoutCounts = challenge.getFromAccountWorkoutCounts();
			opponentWorkoutCounts = challenge.getToAccountWorkoutCounts();
			startedAt = challenge.getFromAccountStartedAt();
		}

		DuelGraphAdapter adapter;
		// The graph's start time comes from the viewer's own start; when that is missing the
		// current time is used instead.
		adapter = new DuelGraphAdapter(myWorkoutCounts, opponentWorkoutCounts, startedAt != null ? startedAt.getUtcTimestamp() : System
				.currentTimeMillis());
		this.barGraph.setAdapter(adapter);
	}

	public final void bindGradientGraph(String myProfileId, ROOneOnOneChallenge challenge) {
		gradientGraph.setVisibility(View.VISIBLE);
		barGraph.setVisibility(View.GONE);

		int myProgress, oppProgress;
		if (challenge.isToProfileMe(myProfileId)) {
			headerView.setupPersonFrom(challenge.getToProfileId(),challenge.getToProfilePicture(), challenge.getToFirstName(),
			                           challenge.getNumWorkoutCompletedTo());
			headerView.setupPersonTo(challenge.getFromProfileId(), challenge.getFromProfilePicture(),
			                         challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
			myProgress = challenge.getNumWorkoutCompletedTo();
			oppProgress = challenge.getNumWorkoutCompletedFrom();
		} else {
			headerView.setupPersonTo(challenge.getToProfileId(), challenge.getToProfilePicture(), challenge.getToFirstName(),
			                         challenge.getNumWorkoutCompletedTo());
			headerView.setupPersonFrom(challenge.getFromProfileId(), challenge.getFromProfilePicture(),
			                           challenge.getFromFirstName(), challenge.getNumWorkoutCompletedFrom());
			myProgress = challenge.getNumWorkoutCompletedFrom();
			oppProgress = challenge.getNumWorkoutCompletedTo();
		}

		// Both counts being zero would divide by zero, so the bar is marked empty instead of given
		// a percent.
		if (myProgress == 0 && oppProgress == 0) {
			gradientGraph.setEmpty(true);
		} else {
			gradientGraph.setEmpty(false);
			// The viewer's share of all completed workouts, truncated: 3 against 1 gives 75, and 1
			// against 2 gives 33.
			gradientGraph.setPercent((int)((float) myProgress / (myProgress + oppProgress) * 100f));
		}
	}

	public void setupCard(String myProfileId, ROOneOnOneChallenge challenge, boolean showInfo, boolean
			showTimestamp, @DimenRes int horMargin, boolean useGradient) {
		// A resource id of 0 leaves the current padding alone; otherwise the dimension is applied
		// as left and right padding in pixels.
		if (horMargin != 0) {
			int marginPx = (int)getResources().getDimension(horMargin);
			setPadding(marginPx, 0, marginPx, 0);
		}
		// Treated as finished when either the challenge status or the feed status says completed;
		// the feed status may be null.
		if (challenge.getStatus() == ROOneOnOneChallengeStatus.COMPLETED
			|| (challenge.getFeedStatus() != null && challenge.getFeedStatus() == ROOneOnOneChallengeFeedStatus.CHALLENGE_COMPLETED)) {
			// Finished challenges show the winner with the completed icon and always hide the
			// timestamp, whatever showTimestamp says.
			infoText.setVisibility(showInfo ? VISIBLE : GONE);
			infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friendchallenges_completed, 0, 0, 0);
			infoText.setText(challenge.getWinnerName(getContext()));
			timestampText.setVisibility(View.GONE);
		} else {
			// Active challenges clear the icon that an earlier completed binding of this card may
			// have set.
			infoText.setVisibility(showInfo ? VISIBLE : GONE);
			infoText.setText(R.string.active);
			infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			timestampText.setText(challenge.getTimestampLabel(getContext()));
			timestampText.setVisibility(showTimestamp ? VISIBLE : GONE);
		}
		if (useGradient) {
			bindGradientGraph(myProfileId, challenge);
		} else {
			bindBarGraph(myProfileId, challenge);
		}


	}
}
