/*
 * Decides whether a freestyle refresh may run: members always may, while other users get two
 * refreshes within a 24-hour window tracked by a timestamp and a counter in AppPreferences.
 * initRefresh consumes a use and updates both values, while isRefreshAllowed only reads the
 * counter, without the time check.
 */
package com.zenveria.seven.legacy.model.util;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.util.DateTimeUtils;

public class FreestylePayWallHandler {

    private final Context context;

    public FreestylePayWallHandler(Context context){
        this.context = context;
    }


    public boolean initRefresh(){
        //member case
        if (MembershipStatus.isUserMember()) {

            return true;

        } else {
            //standard user case
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            // Every call inside the window moves the stored time to now, refused calls included,
            // so the window restarts from the latest attempt. Example: counts 0 and 1 return true
            // and become 1 and 2; at 2 the call returns false.
            if(DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), appPreferences.getFreestyleDayInUseTimestamp())){
                //the same day
                appPreferences.setFreestyleDayInUseTimestamp(System.currentTimeMillis());
                int freestyleCount = appPreferences.getFreestyleCountInDay();

                if(freestyleCount < 2){
                    appPreferences.setFreestyleCountInDay(freestyleCount + 1);
                    //freestyle available
                    return true;
                } else {
                    return false;
                }
            } else {
                //New day
                appPreferences.setFreestyleDayInUseTimestamp(System.currentTimeMillis());
                appPreferences.setFreestyleCountInDay(1);
                return true;
            }
        }
    }

    public boolean isRefreshAllowed(){
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        return MembershipStatus.isUserMember() || appPreferences.getFreestyleCountInDay() < 2;
    }
}
