/*
 * Supplies CalendarPickerView with each day's indicator bitmap, dot color and flags, read from a
 * SevenMonthChallenge. Icons are decoded once in the constructor, and the two combined icons are
 * built there with combineBitmaps, so lookups only choose among the stored bitmaps. Each query
 * turns the Date into a SevenMonthChallengeDay with getDayForDate. Most queries treat future dates
 * as having no data. The heartsEnabled flag decides whether any heart or pause icons are shown.
 */
package com.zenveria.seven.ui.adapter.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarCellDataAdapter implements CalendarPickerView.CellDataAdapter {

    public SevenMonthChallenge challenge;
    public boolean heartsEnabled;
    public final Bitmap heartLostIcon;
    public final Bitmap heartIcon;
    public final Bitmap pauseIcon;
    public final Bitmap heartLostAndHeartIcon;
    public final Bitmap pauseAndHeartIcon;
    public final int dotColor;

    public CalendarCellDataAdapter(Context context, SevenMonthChallenge challenge, boolean heartsEnabled) {
        this.challenge = challenge;
        this.heartsEnabled = heartsEnabled;
        // The cast needs each of these drawables to load as a BitmapDrawable, because its Bitmap
        // is taken directly.
        heartLostIcon = ((BitmapDrawable) AppCompatResources.getDrawable(context, R.drawable.calendar_heartlost)).getBitmap();
        heartIcon = ((BitmapDrawable) AppCompatResources.getDrawable(context, R.drawable.calendar_heart)).getBitmap();
        pauseIcon = ((BitmapDrawable) AppCompatResources.getDrawable(context, R.drawable.calendar_pause)).getBitmap();
        // Argument order sets the layout: heart on the left and lost heart on the right here, and
        // pause left of heart on the next line.
        heartLostAndHeartIcon = combineBitmaps(heartIcon, heartLostIcon);
        pauseAndHeartIcon = combineBitmaps(pauseIcon, heartIcon);
        dotColor = ContextCompat.getColor(context, R.color.calendar_dot_bg);
    }


    // Places both bitmaps side by side, vertically centered, with a fixed gap between them
    public final Bitmap combineBitmaps(Bitmap leftBitmap, Bitmap rightBitmap) {
        // Example: a 40x40 left and a 30x20 right give a 78x40 result, with the left drawn at
        // (0,0) and the right at (48,10). An odd height difference is rounded down by the integer
        // division.
        int spacing = 8;
        int width = leftBitmap.getWidth() + rightBitmap.getWidth() + spacing;
        int height = Math.max(leftBitmap.getHeight(), rightBitmap.getHeight());
        // ARGB_4444 stores 16 bits per pixel, so colors in the combined icon are coarser than in
        // the source bitmaps.
        Bitmap lostAndHeart = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(lostAndHeart);
        canvas.drawBitmap(leftBitmap, 0f, (height - leftBitmap.getHeight()) / 2, null);
        canvas.drawBitmap(rightBitmap, leftBitmap.getWidth() + spacing, (height - rightBitmap.getHeight() ) / 2, null);
        return lostAndHeart;
    }


    /**
     * True only if at least one start timestamp exists, the challenge is active, and the date is
     * not earlier than the last timestamp in the list. The emptiness check comes first so get(size
     * - 1) is never called on an empty list.
     */
    public final boolean isOnOrAfterChallengeStart(Date date){
        return !challenge.getChallengeStartTimestamps().isEmpty() && challenge.isChallengeActive() &&
                date.getTime() >= challenge.getChallengeStartTimestamps().get(challenge.getChallengeStartTimestamps().size() - 1);

    }

    @Override
    public Bitmap getIndicator(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Future days only show a heart on the first of the month when hearts are enabled, and
        // nothing otherwise.
        if(DateTimeUtils.isInFuture(date)) {
            if (calendar.get(Calendar.DAY_OF_MONTH) == 1 && heartsEnabled) {
                return heartIcon;
            }
            return null;
        }

        SevenMonthChallengeDay challengeDay = challenge.getDayForDate(date);
        if(challengeDay != null && heartsEnabled) {
            // The checks run from the most specific case down. Pause wins over heart loss, and a
            // day that both gained and lost hearts gets the combined icon before either single
            // one.
            if(challengeDay.isPaused() && challengeDay.didAddHearts()) {
                return pauseAndHeartIcon;
            } else if(challengeDay.isPaused()) {
                return pauseIcon;
            } else if (challengeDay.didAddHearts() && challengeDay.didLoseHeart()) {
                return heartLostAndHeartIcon;
            } else if(challengeDay.didAddHearts()) {
                return heartIcon;
            } else if (challengeDay.didLoseHeart()) {
                return heartLostIcon;
            }
        }
        return null;
    }

    @Override
    public int getIndicatorColor(Date date) {
        return dotColor;
    }

    @Override
    public boolean hasData(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The first of each month reports data before the future check runs, so it shows even for
        // future months. This matches the heart getIndicator draws there.
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            return true;
        }
        if(DateTimeUtils.isInFuture(date)) {
            return false;
        }
        SevenMonthChallengeDay challengeDay = challenge.getDayForDate(date);
        if(challengeDay != null) {
            // A past day counts if it was active itself, or if it falls on or after the latest
            // recorded challenge start.
            return challengeDay.isChallengeActiveAtThisDay() || isOnOrAfterChallengeStart(date);
        }
        return false;
    }

    @Override
    public boolean isOngoing(Date date) {
        if(DateTimeUtils.isInFuture(date)) {
            return false;
        }

        SevenMonthChallengeDay challengeDay = challenge.getDayForDate(date);
        if(challengeDay != null) {
            return challengeDay.hasAnyWorkouts();
        }
        return false;
    }

    @Override
    public boolean isStart(Date date) {
        if(DateTimeUtils.isInFuture(date)) {
            return false;
        }

        SevenMonthChallengeDay challengeDay = challenge.getDayForDate(date);
        // Start markers appear only when hearts are enabled, just as the icons do.
        return challengeDay != null && challengeDay.didStart() && heartsEnabled;
    }
}
