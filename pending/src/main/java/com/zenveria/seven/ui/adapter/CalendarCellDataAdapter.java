/*
 * Supplies per-date markers to the calendar picker from one SevenMonthChallenge: whether a date is
 * selectable, which icon bitmap and dot color it shows, and whether it is a start day or has
 * workouts. Each query looks up the challenge day for the date with getDayForDate. Dates that
 * DateTimeUtils.isInFuture reports get fixed answers without that lookup, except in hasData, which
 * lets the first of any month through before the future check. The icon bitmaps are decoded, and
 * the two-icon pairs drawn, once in the constructor, so each getIndicator call returns one of five
 * shared Bitmap instances or null.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.ui.view.calendar.CalendarPickerView;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CalendarCellDataAdapter implements CalendarPickerView.CellDataAdapter{

    /**
     * Not final, but assigned only in the constructor; every query reads the challenge's state at
     * the time of the call.
     */
    private SevenMonthChallenge challenge;
    private final int dotColor;
    private final Bitmap heartBitmap;
    private final Bitmap heartLostBitmap;
    private final Bitmap pauseBitmap;
    /**
     * Side-by-side pairs built by combine: heart then lost heart, and pause then heart.
     */
    private final Bitmap heartAndLostBitmap;
    private final Bitmap pauseAndHeartBitmap;

    public CalendarCellDataAdapter(Context context, SevenMonthChallenge challenge) {
        this.challenge = challenge;
        // Each drawable must be a BitmapDrawable or the cast throws; a missing resource makes
        // requireNonNull throw a NullPointerException.
        this.heartLostBitmap = ((BitmapDrawable) Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.calendar_heartlost))).getBitmap();
        this.heartBitmap = ((BitmapDrawable) Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.calendar_heart))).getBitmap();
        this.pauseBitmap = ((BitmapDrawable) Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.calendar_pause))).getBitmap();
        this.heartAndLostBitmap = combine(heartBitmap, heartLostBitmap);
        this.pauseAndHeartBitmap = combine(pauseBitmap, heartBitmap);
        this.dotColor = ContextCompat.getColor(context, R.color.calendar_dot_bg);
    }

    @Override
    public boolean hasData(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        //show dates before start day if it's the 1st of the month
        if (c.get(Calendar.DAY_OF_MONTH) == 1) {
            return true;
        }

        //lock out dates in the future
        if (DateTimeUtils.isInFuture(date) ) {
            return false;
        }

        SevenMonthChallengeDay day = challenge.getDayForDate(date);
        // A past or present date needs a challenge day, and either the challenge was active that
        // day or the date falls at or after the latest start while the challenge is active.
        return day != null && (day.isChallengeActiveAtThisDay() || isAfterChallengeStart(date));
    }

    @Override
    public Bitmap getIndicator(Date date) {
        boolean showHearts;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        //future dates only get a heart on the first of the month
        if (DateTimeUtils.isInFuture(date)) {
            showHearts = c.get(Calendar.DAY_OF_MONTH) == 1;
            return showHearts ? heartBitmap : null;
        }

        SevenMonthChallengeDay day = challenge.getDayForDate(date);
        if (day != null) {
            // Order matters: a paused day shows pause, with a heart if hearts were added, and
            // never the lost-heart icon; only unpaused days can show heart plus lost heart.
            if (day.isPaused() && day.didAddHearts()) {
                return pauseAndHeartBitmap;
            } else if (day.isPaused()) {
                return pauseBitmap;
            } else if (day.didAddHearts() && day.didLoseHeart()) {
                return heartAndLostBitmap;
            } else if (day.didAddHearts()) {
                return heartBitmap;
            } else if (day.didLoseHeart()) {
                return heartLostBitmap;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isStart(Date date) {
        // A future date is never a start day, even if a challenge day exists for it.
        if (DateTimeUtils.isInFuture(date)) {
            return false;
        } else {
            SevenMonthChallengeDay day = challenge.getDayForDate(date);
            return (day != null && day.didStart());
        }
    }

    @Override
    public boolean isOngoing(Date date) {
        if (DateTimeUtils.isInFuture(date))
            return false;

        SevenMonthChallengeDay day = challenge.getDayForDate(date);

        return day != null && day.hasAnyWorkouts();
    }

    @Override
    public int getIndicatorColor(Date date) {
        // Every date gets the same dot color, read once from R.color.calendar_dot_bg.
        return dotColor;
    }

    private boolean isAfterChallengeStart(Date date) {
        // An empty list returns false before get(size - 1) could fail; otherwise the last
        // timestamp is the bound, and dates at or after it in milliseconds qualify only while the
        // challenge is active.
        if (challenge.getChallengeStartTimestamps().isEmpty()) return false;
        long lastStartTimestamp = this.challenge.getChallengeStartTimestamps().get(challenge.getChallengeStartTimestamps().size() - 1);
        return (challenge.isChallengeActive() && date.getTime() >= (lastStartTimestamp));
    }

    private Bitmap combine(Bitmap b1, Bitmap b2) {
        // Lays b1 and b2 side by side with an 8-pixel gap, each centered vertically: for a 40x40
        // and a 30x30 bitmap the result is 78x40, with b2 drawn at x = 48, y = 5.
        final int padding = 8;
        int width = b1.getWidth() + b2.getWidth() + padding;
        int height = Math.max(b1.getHeight(), b2.getHeight());
        // ARGB_4444 keeps transparency but stores 4 bits per channel, half the depth of ARGB_8888.
        Bitmap combinedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(combinedImage);
        // The vertical offset uses integer division before it becomes a float, so an odd height
        // difference rounds down.
        canvas.drawBitmap(b1, 0f, (height - b1.getHeight()) / 2, null);
        canvas.drawBitmap(b2, b1.getWidth() + padding, (height - b2.getHeight()) / 2, null);
        return combinedImage;
    }
}
