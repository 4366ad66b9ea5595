package com.zenveria.seven;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.reminder.Reminder;

/**
 * The process may be started just for this broadcast. init is therefore repeated here so the
 * singleton has a context. The challenge is updated before showReminder reads hearts and the
 * active state.
 */
public class ReminderController$ReminderAlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		LegacyProgressionCalculator.getInstance().updateProgress( UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY );
		// The Reminder saved when the alarm was scheduled, including its id, time and message.
		Reminder reminder = (Reminder) intent.getParcelableExtra( "DATA" );
		ReminderController.getInstance().init( context, AppPreferences.getInstance( context ) );
		ReminderController.getInstance().showReminder( reminder );
	}
}
