/*
 * A header view shows today's session count over a map image and plays back the latest activity
 * through an overlay view. At inflation it registers itself as the overlay's listener and seeds
 * the count from a value held on ActivityFragment's companion, so a recreated view can show the
 * last count instead of the spinner. startPlayback hands the activity to the overlay once the map
 * image has a size. Overlay callbacks then raise the count, store it back on the companion and
 * forward it to the registered listener. The indicator shows a spinner while loading, a grouped
 * number when the count is positive, and a dash otherwise.
 */
package com.zenveria.seven.ui.customview.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.ui.customview.workout.WorkedOutTodayPointsOverlayView;
import com.zenveria.seven.ui.screens.activitytab.ActivityFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ActivityMapHeaderView extends FrameLayout implements WorkedOutTodayPointsOverlayView.CountIncreasedListener {

    public interface OnActivityPlaybackCompleteListener {
        void onActivityCountChanged(int currentCount);
        void onActivityPlaybackComplete();
    }

    public ImageView mapImage;
    public TextView numSessionsText;
    public ProgressBar loadingProgress;
    public WorkedOutTodayPointsOverlayView overlayView;
    /**
     * Starts true, is cleared by startPlayback, and is set true again by onAllPointsTriggered or
     * enterNoDataMode.
     */
    public boolean playbackComplete = true;
    public int sessionCount;
    /**
     * Holds the deferred draw so that enterNoDataMode can remove it from the message queue before
     * it runs.
     */
    public Runnable pendingRunnable = null;
    public DecimalFormat numberFormat;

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

        mapImage = (ImageView) findViewById(R.id.map_image);
        overlayView = (WorkedOutTodayPointsOverlayView) findViewById(R.id.overlay_view);
        numSessionsText = (TextView) findViewById(R.id.num_sessions_today);
        loadingProgress = findViewById(R.id.sessions_loading_progress);

        overlayView.setListener(this);

        // A space as grouping separator makes the format below render 12345 as "12 345".
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setGroupingSeparator(' ');
        numberFormat = new DecimalFormat("#,###", formatSymbols);

        final ActivityFragment.Companion activityFragmentCompanion = ActivityFragment.Companion;
        if (activityFragmentCompanion.getNumSessionsActivityMap() > 0) {
            sessionCount = activityFragmentCompanion.getNumSessionsActivityMap();
            loadingProgress.setVisibility(INVISIBLE);
            numSessionsText.setText(numberFormat.format(sessionCount));
            numSessionsText.setVisibility(VISIBLE);
        } else {
            numSessionsText.setVisibility(INVISIBLE);
            loadingProgress.setVisibility(VISIBLE);
        }
    }

    public final void drawLatestActivity(ROLatestActivity latestActivity) {
        // The overlay positions its points from the map's measured size; the height is passed
        // before the width.
        overlayView.setMapDimens(mapImage.getHeight(), mapImage.getWidth());
        overlayView.initLatestActivity(latestActivity);
    }

    public final void renderLatestActivity(final ROLatestActivity latestActivity) {
        drawLatestActivity(latestActivity);
    }

    /**
     * Re-applies the current count through updateCountIndicator, so a count of 0 here also drops
     * into no-data mode before the listener is told.
     */
    public final void notifyCountChanged() {
        updateCountIndicator(sessionCount);
        if (playbackCompleteListener != null) {
            playbackCompleteListener.onActivityCountChanged(sessionCount);
        }
    }

    public void enterLoadingDataMode() {
        numSessionsText.setVisibility(INVISIBLE);
        loadingProgress.setVisibility(VISIBLE);
    }

    public void enterNoDataMode() {
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        // The overlay's scheduled activity is cleared on a later turn of the message loop, not
        // during this call.
        post(this::stopPlayback);
        playbackComplete = true;
        loadingProgress.setVisibility(INVISIBLE);
        numSessionsText.setText("-");
        numSessionsText.setVisibility(VISIBLE);
    }

    public boolean isPlaybackComplete() {
        return playbackComplete;
    }

    @Override
    public void onAllPointsTriggered() {
        playbackComplete = true;
        if (playbackCompleteListener != null) {
            playbackCompleteListener.onActivityPlaybackComplete();
        }
    }

    @Override
    public void onNewSession() {
        // Each new session reported by the overlay adds one and is written back to the companion,
        // so the next view instance starts from this total.
        sessionCount++;
        notifyCountChanged();

        ActivityFragment.Companion.setNumSessionsActivityMap(sessionCount);
    }

    public void setOnActivityPlaybackCompleteListener(OnActivityPlaybackCompleteListener listener) {
        this.playbackCompleteListener = listener;
    }

    public void startPlayback(final ROLatestActivity activity) {
        playbackComplete = false;

        // The runnable is stored even when the draw happens at once, so enterNoDataMode always has
        // the latest one to cancel.
        pendingRunnable = () -> ActivityMapHeaderView.this.renderLatestActivity(activity);

        // Can be 0 if the views haven't been measured yet
        if (mapImage.getHeight() > 0 && mapImage.getWidth() > 0) {
            drawLatestActivity(activity);
        } else {
            // Posting defers the draw to a later message-loop turn, after layout has had a chance
            // to measure the image; it does not re-check the size when it runs.
            post(pendingRunnable);
        }
    }

    public void stopPlayback() {
        overlayView.clearAllScheduledActivity();
    }

    public void updateCountIndicator(final int count) {
        // A count of 0 or below goes to no-data mode, which also cancels a pending draw and stops
        // overlay playback.
        sessionCount = count;
        if (sessionCount > 0) {
            loadingProgress.setVisibility(INVISIBLE);
            numSessionsText.setText(numberFormat.format(sessionCount));
            numSessionsText.setVisibility(VISIBLE);
        } else {
            enterNoDataMode();
        }
    }
}
