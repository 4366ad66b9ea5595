/*
 * Opens SevenClubInfoActivityD with a referrer value and an optional workout backend id, or logs
 * an error when the context or referrer is null.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.ui.activity.SevenClubInfoActivityD;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.ErrorHandler;

public class SevenClubActivityStarter {

    private static final String LOG_TAG = "SevenClubActivityStarter";

    public static void start(Context context, @Nullable RealmWorkout workout, Referrer referrer, boolean newTask) {
        if (context != null && referrer != null) {
            final Intent intent = new Intent(context, SevenClubInfoActivityD.class);

            intent.putExtra("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer.getValue());
            // Passes -1 when there is no workout or it has no backend id, so this extra is always
            // present.
            intent.putExtra(SevenClubInfoActivityD.WORKOUT_TAG, workout != null && workout.getBackendId() != null ? workout.getBackendId() : -1);

            // Set this flag when starting from a non-Activity context, because Android requires a
            // new task in that case.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } else {
            ErrorHandler.logError(new Exception("Cannot start with null context or referrer"), LOG_TAG, true);
        }
    }

}
