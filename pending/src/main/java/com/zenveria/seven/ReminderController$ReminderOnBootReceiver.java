package com.zenveria.seven;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms held by AlarmManager are cleared on reboot. They are rebuilt here from the stored
 * reminder preferences.
 */
public class ReminderController$ReminderOnBootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		ChallengeController.getInstance().updateChallenge();
		ReminderController.getInstance().rescheduleReminders();
	}
}
