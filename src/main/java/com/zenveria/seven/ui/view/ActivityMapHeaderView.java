/*
 * A header that shows a map image with an overlay replaying the latest activity, plus a running
 * count of sessions. The overlay reports each new point through onNewSession and the end of replay
 * through onAllPointsTriggered; the view keeps the count, updates the text and forwards both
 * events to its listener. A static count seeds new instances. startPlayback sets playbackComplete
 * to false, and onAllPointsTriggered or enterNoDataMode sets it back to true.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ActivityMapHeaderView extends FrameLayout implements WorkedOutTodayPointsOverlayView.CountIncreasedListener {

    public interface OnActivityPlaybackCompleteListener {
        void onActivityPlaybackComplete();

        void onActivityCountChanged(int newCount);
    }

    public ImageView mapImage;
    public WorkedOutTodayPointsOverlayView overlayView;
    public TextView sessionsCountText;
    public ProgressBar loadingProgress;
    /**
     * Formats counts in groups of three separated by a space, e.g. 12345 becomes "12 345".
     */
    public DecimalFormat countFormat;

    /**
     * The last count shown, shared by every instance (the activity tab's view is made again each
     * time the tab is).
     */
    public static int numSessionsActivityMap = 0;

    public int sessionCount;
    public boolean playbackComplete = true;

    public OnActivityPlaybackCompleteListener playbackCompleteListener;

    public ActivityMapHeaderView(Context context) {
        this(context, null);
    }

    public ActivityMapHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_activity_map, this);

        mapImage = findViewById(R.id.map_image);
        overlayView = findViewById(R.id.overlay_view);
        sessionsCountText = findViewById(R.id.num_sessions_today);
        loadingProgress = findViewById(R.id.sessions_loading_progress);

        overlayView.setListener(this);

        // The default symbols are locale-based; replacing the grouping separator makes it a space
        // in every locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        countFormat = new DecimalFormat("#,###", symbols);

        // The count is seeded from the shared value, so a recreated view shows the last count
        // without the spinner. A value of 0 or less shows the spinner.
        if (numSessionsActivityMap > 0) {
            this.sessionCount = numSessionsActivityMap;
            loadingProgress.setVisibility(View.INVISIBLE);
            sessionsCountText.setText(countFormat.format(sessionCount));
            sessionsCountText.setVisibility(View.VISIBLE);
        } else {
            sessionsCountText.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    // Kick off playback for the latest activity using the image's known dimensions.
    private void onMapReady(ROLatestActivity latestActivity) {
        applyLatestActivity(latestActivity);
    }

    public final void applyLatestActivity(ROLatestActivity latestActivity) {
        // The overlay receives height then width, before the activity itself, using the image's
        // size at this moment.
        overlayView.setMapDimens(mapImage.getHeight(), mapImage.getWidth());
        overlayView.initLatestActivity(latestActivity);
    }

    /**
     * Kept even when playback starts at once, so enterNoDataMode can take it off the queue if it
     * has not run yet.
     */
    public Runnable pendingPlayback = null;

    public void startPlayback(ROLatestActivity latestActivity) {
        playbackComplete = false;
        pendingPlayback = () -> onMapReady(latestActivity);
        // Before layout the image reports 0 by 0, so playback is posted to the message queue and
        // onMapReady applies it with whatever size the image has by then.
        if (mapImage.getHeight() > 0 && mapImage.getWidth() > 0) {
            applyLatestActivity(latestActivity);
        } else {
            post(pendingPlayback);
        }
    }

    public void stopPlayback() {
        overlayView.clearAllScheduledActivity();
    }

    public void enterLoadingDataMode() {
        sessionsCountText.setVisibility(View.INVISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
    }

    public void enterNoDataMode() {
        // The queued playback is removed first so it cannot start after this view has switched to
        // no data; stopping is then posted rather than run directly, and the count text becomes
        // "-".
        if (pendingPlayback != null) {
            removeCallbacks(pendingPlayback);
            pendingPlayback = null;
        }
        ActivityMapHeaderView self = this;
        self.post(this::stopPlayback);
        playbackComplete = true;
        loadingProgress.setVisibility(View.INVISIBLE);
        sessionsCountText.setText("-");
        sessionsCountText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewSession() {
        // Increment, then redraw and notify, then store in the shared field, so the shared value
        // always equals the count just shown.
        sessionCount++;
        notifyCountChanged();
        numSessionsActivityMap = sessionCount;
    }

    public void updateCountIndicator(int count) {
        // A count of 0 or less goes to no-data mode, which also cancels any pending or running
        // playback; this path does not update the shared count.
        sessionCount = count;
        if (count > 0) {
            loadingProgress.setVisibility(View.INVISIBLE);
            sessionsCountText.setText(countFormat.format(sessionCount));
            sessionsCountText.setVisibility(View.VISIBLE);
        } else {
            enterNoDataMode();
        }
    }

    public final void notifyCountChanged() {
        // The text is updated before the listener hears the new count.
        updateCountIndicator(sessionCount);
        if (playbackCompleteListener != null) {
            playbackCompleteListener.onActivityCountChanged(sessionCount);
        }
    }

    public boolean isPlaybackComplete() {
        return playbackComplete;
    }

    @Override
    public void onAllPointsTriggered() {
        // Marked complete before the listener is told, so isPlaybackComplete already returns true
        // inside its callback.
        playbackComplete = true;
        if (playbackCompleteListener != null) {
            playbackCompleteListener.onActivityPlaybackComplete();
        }
    }

    public void setOnActivityPlaybackCompleteListener(OnActivityPlaybackCompleteListener listener) {
        this.playbackCompleteListener = listener;
    }
}
