package com.zenveria.seven;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.model.challenge.UpdateCaller;

/**
 * Alarms held by AlarmManager are cleared on reboot. They are rebuilt here from the stored
 * reminder preferences.
 */
public class ReminderController$ReminderOnBootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		LegacyProgressionCalculator.getInstance().updateProgress( UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY );
		ReminderController.getInstance().updateReminders( context );
	}
}
